/*
 * Handler for the toolbar's navigation icon, set in MainActivity.initViews; it opens the drawer on
 * navigationView and relies on onCreate having found drawerLayout first.
 */
package com.app.spreadsheet.activities;

import android.view.View;

class NavigationOpenListener implements View.OnClickListener {
    final MainActivity activity;


    NavigationOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(activity.navigationView);
    }
}
