/*
 * Table model that keeps the check box state of column 0 in its own map keyed by row index, apart
 * from the row data that NumberFormattingModel holds for the other columns. Rows with no map entry
 * read as unchecked. setValueAt routes through storeValue with notification on, so user edits
 * reach the onCheckChanged hook. Callers that must not trigger the hook call storeValue with
 * notify false. getSelectedRows turns the checked indices back into the underlying row objects.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CheckedRowsModel extends NumberFormattingModel {
    private static final DateFormat timestampFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    // check state of column 0, keyed by row index
    private final HashMap<Integer, Boolean> selectedRows;

    public CheckedRowsModel() {
        this.selectedRows = new HashMap<>();
    }

    /**
     * A row that was never touched, or was cleared, has no entry and counts as unchecked.
     */
    public boolean isSelected(int row) {
        Boolean selected = this.selectedRows.get(row);
        if (selected == null) {
            return false;
        } else {
            return selected;
        }
    }

    public void selectRow(int row) {
        this.selectedRows.put(row, Boolean.TRUE);
    }

    public void deselectRow(int row) {
        this.selectedRows.put(row, Boolean.FALSE);
    }

    /**
     * Marks only the rows that exist now; rows added afterwards start unchecked.
     */
    public void selectAll() {
        for (int row = 0; row < this.getRowCount(); ++row) {
            this.selectedRows.put(row, Boolean.TRUE);
        }

    }

    /**
     * Drops every entry rather than storing FALSE, so each row falls back to the unchecked
     * default.
     */
    public void clearAll() {
        this.selectedRows.clear();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    /**
     * Any non-Boolean value for column 0, null included, is stored as FALSE. The hook still
     * receives the original value, not the stored Boolean.
     */
    public void storeValue(Object value, int row, int column, boolean notify) {
        if (column == 0) {
            if (value instanceof Boolean) {
                Boolean checked = (Boolean) value;
                this.selectedRows.put(row, checked);
            } else {
                this.selectedRows.put(row, Boolean.FALSE);
            }

            if (notify) {
                this.onCheckChanged(value, row);
            }
        } else {
            super.setValueAt(value, row, column);
        }

    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        this.storeValue(value, row, column, true);
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (column == 0) {
            Boolean checked = this.selectedRows.get(row);
            return checked == null ? Boolean.FALSE : checked;
        } else {
            return super.getValueAt(row, column);
        }
    }

    public void onCheckChanged(Object value, int row) {
    }

    public void onSelectionReset() {
    }

    /**
     * Walks rows 0 to getRowCount()-1, so map entries for indices past the current row count are
     * ignored. Each checked row's object must be a BackupSetInfo, or the cast throws
     * ClassCastException.
     */
    public ArrayList getSelectedRows() {
        ArrayList list = new ArrayList();
        for (int row = 0; row < this.getRowCount(); ++row) {
            if (this.isSelected(row)) {
                list.add((BackupSetInfo) getRowObject(row).getObject());
            }
        }

        return list;
    }

    @Override
    public Object getColumnValue(Object rowObject, int column) {
        return null;
    }
}
