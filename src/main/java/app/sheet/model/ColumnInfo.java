/*
 * Holds one column's description as a serializable value object: an id, a numeric position, a
 * display name and a type string. All four fields are public and also reachable through plain
 * getters and setters, so both kinds of access read the same state.
 */
package app.sheet.model;

import java.io.Serializable;

public class ColumnInfo implements Serializable {

    public String columnId;
    public int colNum;
    public String columnName;
    public String columnType;

    /**
     * The no-argument constructor leaves the three strings null and colNum at 0.
     */
    public ColumnInfo(){
    }

    public ColumnInfo(String columnId, int colNum, String columnName, String columnType) {
        this.columnId = columnId;
        this.colNum = colNum;
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public int getColNum() {
        return colNum;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }
}
