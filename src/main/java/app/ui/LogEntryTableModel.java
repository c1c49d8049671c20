/*
 * Read-only table model listing revision, date and author of SVNLogEntry objects, with one column
 * model built in a static block. Until a list is set, it reports a single placeholder row that
 * shows a wait message in the Date column. setList swaps in entries and fires a full data change,
 * and row lookups outside the list return null.
 */
package app.ui;

import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.tmatesoft.svn.core.SVNLogEntry;

/**
 * A table model class for displaying a {@link List} of {@link SVNLogEntry}
 * in a JTable.
 */
class LogEntryTableModel extends BaseTableModel {
    List<SVNLogEntry> logEntries;
    /**
     * Static, so every instance shares the same column objects, widths and renderer; the headers
     * are read through Messages once, when the class loads.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /** Column model definition. */
    static {
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(Messages.get("LogEntryCompareTableModelSVN.columnRevision", "Revision"));
        tc.setPreferredWidth(75);
        columnModel.addColumn(tc);
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("LogEntryCompareTableModelSVN.columnDate", "Date"));
        tc.setPreferredWidth(170);
        tc.setCellRenderer(new DateTimeCellRenderer());
        columnModel.addColumn(tc);
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("LogEntryCompareTableModelSVN.columnAuthor", "Author"));
        tc.setPreferredWidth(75);
        columnModel.addColumn(tc);
    }

    public LogEntryTableModel() {
        logEntries = null;
    }

    public LogEntryTableModel(List<SVNLogEntry> entries) {
        logEntries = entries;
    }

    /**
     * @param entries the log entries to set
     */
    public void setList(List<SVNLogEntry> entries) {
        // The previous list is cleared in place before being dropped, which also empties it for
        // any other code still holding it.
        if (logEntries != null)
            logEntries.clear();
        logEntries = entries;
        fireTableDataChanged();
    }

    public SVNLogEntry getEntry(int row) {
        if (logEntries != null && row >= 0 && row < logEntries.size())
            return logEntries.get(row);
        return null;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        if (logEntries != null)
            return logEntries.size();
        // With no list the model still reports one row, so the table shows the placeholder from
        // getValueAt instead of an empty grid.
        return 1;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int arg0, int arg1) {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Bounds are checked here too, so an out-of-range row gets the placeholder values rather
        // than an exception.
        if (logEntries != null && rowIndex >= 0 && rowIndex < logEntries.size()) {
            SVNLogEntry entry = logEntries.get(rowIndex);
            switch (columnIndex) {
            case 0:
                return entry.getRevision();
            case 1:
                return entry.getDate();
            case 2:
                return entry.getAuthor();
            default:
                return null;
            }
        }
        // Only the Date column shows the wait text; the other placeholder cells are null.
        if (columnIndex == 1)
            return Messages.get("LogEntryCompareTableModelSVN.wait", "Please wait...");
        return null;
    }

    @Override
    public void insertRow(int row) {
        /* no editable row */
    }

    @Override
    public void addRow() {
        /* no editable row */
    }

    @Override
    public void deleteRow(int row) {
        /* no editable row */
    }

    /**
     * The classes follow getValueAt: the revision number is boxed as Long, the date is a Date and
     * the author a String, and any other index falls to String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Standard table model column types.
        switch (columnIndex) {
        case 0: // Revision
            return Long.class;
        case 1: // Date
            return Date.class;
        case 2: // Author
        default:
            return String.class;
        }
    }

    /**
     * Return the {@link TableColumnModel}
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
