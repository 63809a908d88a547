package com.app.spreadsheet.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Updates the column count whenever the spinner selection changes.
 */
class CreateSheetItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final ActivityCreateSheet activity;

  CreateSheetItemSelectedListener(ActivityCreateSheet paramActivityCreateSheet) {
    this.activity = paramActivityCreateSheet;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // The position indexes columnCountLabels directly, so that list must match the spinner entries
    // in order.
    this.activity.selectedColumnCount = this.activity.columnCountLabels.get(paramInt);
    this.activity.updateColumnCount(this.activity.selectedColumnCount);
  }

  /**
   * With no selection, the previous count stays.
   */
  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
