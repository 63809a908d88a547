package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Collections;

/**
 * Reloads activity.columns from the result, sorts them by column number, then renders the
 * inputs again.
 */
class AddRowDataListener implements b.d.d.a.m {
  final ActivityAddRow activity;

  AddRowDataListener(ActivityAddRow activity) {
    this.activity = activity;
  }

  @Override
  public void a(b.d.d.a.a_2 snapshot) {
    // Clearing first keeps a repeated delivery from duplicating columns.
    this.activity.columns.clear();
    for (b.d.d.a.a_2 child : snapshot.b()) {
      ColumnInfo columnInfo = child.a(ColumnInfo.class);
      this.activity.columns.add(columnInfo);
    } 
    Collections.sort(this.activity.columns, new ColumnNumComparator(this));
    this.activity.loader.dismiss();
    this.activity.renderInputs();
  }

  /**
   * On error, loader.dismiss() still runs, but columns and inputs stay as they were.
   */
  @Override
  public void a(b.d.d.a.b_2 error) {
    this.activity.loader.dismiss();
  }
}
