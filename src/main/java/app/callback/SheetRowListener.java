package app.callback;

import java.util.HashMap;

public interface SheetRowListener {

    /**
     * Each callback passes the row as a string map together with its position in the list.
     */
    void onEditRow(HashMap<String, String> data, int position);
    void onDeleteRow(HashMap<String, String> data, int position);
}
