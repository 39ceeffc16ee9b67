/*
 * Reads the message from the fragment arguments each time the dialog is created, so callers must
 * set HINT_ARG through setArguments before showing; without arguments getArguments() is null and
 * creation throws.
 */
package ru.pelrano;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows the hint passed under HINT_ARG; the user closes it with OK.
 */
public class HintDialogFragment extends DialogFragment {
    public static final String HINT_ARG = "hint";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(HINT_ARG))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
