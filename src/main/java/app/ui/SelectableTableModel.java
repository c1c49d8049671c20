/*
 * Backs a two-column checklist: column 0 is an editable tick box, column 1 the read-only table
 * name. Ticks are kept as row indexes in the order they were made, and getSelectedTables and
 * getSelectedIndexes map them back to names and to the parallel id list. The column model is
 * static, so every instance shares the same header, widths and column count. Row edits other than
 * setTables are ignored.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SelectableTableModel extends BaseTableModel {

    private ArrayList<String> _tables = new ArrayList<String>();
    /**
     * Only the two-argument constructor fills this; getSelectedIndexes looks up each ticked row
     * here, so it needs an id at every ticked position.
     */
    private ArrayList<Integer> _ids = new ArrayList<Integer>();
    /**
     * Built once in the static block and shared by all instances; getColumnCount and getColumnName
     * read it, so it fixes the model at two columns.
     */
    private final static DefaultTableColumnModel COLUMNS =
            new DefaultTableColumnModel();

    /**
     * Selected row indexes belong to each instance, and setTables does not clear them.
     */
    private final ArrayList<Integer> selectedRows = new ArrayList<Integer>();

    static {
        TableColumn selectCol = new TableColumn();

        // selection column
        selectCol.setHeaderValue(" ");
        selectCol.setPreferredWidth(20);
        COLUMNS.addColumn(selectCol);

        TableColumn tableCol = new TableColumn();

        tableCol.setHeaderValue(Messages.get(
                "SelectDeleteParticipantsModel.columnTable", "Table"));
        tableCol.setPreferredWidth(390);
        COLUMNS.addColumn(tableCol);
    }

    /** Creates a new instance of SelectableTableModel */
    public SelectableTableModel(ArrayList tables) {
        // The rows are copied into the internal list, so later changes to the caller's list are
        // not seen.
        setTables(tables);
    }

    /**
     * ids holds one id for each table, in the same order; getSelectedIndexes gives those of the
     * ticked tables.
     */
    public SelectableTableModel(ArrayList tables, ArrayList<Integer> ids) {
        this(tables);
        // Unlike the tables, the id list is kept by reference, not copied.
        _ids = ids;
    }

    public void setTables(ArrayList t) {
        _tables.clear();
        _tables.addAll(t);

        fireTableDataChanged();
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

    /**
     * Row insertion, appending and moving are no-ops, so rows only change through setTables.
     */
    @Override
    public void insertRow(int row) {
        // nothing to do
    }

    @Override
    public void addRow() {
        // nothing to do
    }

    @Override
    public void moveRowUp(int row) {
        // nothing to do
    }

    @Override
    public int getRowCount() {
        return _tables.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Reporting Boolean for column 0 lets a JTable render and edit that column as a check box.
        if (columnIndex == 0) {
            return Boolean.class;
        }

        return String.class;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String name = "";

        try {
            // An index outside 0..1 makes getColumn throw, which is caught so the name falls back
            // to an empty string.
            name = (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
        }
        catch (Exception e) {
            name = "";
        }

        return name;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return true;
        }

        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object result = null;

        // Out-of-range rows, and any column past 1, give null.
        if ((rowIndex >= 0) && (rowIndex < _tables.size())) {
            if (columnIndex == 0) {
                // the first column is the selected flag
                result = Boolean.valueOf(selectedRows.contains(rowIndex));
            }
            else

            // the second column is the table name
            if (columnIndex == 1) {
                result = _tables.get(rowIndex);
            }
        }

        return result;
    }

    @Override
    public void setValueAt(Object value,
                           int rowIndex,
                           int columnIndex) {
        if ((rowIndex >= 0) && (rowIndex < _tables.size())) {
            if (columnIndex == 0) {
                // the first column is the selected flag
                if (value instanceof Boolean) {
                    if (value.equals(Boolean.TRUE)) {
                        if (!selectedRows.contains(rowIndex)) {
                            selectedRows.add(rowIndex);
                        }
                    }
                    else

                    if (value.equals(Boolean.FALSE)) {
                        // The Integer cast selects remove(Object), so rowIndex 3 removes the value
                        // 3 rather than the fourth entry.
                        selectedRows.remove((Integer) rowIndex);
                    }
                }

                // need to update the table
                fireTableDataChanged();
            }
        }
    }

    public ArrayList<String> getSelectedTables() {
        ArrayList<String> tables = new ArrayList<String>();

        Integer currentInt;
        Iterator selectedIter = selectedRows.iterator();

        while (selectedIter.hasNext()) {
            currentInt = (Integer) selectedIter.next();

            tables.add(
                    getValueAt(currentInt.intValue(), 1).toString());
        }

        return tables;
    }

    /** The ids of the ticked tables, in the order they were ticked. */
    public ArrayList<Integer> getSelectedIndexes() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Integer row : selectedRows) {
            // For ids [10, 20, 30] with row 2 ticked before row 0, this returns [30, 10].
            ids.add(_ids.get(row.intValue()));
        }
        return ids;
    }

    public boolean isSelectionEmpty() {
        return selectedRows.isEmpty();
    }

    public void selectAll() {
        Integer currentIndex = null;

        // Missing indexes are appended in ascending order after the existing ticks, whose order is
        // kept.
        for (int i = 0, cnt = _tables.size(); i < cnt; i++) {
            currentIndex = Integer.valueOf(i);

            if (!selectedRows.contains(currentIndex)) {
                selectedRows.add(currentIndex);
            }
        }

        // need to update the table
        fireTableDataChanged();
    }

    public void clearSelection() {
        selectedRows.clear();

        // need to update the table
        fireTableDataChanged();
    }

    public void invertSelection() {
        Integer currentIndex = null;

        for (int i = 0, cnt = _tables.size(); i < cnt; i++) {
            currentIndex = Integer.valueOf(i);

            // Each row flips: with three rows and ticks [2], the result is [0, 1].
            if (!selectedRows.contains(currentIndex)) {
                selectedRows.add(currentIndex);
            }
            else {
                selectedRows.remove(currentIndex);
            }
        }

        // need to update the table
        fireTableDataChanged();
    }
}
