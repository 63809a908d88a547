package com.app.spreadsheet.activities;

import app.sheet.model.ColumnInfo;

import java.util.Comparator;

/**
 * Orders columns by getColNum() as numbers, so column 10 follows column 9.
 */
class SheetColumnNumComparator implements Comparator<ColumnInfo> {
  final CreateSheetColumnsListener owner;

  SheetColumnNumComparator(CreateSheetColumnsListener owner) {
    this.owner = owner;
  }

  @Override
  public int compare(ColumnInfo first, ColumnInfo second) {
    return Integer.compare(first.getColNum(), second.getColNum());
  }
}
