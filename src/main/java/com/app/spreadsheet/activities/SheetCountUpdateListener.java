package com.app.spreadsheet.activities;

/**
 * Attached to the sheetCount write made in MainActivity.updateSheetCount.
 */
class SheetCountUpdateListener implements b.d.b.a.b.a_2<Void> {
    final MainActivity activity;


    SheetCountUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.b.a.b.e<Void> task) {
        task.d();
    }
}
