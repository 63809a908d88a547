package com.app.spreadsheet.activities;

import android.view.View;

import app.sheet.model.ColumnInfo;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class AddRowDatePickerListener implements View.OnClickListener {
  final ColumnInfo column;

  final ActivityAddRow row;

  AddRowDatePickerListener(ActivityAddRow paramActivityAddRow, ColumnInfo paramColumnInfo) {
    this.row = paramActivityAddRow;
    this.column = paramColumnInfo;
  }

  /**
   * Opens the date picker at today's date.
   */
  @Override
  public void onClick(View paramView) {
    Calendar calendar = Calendar.getInstance();
    // The tag is "date" plus the column number, for example "date3", so each column's dialog has a
    // distinct tag.
    DatePickerDialog.newInstance(this.row, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.row.getFragmentManager(), "date" + this.column.getColNum());
  }
}
