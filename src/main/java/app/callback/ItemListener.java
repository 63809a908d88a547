package app.callback;

import app.sheet.model.SheetInfo;

public interface ItemListener {

    /**
     * Unlike the edit and delete callbacks, opening gives the item without a position.
     */
    void onSheetOpened(SheetInfo item);
    void onEditSheet(SheetInfo sheetInfo, int position);
    void onDeleteSheet(SheetInfo sheetInfo, int position);
}
