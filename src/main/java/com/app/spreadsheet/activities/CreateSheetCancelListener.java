package com.app.spreadsheet.activities;

import android.view.View;

/**
 * Closes the create-sheet screen on click and keeps nothing entered.
 */
class CreateSheetCancelListener implements View.OnClickListener {
  final ActivityCreateSheet activity;

  CreateSheetCancelListener(ActivityCreateSheet paramActivityCreateSheet) {
    this.activity = paramActivityCreateSheet;
  }

  @Override
  public void onClick(View paramView) {
    this.activity.finish();
  }
}
