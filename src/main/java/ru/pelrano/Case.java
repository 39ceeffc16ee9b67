/*
 * Holds one two-choice question, its hint, a percentage fixed by the choices' text lengths and the
 * answer text once one is picked; being Serializable lets it be put into fragment argument
 * bundles.
 */
package ru.pelrano;

import java.io.Serializable;

public class Case implements Serializable {
    private String case1;
    private String case2;
    private String hint;
    private int percent;
    private String selected;

    /**
     * The percent depends only on the combined length of both choices: the fractional part of
     * sqrt(length·π)·100 is scaled into 32..67, e.g. lengths 4 and 7 give 62; a null choice
     * throws.
     */
    public Case(String case1, String case2, String hint){
        this.case1 = case1;
        this.case2 = case2;
        this.hint = hint;
        // генерация процента
        this.percent = (int)((Math.sqrt((case1.length()+case2.length())*Math.PI)*10000  % 100) / 100 *36 + 32);
        this.selected = null;
    }

    public String getCase1(){return this.case1;}
    public String getCase2(){return this.case2;}
    public String getHint() { return this.hint;}
    public int getPercent() {return this.percent;}
    public String getSelected() {return this.selected;}

    public void setSelected(String selected){ this.selected =selected;}

    /**
     * Fallback used when the case list cannot be parsed; its percent is forced to 50 after
     * construction.
     */
    public static Case getDefaultCase(){
        Case c = new Case("быть","не быть","");
        c.percent = 50;
        return c;
    }

}
