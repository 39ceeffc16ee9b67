package ru.pelrano;

import android.view.View;
import android.widget.TextView;

public class OnCaseClickListener implements View.OnClickListener {
    private TextView orTextView;
    private Case case1;
    public OnCaseClickListener(TextView orTextView, Case case1){
        this.orTextView = orTextView;
        this.case1 = case1;
    }

    /**
     * The same listener serves both options. Only text_a shows the stored percent and any other
     * view shows the remainder, so the two answers always add up to 100.
     */
    @Override
    public void onClick(View v) {
        int percentToView;
        if (v.getId() == R.id.text_a){
            percentToView = case1.getPercent();
        }else{
            percentToView = 100 - case1.getPercent();
        }
        String text = String.format(v.getResources().getString(R.string.answer_label),
                percentToView);
        // Kept on the Case so the page can show the answer again when its view is rebuilt.
        case1.setSelected(text);
        orTextView.setText(text);
    }
}
