/*
 * Yes button of MainActivity's feedback prompt; it opens loginManager's feedback dialog, the same
 * one the drawer's feedback item uses for logged-in users.
 */
package com.app.spreadsheet.activities;

import android.content.DialogInterface;

class FeedbackYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    FeedbackYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loginManager.showFeedbackDialog();
    }
}
