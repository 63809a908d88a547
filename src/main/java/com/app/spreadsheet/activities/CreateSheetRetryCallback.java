package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Restarts column saving from index 0 once the old columns are removed. It never checks isSuccessful().
 */
class CreateSheetRetryCallback implements OnCompleteListener<Void> {
  final CreateSheetSaveCallback owner;

  CreateSheetRetryCallback(CreateSheetSaveCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete(Task<Void> task) {
    this.owner.activity.saveColumn(0);
  }
}
