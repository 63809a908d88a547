/*
 * Answers a button of the delete dialog by cancelling the dialog. Which button was pressed is not
 * checked, and nothing else happens.
 */
package com.app.spreadsheet.activities;

import android.content.DialogInterface;

/**
 * Declines the delete confirmation; the sheet stays.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    DeleteCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
