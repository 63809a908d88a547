/*
 * Completion listener attached to the sheet-count write in MainActivity.updateSheetCount;
 * onComplete checks task.isSuccessful() and leaves the activity and its views unchanged.
 */
package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SheetCountUpdateListener implements OnCompleteListener<Void> {
    final MainActivity activity;


    SheetCountUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
