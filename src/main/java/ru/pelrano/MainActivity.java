/*
 * Sets no content view: onCreate starts QuestionCollectionActivity with its three extras and
 * finishes at once, so the launcher leaves the back stack.
 */
package ru.pelrano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts the question pages with the bundled questions, the rules page and hints.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, QuestionCollectionActivity.class);
        intent.putExtra(QuestionCollectionActivity.QUESTIONS_FILE_ARG, "cases.json");
        intent.putExtra(QuestionCollectionActivity.SHOW_RULES_ARG, true);
        intent.putExtra(QuestionCollectionActivity.SHOW_HINT_ARG, true);
        startActivity(intent);
        // Without finish(), Back from the questions would land on this blank activity.
        finish();
    }
}
