/*
 * Keeps shared, mutable spreadsheet state in one static instance: the loaded rows as
 * column-to-value maps, the header names, the sheet titles and ids, and two flags. Any code that
 * calls getInstance sees and changes the same object until setOurInstance swaps it.
 */
package app.sheet.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SheetState {

    public String spreadsheetId;
    public String firstSheetTitle;
    public int sheetId;
    public List<HashMap<String, String>> allRowsList;
    public List<String> headerColumns;
    public List<String> sheetTitleList;
    public List<Integer> sheetIdList;

    public boolean isUpdated;
    public boolean isRowRequested;

    /**
     * Starts with empty lists and both flags false, so readers can iterate without null checks
     * until a setter assigns a different list.
     */
    public SheetState(){
        allRowsList = new ArrayList<>();
        headerColumns = new ArrayList<>();

        sheetTitleList = new ArrayList<>();
        sheetIdList = new ArrayList<>();

        isUpdated = false;
        isRowRequested = false;
    }

    private static SheetState ourInstance = new SheetState();

    /**
     * getInstance and getOurInstance return the same field; after setOurInstance, references
     * fetched earlier still point to the previous object.
     */
    public static SheetState getInstance() {
        return ourInstance;
    }

    public static SheetState getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(SheetState ourInstance) {
        SheetState.ourInstance = ourInstance;
    }

    public List<HashMap<String, String>> getAllRowsList() {
        return allRowsList;
    }

    public List<String> getHeaderColumns() {
        return headerColumns;
    }

    public void setAllRowsList(List<HashMap<String, String>> allRowsList) {
        this.allRowsList = allRowsList;
    }

    public void setHeaderColumns(List<String> headerColumns) {
        this.headerColumns = headerColumns;
    }
}
