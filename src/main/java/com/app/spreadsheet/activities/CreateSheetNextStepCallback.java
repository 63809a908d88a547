/*
 * Advances the create-sheet save chain after the column at index is stored: it saves the next
 * column, and after the last one it either updates the first sheet title, when a "spreadsheet"
 * extra is present, or writes the first sheet's header.
 */
package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class CreateSheetNextStepCallback implements OnCompleteListener<Void> {
  final ActivityCreateSheet activity;

  final int index;

  CreateSheetNextStepCallback(ActivityCreateSheet activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onComplete(Task<Void> task) {
    // A failed save ends the chain here with no further call.
    if (task.isSuccessful()) {
      int i = this.index + 1;
      if (i < this.activity.columnTitles.size()) {
        this.activity.saveColumn(i);
        return;
      } 
      if (this.activity.getIntent().hasExtra("spreadsheet")) {
        this.activity.pendingSheetIndex = 0;
        this.activity.updateSheet(this.activity.sheetTitles.get(this.activity.pendingSheetIndex));
        return;
      } 
      this.activity.writeFirstSheetHeader();
    } 
  }
}
