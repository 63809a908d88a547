/*
 * Keeps the create-sheet column count in step with a spinner by storing the chosen label and
 * passing it on to updateColumnCount.
 */
package com.app.spreadsheet.activities;

import android.view.View;
import android.widget.AdapterView;

class CreateSheetItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final ActivityCreateSheet activity;

  CreateSheetItemSelectedListener(ActivityCreateSheet activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // position indexes columnCountLabels, so that list must hold the spinner's items in the same
    // order.
    this.activity.selectedColumnCount = this.activity.columnCountLabels.get(position);
    this.activity.updateColumnCount(this.activity.selectedColumnCount);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
