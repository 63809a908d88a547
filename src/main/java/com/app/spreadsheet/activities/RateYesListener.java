/*
 * Yes button of MainActivity's rating prompt; it opens the app's store page by its runtime package
 * name, trying the market URI before the web address.
 */
package com.app.spreadsheet.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task. If nothing handles the
            // market URI, the web page is tried through openUrl, which does nothing when no
            // browser resolves it.
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + activity.getPackageName()));
            rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(rate);
        } catch (ActivityNotFoundException e1) {
            MainActivity.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }

    }
}
