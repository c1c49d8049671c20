/*
 * Table model for the profiler panel, backed by a list of line ranges in arrival order. New ranges
 * are only appended, one row at a time, and clear empties the list. getValueAt maps each column to
 * one accessor of the range.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of the profiler panel: one executed line range each, in the order the run reports them.
 * Column 1 holds the time the range was recorded, which the panel's table shows with milliseconds.
 */
class ProfileTableModel extends AbstractTableModel {

    private static final String[] COLUMN_NAMES = {
        Messages.get("ProfilePanel.column-Object", "Object"),
        Messages.get("ProfilePanel.column-Time", "Time"),
        Messages.get("ProfilePanel.column-StartLine", "Start Line"),
        Messages.get("ProfilePanel.column-EndLine", "End Line"),
        Messages.get("ProfilePanel.column-Elapsed", "Elapsed (ms)") };

    /**
     * Parallel to COLUMN_NAMES by index, so a new column needs an entry in both arrays. Date and
     * Integer classes let the table choose its renderers.
     */
    private static final Class[] COLUMN_CLASSES = { String.class, Date.class, Integer.class, Integer.class, Long.class };

    final ProfilePanel owner;
    private final ArrayList<LineRange> ranges = new ArrayList<LineRange>();

    ProfileTableModel(ProfilePanel owner) {
        this.owner = owner;
    }

    /** Adds the range as the last row. */
    public void refreshRange(LineRange range) {
        ranges.add(range);
        // With 3 rows already present, adding a range fires an insert for rows 3 to 3.
        fireTableRowsInserted(ranges.size() - 1, ranges.size() - 1);
    }

    public void clear() {
        ranges.clear();
        fireTableDataChanged();
    }

    public LineRange getRangeAt(int row) {
        // A row outside 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
        return ranges.get(row);
    }

    public LineRange getLineRange(int row) {
        return getRangeAt(row);
    }

    @Override
    public int getRowCount() {
        return ranges.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return COLUMN_CLASSES[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        LineRange range = ranges.get(row);
        switch (column) {
        case 0:
            // String.valueOf turns a null file into the text "null".
            return String.valueOf(range.getFile());
        case 1:
            return new Date(range.getTime());
        case 2:
            return Integer.valueOf(range.getStartLine());
        case 3:
            return Integer.valueOf(range.getEndLine());
        default:
            // Column 4, and any higher index, shows the range's offset in the Elapsed column.
            return Long.valueOf(range.getOffset());
        }
    }
}
