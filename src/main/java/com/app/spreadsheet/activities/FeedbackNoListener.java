/*
 * No button of MainActivity's feedback prompt; it cancels the dialog, and because the "feedback"
 * flag was saved before the dialog appeared, the prompt does not come back.
 */
package com.app.spreadsheet.activities;

import android.content.DialogInterface;

class FeedbackNoListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    FeedbackNoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
