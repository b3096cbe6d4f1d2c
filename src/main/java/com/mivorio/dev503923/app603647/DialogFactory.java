/*
 * Builds a new About dialog on each call from the app name and the about text.
 */
package com.mivorio.dev503923.app603647;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Makes the About dialog that the page activities show as dialog 0.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static Dialog create(Activity activity) {
        // The null listener on the positive button means OK only dismisses the dialog, which
        // OptionsMenuTest checks by clicking it.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
