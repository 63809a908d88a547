/*
 * Closes the create-sheet screen when its cancel control is clicked, by finishing the activity it
 * was given.
 */
package com.app.spreadsheet.activities;

import android.view.View;

class CreateSheetCancelListener implements View.OnClickListener {
  final ActivityCreateSheet activity;

  CreateSheetCancelListener(ActivityCreateSheet activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
