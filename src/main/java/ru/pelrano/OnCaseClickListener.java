/*
 * Click handler shared by both choices of one question: the text_a view shows the stored percent
 * and any other view shows the remainder (62 gives 38), formatted with answer_label and saved on
 * the Case so the page can show it again.
 */
package ru.pelrano;

import android.view.View;
import android.widget.TextView;

public class OnCaseClickListener implements View.OnClickListener {
    private TextView orTextView;
    private Case question;
    public OnCaseClickListener(TextView orTextView, Case question){
        this.orTextView = orTextView;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        int percentToView;
        if (v.getId() == R.id.text_a){
            percentToView = question.getPercent();
        }else{
            percentToView = 100 - question.getPercent();
        }
        String text = String.format(v.getResources().getString(R.string.answer_label),
                percentToView);
        question.setSelected(text);
        orTextView.setText(text);
    }
}
