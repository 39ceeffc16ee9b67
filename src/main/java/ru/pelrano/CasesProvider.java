/*
 * Loads question cases once from a JSON asset, shuffles them, caches the array and can write the
 * cached cases back out as JSON. getCases parses the text read by loadJSONFromAsset into Case
 * objects, and any parse error yields a single default case instead. SaveToJson walks the cache,
 * so getCases must have run before it.
 */
package ru.pelrano;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasesProvider {
    private Activity activity;
    private String casesFile;

    public CasesProvider(String casesFile, Activity activity){
        this.casesFile = casesFile;
        this.activity = activity;
    }
    /**
     * Null until the first getCases call; after that every call returns the same array without
     * rereading the asset.
     */
    private Case[] cases;

    public Case[] getCases(){
        if (cases != null){
            return cases;
        }
        String jsonCases = loadJSONFromAsset(casesFile);
        try {
            JSONObject json = new JSONObject(jsonCases);
            JSONArray jcases = json.getJSONArray("cases");
            ArrayList<Case> caseArrayList = new ArrayList<Case>();
            for (int i=0;i<jcases.length();++i){
                JSONObject jcase = jcases.getJSONObject(i);
                // getString throws when case1 or case2 is absent, so one incomplete entry replaces
                // the whole list with the default case.
                String case1 = jcase.getString("case1");
                String case2 = jcase.getString("case2");
                // The hint is optional; optString gives an empty string when it is missing.
                String hint = jcase.optString("hint");
                caseArrayList.add(new Case(case1,case2,hint));
            }
            Random random = new Random();
            // Swaps each position in turn with a randomly chosen position anywhere in the list, so
            // the order differs between providers.
            for (int i=0;i<caseArrayList.size();++i){
                int swapIndex = random.nextInt(caseArrayList.size());
                Case tmp = caseArrayList.get(swapIndex);
                caseArrayList.set(swapIndex,caseArrayList.get(i));
                caseArrayList.set(i,tmp);
            }
            cases =  caseArrayList.toArray(new Case[caseArrayList.size()]);
        } catch (JSONException e) {
            e.printStackTrace();
            cases = new Case[1];
            cases[0] = Case.getDefaultCase();
        }
        return cases;
    }

    private String loadJSONFromAsset(String casesFile) {
        String json = "";
        try {
            InputStream is = activity.getAssets().open(casesFile);
            // The buffer is sized by available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // On an I/O failure the text stays empty, which getCases treats as a malformed file.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Writes only case1, case2 and hint; percent is recomputed from the lengths when the text is
     * parsed again, and the selected answer is not kept.
     */
    public String SaveToJson() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray jcases = new JSONArray();
        for (Case c : cases){
            jcases.put(new JSONObject().put("case1",c.getCase1()).put("case2",c.getCase2())
                    .put("hint",c.getHint()));
        }
        root.put("cases",jcases);
        return root.toString();
    }
}
