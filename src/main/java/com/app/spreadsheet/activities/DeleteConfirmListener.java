/*
 * Yes handler of the delete dialog opened by MainActivity.onDeleteSheet. When online, it shows the
 * progress dialog and asks sheetsApi to delete the sheet held in sheetIdToDelete. When offline, it
 * only shows the internet_check toast, so nothing is deleted.
 */
package com.app.spreadsheet.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.spreadsheet.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;


    DeleteConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.networkHelper.isNetworkAvailable()) {
            activity.progressDialog.show("");
            activity.sheetsApi.deleteSpreadsheet(activity.sheetIdToDelete);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }
}
