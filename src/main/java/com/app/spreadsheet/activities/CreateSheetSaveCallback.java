package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Intent;

/**
 * Decides the next step after a save, based on whether an existing spreadsheet was passed in.
 */
class CreateSheetSaveCallback implements OnCompleteListener<Void> {
  final ActivityCreateSheet activity;

  CreateSheetSaveCallback(ActivityCreateSheet activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<Void> task) {
    // Nothing happens unless isSuccessful() is true.
    if (task.isSuccessful()) {
      // Without the "spreadsheet" extra, every column is saved, starting at index 0.
      if (!this.activity.getIntent().hasExtra("spreadsheet")) {
        this.activity.saveColumn(0);
        return;
      } 
      // When the columns changed, the old columns are removed first, and CreateSheetRetryCallback
      // then saves from index 0.
      if (this.activity.columnsChanged()) {
        this.activity.columnsService.a(this.activity.spreadsheetId).e().addOnCompleteListener(new CreateSheetRetryCallback(this));
        return;
      } 
      this.activity.progressDialog.dismiss();
      Intent intent = new Intent();
      intent.putExtra("sheet", this.activity.spreadsheet);
      intent.putExtra("isCreated", true);
      // The caller receives the sheet with isCreated set.
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    } 
  }
}
