/*
 * Reloads MainActivity's list once the column removal succeeds, reaching the activity through the
 * DeleteSheetCompleteListener that created it. On failure it does nothing, so the list keeps
 * showing its old entries.
 */
package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Last step of a sheet deletion: once its columns are removed, the list is loaded again.
 */
class DeleteColumnsCompleteListener implements OnCompleteListener<Void> {
    final DeleteSheetCompleteListener owner;


    DeleteColumnsCompleteListener(DeleteSheetCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            owner.activity.loadSheets();
        }
    }
}
