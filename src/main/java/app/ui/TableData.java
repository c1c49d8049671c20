/*
 * Holds a table's column list and row list together with lookup data: a map from row to index, key
 * column indexes and per-column data types. Each part is a plain settable field, and none is
 * computed from the others.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * View for a table. The columns and rows are
 * available in a List.
 */
public class TableData {
    private List _columns;
    private List _rows;
    /**
     * Keys are row lists, whose equals and hashCode depend on contents, so rows with equal values
     * share one entry.
     */
    private Map<List, Integer> rowIndexMap;
    // indexes of the key columns
    private List<Integer> keyColumns;
    // List of column data type
    private List<DataType> columnTypes;


    public TableData() {
    }

    public TableData(List rows, List columns) {
        _rows = rows;
        this._columns = columns;
    }

    /**
     * Number subclasses map to NUMBER and java.util.Date subclasses, such as java.sql.Timestamp,
     * map to DATE; anything else, for example String, is STRING. A null class throws
     * NullPointerException.
     */
    public static DataType columnTypeOf(Class colClass) {
        DataType type = DataType.STRING;
        if (Number.class.isAssignableFrom(colClass))
            type = DataType.NUMBER;
        else if (Date.class.isAssignableFrom(colClass))
            type = DataType.DATE;
        return type;
    }

    public List getColumns() {
        return _columns;
    }

    public void setColumns(List value) {
        this._columns = value;
    }

    public List getRows() {
        return _rows;
    }

    public void setRows(List value) {
        this._rows = value;
    }

    public Map<List, Integer> getRowIndexMap() {
        return rowIndexMap;
    }

    public void setRowIndexMap(Map<List, Integer> rowIndexMap) {
        this.rowIndexMap = rowIndexMap;
    }
    
    public List<Integer> getKeyColumns() {
        return keyColumns;
    }

    /**
     * Add a column index as key column.
     * @param keyColumn
     */
    public void addKeyColumn(Integer keyColumn) {
        // Created on the first add; duplicate indexes are not filtered.
        if (null == keyColumns)
            keyColumns = new ArrayList<Integer>();
        keyColumns.add(keyColumn);
    }
    
    public void setKeyColumns(List<Integer> keyColumns) {
        this.keyColumns = keyColumns;
    }

    public List<DataType> getColumnTypes() {
        return columnTypes;
    }

    public void setColumnTypes(List<DataType> columnTypes) {
        this.columnTypes = columnTypes;
    }
}
