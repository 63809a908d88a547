package com.app.spreadsheet.activities;

/**
 * Second step of a sheet deletion, chained from MainActivity.deleteSelectedSheet.
 */
class DeleteSheetCompleteListener implements b.d.b.a.b.a_2<Void> {
    final MainActivity activity;


    DeleteSheetCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.b.a.b.e<Void> task) {
        if (task.d()) {
            // once the sheet is removed, remove its columns as well
            activity.columnsService
                    .a(activity.sheetIdToDelete)
                    .e()
                    .a(new DeleteColumnsCompleteListener(this));
        }
    }
}
