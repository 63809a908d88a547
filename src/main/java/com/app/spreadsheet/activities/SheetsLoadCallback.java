/*
 * Receives the result of MainActivity.loadSheets. On success it rebuilds sheetList from the
 * snapshot's children, switches between the empty screen and the add button, then refreshes the
 * stored count and the adapter. On failure it only hides the spinners and shows a toast.
 */
package com.app.spreadsheet.activities;

import android.view.View;
import android.widget.Toast;

import app.sheet.model.SheetInfo;

class SheetsLoadCallback implements b.d.d.a.m {
    final MainActivity activity;


    SheetsLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.d.a.a_2 snapshot) {
        // Clearing first makes each load replace the list instead of appending to it.
        activity.sheetList.clear();
        activity.layoutProgress.setVisibility(View.GONE);
        activity.progressDialog.dismiss();
        // Children are read only when snapshot.a() is true; otherwise the list stays empty and the
        // empty screen is shown.
        if (snapshot.a()) {
            for (b.d.d.a.a_2 snap : snapshot.b()) {
                SheetInfo data = snap.a(SheetInfo.class);
                activity.sheetList.add(data);
            }
        }
        if (activity.sheetList.isEmpty()) {
            activity.buttonAddSheet.hide();
            activity.layoutEmptyScreen.setVisibility(View.VISIBLE);
            // The how-it-works dialog appears at most once; a non-empty load sets the flag too, so
            // users who already have sheets never see it.
            if (!activity.preferences.getBoolean("howItWork")) {
                activity.loginManager.showHowItWorksDialog();
                activity.preferences.putBoolean("howItWork", true);
            }
        } else {
            activity.preferences.putBoolean("howItWork", true);
            activity.buttonAddSheet.show();
            activity.layoutEmptyScreen.setVisibility(View.GONE);
        }
        activity.updateSheetCount();
        activity.showSheetList();
    }

    /**
     * Unlike the offline branch of loadSheets, this does not show the try-again layout.
     */
    @Override
    public void a(b.d.d.a.b_2 cause) {
        activity.progressDialog.dismiss();
        activity.layoutProgress.setVisibility(View.GONE);
        Toast.makeText(activity, "check internet connection", Toast.LENGTH_SHORT).show();
    }
}
