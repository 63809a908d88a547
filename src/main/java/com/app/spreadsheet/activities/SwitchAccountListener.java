/*
 * Click handler on the drawer header's switch image; it closes the drawer, then calls
 * refreshAccount, which starts sign-in again through loginManager.
 */
package com.app.spreadsheet.activities;

import android.view.View;

class SwitchAccountListener implements View.OnClickListener {
    final MainActivity activity;


    SwitchAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(activity.navigationView);
        activity.refreshAccount();
    }
}
