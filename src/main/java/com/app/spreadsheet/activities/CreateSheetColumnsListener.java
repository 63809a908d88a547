package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Collections;

/**
 * Reloads existingColumns from the result, sorts them by column number, then sets the column
 * count to match.
 */
class CreateSheetColumnsListener implements b.d.d.a.m {
  final ActivityCreateSheet activity;

  CreateSheetColumnsListener(ActivityCreateSheet activity) {
    this.activity = activity;
  }

  @Override
  public void a(b.d.d.a.a_2 snapshot) {
    // Clearing first keeps a repeated delivery from duplicating columns.
    this.activity.existingColumns.clear();
    for (b.d.d.a.a_2 child : snapshot.b()) {
      ColumnInfo columnInfo = child.a(ColumnInfo.class);
      this.activity.existingColumns.add(columnInfo);
    } 
    Collections.sort(this.activity.existingColumns, new SheetColumnNumComparator(this));
    this.activity.progressDialog.dismiss();
    // The count is passed as text; for example, four loaded columns give "4".
    this.activity.updateColumnCount("" + this.activity.existingColumns.size());
  }

  /**
   * On error, progressDialog.dismiss() still runs and existingColumns stays unchanged.
   */
  @Override
  public void a(b.d.d.a.b_2 error) {
    this.activity.progressDialog.dismiss();
  }
}
