/*
 * Table model for a checklist of strings: column 0 is an editable Boolean check box and column 1
 * the string. Both column definitions live in one static column model shared by every instance.
 * The selection is a list of row indexes kept beside the item list. setValueAt and the select,
 * clear, invert and move methods change it, and getSelectedItems maps it back to strings.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SelectableStringTableModel extends BaseTableModel {

    /**
     * setItems copies into this list, so the caller's list is not kept, but getItems returns this
     * internal list itself.
     */
    private ArrayList<String> items = new ArrayList<String>();

    // Static shared column model
    private static final DefaultTableColumnModel COLUMNS;
    /**
     * Each instance of this model keeps its own selection. It stores row
     * indexes, not items, so any change to row order has to move these indexes too.
     */
    private final ArrayList<Integer> selectedRows = new ArrayList<Integer>();

    static {
        // Built once per class load; any change made to this object is seen through every
        // instance, since getColumnModel returns it.
        COLUMNS = new DefaultTableColumnModel();

        // Checkbox column
        TableColumn checkCol = new TableColumn();
        checkCol.setHeaderValue(" ");
        checkCol.setPreferredWidth(20);
        COLUMNS.addColumn(checkCol);

        // Column name column
        TableColumn nameCol = new TableColumn();
        String colName = Messages.get("ColumnsModel.columnColumn", "Column");
        nameCol.setHeaderValue(colName);
        nameCol.setPreferredWidth(390);
        COLUMNS.addColumn(nameCol);
    }

    public SelectableStringTableModel(ArrayList<String> items) {
        setItems(items);
    }

    /**
     * Replaces the contents without clearing selectedRows and without firing a change event.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

    public void refresh() {
        // No-op
    }

    /**
     * Row insertion and deletion through these hooks are ignored; items change only through
     * setItems, addItems, removeSelectedItems and the move methods.
     */
    @Override
    public void deleteRow(int row) {
        // No-op
    }

    @Override
    public void insertRow(int row) {
        // No-op
    }

    @Override
    public int getColumnCount() {
        int columnCount = 0;
        if (COLUMNS != null) {
            columnCount = COLUMNS.getColumnCount();
        }
        return columnCount;
    }

    @Override
    public int getRowCount() {
        int rowCount = 0;
        if (items != null) {
            rowCount = items.size();
        }
        return rowCount;
    }

    /**
     * Boolean for column 0 lets a JTable render and edit it as a check box; every other index
     * reports String.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Class clazz = String.class;
        if (columnIndex == 0) {
            clazz = Boolean.class;
        }
        return clazz;
    }

    @Override
    public String getColumnName(int columnIndex) {
        // An out-of-range index makes getColumn throw, and the catch turns that into an empty
        // name.
        String name = "";
        try {
            name = (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
        } catch (Exception ex) {
            // ignore
        }
        return name;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        boolean editable = false;
        if (columnIndex == 0) {
            editable = true;
        }
        return editable;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        // Rows outside the list, and any column other than 0 or 1, give null.
        if (rowIndex >= 0 && rowIndex < getRowCount()) {
            if (columnIndex == 0) {
                value = Boolean.valueOf(selectedRows.contains(rowIndex));
            } else if (columnIndex == 1) {
                value = items.get(rowIndex);
            }
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < getRowCount()) {
            // Only Boolean writes to the check column take effect, and the contains check keeps
            // each row in selectedRows at most once.
            if (columnIndex == 0 && value instanceof Boolean) {
                if (value.equals(Boolean.TRUE)) {
                    if (!selectedRows.contains(rowIndex)) {
                        selectedRows.add(Integer.valueOf(rowIndex));
                    }
                } else if (value.equals(Boolean.FALSE)) {
                    // Boxing matters here: remove(int) would delete by position, e.g. with
                    // selectedRows [5, 2], unchecking row 0 would drop the 5.
                    selectedRows.remove(Integer.valueOf(rowIndex));
                }
                fireTableDataChanged();
            }
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * Items come back in the order their rows were checked, not table order; e.g. checking row 2
     * and then row 0 gives [item2, item0].
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList list = new ArrayList();
        for (int index : selectedRows) {
            list.add(items.get(index));
        }
        return list;
    }

    /**
     * New items go at the end, so existing row indexes and the selection still line up.
     */
    public void addItems(ArrayList list) {
        items.addAll(list);
        fireTableDataChanged();
    }

    /**
     * Selected strings are collected first and then removed by value; the selection is cleared
     * because removal shifts the remaining indexes.
     */
    public void removeSelectedItems() {
        for (String item : getSelectedItems()) {
            items.remove(item);
        }
        selectedRows.clear();
        fireTableDataChanged();
    }

    /**
     * Swaps a row with the one above it. Each row's selection moves with its item.
     */
    public void moveUp(int rowIndex) {
        // Row 0 has nothing above it, so the call does nothing; e.g. moveUp(3) reinserts the item
        // from row 3 at row 2 and swaps the two rows' check states.
        if (rowIndex > 0) {
            String item = items.remove(rowIndex);
            items.add(rowIndex - 1, item);
            swapSelection(rowIndex, rowIndex - 1);
            fireTableDataChanged();
        }
    }

    public void moveDown(int rowIndex) {
        // The last row is ignored, as is any call on an empty model, where getRowCount() - 1 is
        // -1.
        if (rowIndex < getRowCount() - 1) {
            String item = items.remove(rowIndex);
            items.add(rowIndex + 1, item);
            swapSelection(rowIndex, rowIndex + 1);
            fireTableDataChanged();
        }
    }

    /**
     * Gives each of two rows that have just traded items the other's selection state. Boxing to
     * Integer makes remove match by value.
     */
    private void swapSelection(Integer row, Integer other) {
        // E.g. with selectedRows [4], swapping rows 4 and 3 removes 4 and adds 3, giving [3]; if
        // both were selected both come back, so the count stays the same.
        boolean rowSelected = selectedRows.remove(row);
        boolean otherSelected = selectedRows.remove(other);
        if (rowSelected) {
            selectedRows.add(other);
        }
        if (otherSelected) {
            selectedRows.add(row);
        }
    }

    public boolean isSelectionEmpty() {
        return selectedRows.isEmpty();
    }

    /**
     * Already-checked rows are skipped, so each index still appears at most once.
     */
    public void selectAll() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Integer index = i;
            if (!selectedRows.contains(index)) {
                selectedRows.add(index);
            }
        }
        fireTableDataChanged();
    }

    public void clearSelection() {
        selectedRows.clear();
        fireTableDataChanged();
    }

    /**
     * Flips each row in turn, e.g. with three rows and only row 1 checked, the result holds rows 0
     * and 2.
     */
    public void invertSelection() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Integer index = i;
            if (!selectedRows.contains(index)) {
                selectedRows.add(index);
            } else {
                selectedRows.remove(index);
            }
        }
        fireTableDataChanged();
    }
}
