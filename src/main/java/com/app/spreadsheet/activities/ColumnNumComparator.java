package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Comparator;

/**
 * Orders columns by getColNum() as numbers, so column 10 follows column 9.
 */
class ColumnNumComparator implements Comparator<ColumnInfo> {
  final AddRowDataListener owner;

  ColumnNumComparator(AddRowDataListener paramAddRowDataListener) {
    this.owner = paramAddRowDataListener;
  }

  @Override
  public int compare(ColumnInfo paramColumnInfo1, ColumnInfo paramColumnInfo2) {
    return Integer.compare(paramColumnInfo1.getColNum(), paramColumnInfo2.getColNum());
  }
}
