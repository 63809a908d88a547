package app.callback;

import java.util.HashMap;

public interface SheetRowListener {

    /**
     * Each callback passes the row as a string map together with a sheet id.
     */
    void onRowAdded(HashMap<String, String> data, int sheetId);
    void onRowUpdated(HashMap<String, String> data, int sheetId);
}
