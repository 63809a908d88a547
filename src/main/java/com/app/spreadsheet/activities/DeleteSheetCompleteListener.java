/*
 * Runs when deleteSelectedSheet's task finishes. On success it continues with columnsService for
 * the same sheetIdToDelete and passes itself to DeleteColumnsCompleteListener. On failure nothing
 * further is started.
 */
package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class DeleteSheetCompleteListener implements OnCompleteListener<Void> {
    final MainActivity activity;


    DeleteSheetCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // once the sheet is removed, remove its columns as well
            activity.columnsService
                    .a(activity.sheetIdToDelete)
                    .e()
                    .addOnCompleteListener(new DeleteColumnsCompleteListener(this));
        }
    }
}
