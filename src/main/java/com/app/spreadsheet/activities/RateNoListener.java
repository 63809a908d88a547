/*
 * No button of MainActivity's rating prompt; it cancels the dialog, and the "rateUs" flag saved
 * beforehand keeps the prompt from being shown again.
 */
package com.app.spreadsheet.activities;

import android.content.DialogInterface;

class RateNoListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    RateNoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
