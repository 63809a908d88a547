package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when the sheetsService chain started by createNewSheet completes.
 */
class ToDoLoadCallback implements OnCompleteListener<Void> {
  final ToDoActivity activity;

  ToDoLoadCallback(ToDoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<Void> task) {
    // Nothing happens unless isSuccessful() is true. createSpreadsheet clears cleanupPending before this
    // path, so writeHeaders is the branch taken.
    if (task.isSuccessful()) {
      if (this.activity.cleanupPending) {
        this.activity.columnsService.a(this.activity.spreadsheetId).e().addOnCompleteListener(new ToDoSaveCallback(this));
        return;
      } 
      this.activity.writeHeaders();
    } 
  }
}
