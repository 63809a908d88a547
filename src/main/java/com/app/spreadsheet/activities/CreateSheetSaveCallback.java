package com.app.spreadsheet.activities;

import android.content.Intent;

/**
 * Decides the next step after a save, based on whether an existing spreadsheet was passed in.
 */
class CreateSheetSaveCallback implements b.d.b.a.b.a_2<Void> {
  final ActivityCreateSheet activity;

  CreateSheetSaveCallback(ActivityCreateSheet paramActivityCreateSheet) {
    this.activity = paramActivityCreateSheet;
  }

  @Override
  public void a(b.d.b.a.b.e<Void> paramTask) {
    // Nothing happens unless d() is true.
    if (paramTask.d()) {
      // Without the "spreadsheet" extra, every column is saved, starting at index 0.
      if (!this.activity.getIntent().hasExtra("spreadsheet")) {
        this.activity.saveColumn(0);
        return;
      } 
      // When the columns changed, the valuesService chain runs first, and CreateSheetRetryCallback
      // then saves from index 0.
      if (this.activity.columnsChanged()) {
        this.activity.valuesService.a(this.activity.spreadsheetId).e().a(new CreateSheetRetryCallback(this));
        return;
      } 
      this.activity.progressDialog.a();
      Intent intent = new Intent();
      intent.putExtra("sheet", this.activity.spreadsheet);
      intent.putExtra("isCreated", true);
      // -1 is Activity.RESULT_OK. The caller receives the sheet with isCreated set.
      this.activity.setResult(-1, intent);
      this.activity.finish();
    } 
  }
}
