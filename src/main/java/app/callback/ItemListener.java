package app.callback;

import app.sheet.model.SheetInfo;

public interface ItemListener {

    /**
     * Unlike the add and update callbacks, loading gives the item without a position.
     */
    void onSheetOpened(SheetInfo item);
    void onEditSheet(SheetInfo sheetInfo, int position);
    void onDeleteSheet(SheetInfo sheetInfo, int position);
}
