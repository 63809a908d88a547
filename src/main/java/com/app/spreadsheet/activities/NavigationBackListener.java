/*
 * Toolbar navigation listener that finishes the given activity, returning to the screen beneath
 * it.
 */
package com.app.spreadsheet.activities;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen whose toolbar arrow was tapped.
 */
class NavigationBackListener implements View.OnClickListener {
    final Activity activity;

    NavigationBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
