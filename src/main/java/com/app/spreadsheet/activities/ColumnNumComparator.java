package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Comparator;

/**
 * Orders columns by getColNum() as numbers, so column 10 follows column 9.
 */
class ColumnNumComparator implements Comparator<ColumnInfo> {
  final AddRowDataListener owner;

  ColumnNumComparator(AddRowDataListener owner) {
    this.owner = owner;
  }

  @Override
  public int compare(ColumnInfo first, ColumnInfo second) {
    return Integer.compare(first.getColNum(), second.getColNum());
  }
}
