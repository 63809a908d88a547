/*
 * Ends the add-row screen when clicked by calling finish on the activity passed to the
 * constructor.
 */
package com.app.spreadsheet.activities;

import android.view.View;

class AddRowCancelListener implements View.OnClickListener {
  final ActivityAddRow activity;

  AddRowCancelListener(ActivityAddRow activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
