package app.callback;

import app.sheet.model.SheetInfo;

public interface ItemListener {

    /**
     * Unlike the add and update callbacks, loading gives the item without a position.
     */
    void onItemLoaded(SheetInfo item);
    void onItemAdded(SheetInfo sheetInfo, int position);
    void onItemUpdated(SheetInfo sheetInfo, int position);
}
