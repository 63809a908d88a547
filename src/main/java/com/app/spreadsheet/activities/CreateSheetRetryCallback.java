package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Restarts column saving from index 0 once the old columns are removed. It never checks isSuccessful().
 */
class CreateSheetRetryCallback implements OnCompleteListener<Void> {
  final CreateSheetSaveCallback owner;

  CreateSheetRetryCallback(CreateSheetSaveCallback paramCreateSheetSaveCallback) {
    this.owner = paramCreateSheetSaveCallback;
  }

  @Override
  public void onComplete(Task<Void> paramTask) {
    this.owner.activity.saveColumn(0);
  }
}
