/*
 * Keeps its own list of rows, each row normally an ArrayList of cells, plus an array of column
 * names. Reads fall back to placeholders instead of throwing for most bad indexes. The add,
 * insert, remove and set methods fire the matching AbstractTableModel events so attached tables
 * repaint.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table model to encapsulate a row list and one or more column definitions.
 */
public class RowListTableModel extends AbstractTableModel {

    protected final ArrayList rows;
    protected int columnCount;
    protected String[] columnNames;

    public RowListTableModel(String[] columnNames, ArrayList rows) {
        // The model owns this list, and setRows copies the elements in, so the caller's list can
        // change later without affecting the model.
        this.rows = new ArrayList(100);
        columnCount = 0;
        if(columnNames != null)
            setColumnNames(columnNames);
        setRows(rows);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public String getColumnName(int columnIndex) {
        // An index at or past columnCount, or names never set, yields "invalid".
        if(columnIndex < columnCount)
            if(columnNames != null)
                return columnNames[columnIndex];
        return "invalid";
    }

    public String[] getColumnNames() {
        return columnNames != null ? columnNames : new String[0];
    }

    @Override
    public int getRowCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        // A negative row gives null. A row past the end gives "(null)", a column past the row's
        // length gives a fresh Object, and a null cell gives "(null)".
        if(rowIndex < 0)
            return null;
        if(rows != null && rowIndex < rows.size()) {
            ArrayList row = (ArrayList)rows.get(rowIndex);
            if(columnIndex < row.size())
                value = row.get(columnIndex);
            else
                value = new Object();
        }
        if(value == null)
            value = "(null)";
        return value;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if(rows != null && rowIndex < rows.size()) {
            ArrayList l = (ArrayList)rows.get(rowIndex);
            if(columnIndex < l.size()) {
                l.set(columnIndex, value);
            }
        }
    }

    public Object getCell(int rowIndex, int columnIndex) {
        Object value = null;
        if(rows != null && rowIndex < rows.size()) {
            ArrayList list = (ArrayList)rows.get(rowIndex);
            if(columnIndex < list.size())
                value = list.get(columnIndex);
            else
                value = new Object();
        }
        if(value == null)
            value = "(null)";
        return value;
    }

    public void applyCell(Object value, Object cell, int columnIndex) {
    }

    /**
     * The longest cell text of the column, which sizes it; subclasses with other rows measure
     * their own.
     */
    public String getMaxColumnWidth(int columnIndex) {
        // Ties keep the first longest text, and an empty table returns "".
        String widest = "";
        for(int i = 0; i < getRowCount(); i++) {
            String text = String.valueOf(getValueAt(i, columnIndex));
            if(text.length() > widest.length())
                widest = text;
        }
        return widest;
    }

    /**
     * Matching ignores case, so "name" finds "NAME"; -1 means no column matched.
     */
    public int getColumnIndex(String columnName) {
        for(int i = 0; i < columnNames.length; i++)
            if(columnNames[i].equalsIgnoreCase(columnName)) {
                return i;
            }

        return -1;
    }

    public void setColumnNames(String names[]) {
        this.columnNames = names;
        columnCount = this.columnNames.length;
    }

    public void setRows(ArrayList list) {
        // Null clears the rows; otherwise the list is appended to the current rows rather than
        // replacing them.
        if(list == null)
            rows.clear();
        else
            rows.addAll(list);
    }

    public ArrayList getArrayList() {
        return rows;
    }

    public Object getRow(int index) {
        return rows.get(index);
    }

    public Object[] toArray() {
        return rows.toArray(new Object[0]);
    }

    public boolean contains(Object value) {
        return rows.contains(value);
    }

    public void addElement(Object element) {
        rows.add(element);
        // The new row is the last one, so the event covers only index getRowCount() - 1.
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void insertElementAt(Object element, int index) {
        rows.add(index, element);
        fireTableRowsInserted(index, index);
    }

    public Object removeRow(int index) {
        Object removed = rows.remove(index);
        fireTableRowsDeleted(index, index);
        return removed;
    }

    public Object getElementAt(int index) {
        return getValueAt(index, 0);
    }

    public Object setElementAt(Object object, int index) {
        Object result = rows.set(index, object);
        fireTableRowsUpdated(index, index);
        return result;
    }

    /**
     * Anything that is not an ArrayList returns the marker string "noSubclass" instead of
     * throwing.
     */
    public Object getNestedValue(Object list, int index) {
        if(list instanceof ArrayList) {
            return ((ArrayList)list).get(index);
        } else {
            return "noSubclass";
        }
    }
    
    public Object getRowAt(int index) {
        if(rows == null || index < 0 || index >= rows.size()) {
            return null;
        }
        else  {
            return rows.get(index);
        }
    }
    
    /**
     * Checks bounds and then delegates to applyCell, which does nothing here, so subclasses decide
     * how a cell is stored.
     */
    public void setCellIfInRange(Object value, int rowIndex, int columnIndex) {
        if(rows != null && rowIndex < rows.size() && columnIndex < columnCount) {
            Object row = getRowAt(rowIndex);
            applyCell(value, row, columnIndex);
        }
    }

    public int getSize() {
        return getRowCount();
    }

    public void clear() {
        // Records the last index before removal, since the one deleted event must cover every row
        // that existed.
        int firstRow = 0;
        int lastRow = rows.size() - 1;

        // Rows and their cells are removed from the end. Any Clearable cell is cleared as it is
        // taken out, and each emptied row list is trimmed.
        for (int i = rows.size() - 1; i >= 0;  i--) {

            ArrayList cols = (ArrayList) rows.remove(i);

            if (cols != null) {

                for (int j = cols.size() - 1; j >= 0; j--) {

                    Object col = cols.remove(j);

                    if(col instanceof Clearable)
                        ((Clearable)col).clear();
                }

                cols.clear();
                cols.trimToSize();
            }
        }

        rows.clear();
        rows.trimToSize();

        if (lastRow >= 0)
            fireTableRowsDeleted(firstRow, lastRow);
    }

    public TableColumnModel getColumnModel() {
        return null;
    }

    public void reset() {
        clear();
    }

    public TableCellRenderer getCellRenderer(int column) {
        return null;
    }

    /**
     * The result has exactly one row per index, so [2, 0] on three rows leaves two rows. No table
     * event is fired.
     */
    public void reorder(int[] indices) {
        ArrayList rows = getArrayList();

        if (rows != null) {

            ArrayList newRows = new ArrayList();

            for (int i: indices) {
                newRows.add(rows.get(i));
            }

            this.rows.clear();
            this.rows.addAll(newRows);
        }
    }

    /**
     * Compares with GuiUtils.equals and returns the first matching position.
     */
    public int indexOf(Object object) {
        int n = 0;

        for (Object o : rows) {

            if (GuiUtils.equals(o, object))
                return n;

            n++;
        }

        return -1;
    }
}
