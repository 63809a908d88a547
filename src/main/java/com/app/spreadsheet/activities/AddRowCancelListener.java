package com.app.spreadsheet.activities;

import android.view.View;

/**
 * Closes the add-row screen on click and keeps nothing entered.
 */
class AddRowCancelListener implements View.OnClickListener {
  final ActivityAddRow row;

  AddRowCancelListener(ActivityAddRow paramActivityAddRow) {
    this.row = paramActivityAddRow;
  }

  @Override
  public void onClick(View paramView) {
    this.row.finish();
  }
}
