/*
 * Waits for the write to complete and, on success, empties editRequirements and dismisses the
 * progress dialog. It reaches both through the fields of the CustomisedActivity it was built with,
 * and reads no result from the task.
 */
package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completes a request write started by CustomisedActivity.onViewClicked.
 */
class SubmitCustomisedListener implements OnCompleteListener<Void> {
    final CustomisedActivity activity;

    SubmitCustomisedListener(CustomisedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The field is cleared only on success. Otherwise the typed text stays in place.
            activity.editRequirements.setText("");
            activity.progressDialog.dismiss();
        }
    }
}
