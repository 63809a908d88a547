/*
 * Opens a date picker for one column of the add-row screen, with the add-row activity passed as
 * the dialog's date callback.
 */
package com.app.spreadsheet.activities;

import android.view.View;

import app.sheet.model.ColumnInfo;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class AddRowDatePickerListener implements View.OnClickListener {
  final ColumnInfo column;

  final ActivityAddRow activity;

  AddRowDatePickerListener(ActivityAddRow activity, ColumnInfo column) {
    this.activity = activity;
    this.column = column;
  }

  /**
   * Opens the date picker at today's date.
   */
  @Override
  public void onClick(View view) {
    Calendar calendar = Calendar.getInstance();
    // The fragment tag is "date" plus the column number, so column 3 shows under "date3"; the
    // month comes straight from Calendar, which counts months from 0.
    DatePickerDialog.newInstance(this.activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.activity.getFragmentManager(), "date" + this.column.getColNum());
  }
}
