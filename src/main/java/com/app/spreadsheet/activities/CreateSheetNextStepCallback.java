package com.app.spreadsheet.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Saves columns one at a time, each completion saving index + 1. With three titles, the chain
 * stops after index 2.
 */
class CreateSheetNextStepCallback implements OnCompleteListener<Void> {
  final ActivityCreateSheet activity;

  final int index;

  CreateSheetNextStepCallback(ActivityCreateSheet paramActivityCreateSheet, int paramInt) {
    this.activity = paramActivityCreateSheet;
    this.index = paramInt;
  }

  @Override
  public void onComplete(Task<Void> paramTask) {
    if (paramTask.isSuccessful()) {
      int i = this.index + 1;
      if (i < this.activity.columnTitles.size()) {
        this.activity.saveColumn(i);
        return;
      } 
      // When editing an existing spreadsheet, sheet updates begin at sheetTitles index 0.
      if (this.activity.getIntent().hasExtra("spreadsheet")) {
        this.activity.pendingSheetIndex = 0;
        this.activity.updateSheet(this.activity.sheetTitles.get(this.activity.pendingSheetIndex));
        return;
      } 
      this.activity.writeFirstSheetHeader();
    } 
  }
}
