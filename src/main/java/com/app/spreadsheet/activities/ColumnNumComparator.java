package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Comparator;

/**
 * Compares the String.valueOf forms of getColNum(), so the order follows character-by-character
 * comparison.
 */
class ColumnNumComparator implements Comparator<ColumnInfo> {
  final AddRowDataListener owner;

  ColumnNumComparator(AddRowDataListener paramAddRowDataListener) {
    this.owner = paramAddRowDataListener;
  }

  @Override
  public int compare(ColumnInfo paramColumnInfo1, ColumnInfo paramColumnInfo2) {
    return String.valueOf(paramColumnInfo1.getColNum()).compareTo(String.valueOf(paramColumnInfo2.getColNum()));
  }
}
