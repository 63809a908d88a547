/*
 * Describes one sheet as a serializable value object with public fields and matching accessors.
 * The date field is a string; SheetAdapter parses it with Long.parseLong as epoch milliseconds, so
 * it must hold a decimal number for a card to bind.
 */
package app.sheet.model;

import java.io.Serializable;

public class SheetInfo implements Serializable{

    public String sheetId;
    public String sheetName;
    public String date;
    public int colCount;
    public String lastSheetId;

    public SheetInfo(){
    }

    /**
     * Parameter order differs from field order: colCount comes third and the date string fourth,
     * so callers must not pass them in declaration order.
     */
    public SheetInfo(String sheetId, String sheetName, int colCount, String date, String lastSheetId) {
        this.sheetId = sheetId;
        this.sheetName = sheetName;
        this.colCount = colCount;
        this.date = date;
        this.lastSheetId = lastSheetId;
    }

    public int getColCount() {
        return colCount;
    }

    public String getDate() {
        return date;
    }

    public String getLastSheetId() {
        return lastSheetId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLastSheetId(String lastSheetId) {
        this.lastSheetId = lastSheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
