// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Shows only the rows of a model whose text, in some visible column, contains the filter text
 * (case aside). With no filter text every row shows.
 */
public class FilterableTableModel extends DefaultTableModelWrapper {
    protected String _filterText;
    protected int[] _filterColumns;
    private boolean _filteringPaused;

    public FilterableTableModel(TableModel model) {
        super(model);
    }

    /** Whether the column takes part in filtering. */
    public boolean isColumnVisible(int column) {
        return true;
    }

    /** Filters on text in the given columns (all when null); a blank text shows every row. */
    public void setFilterText(String text, int[] columns) {
        _filterText = text == null || text.trim().length() == 0 ? null : text.trim().toLowerCase();
        _filterColumns = columns;
        refresh();
    }

    public String getFilterText() {
        return _filterText;
    }

    /**
     * While paused, changes below keep the rows shown as they are (rows added show too) instead
     * of filtering again; going on filters again.
     */
    public void setFilteringPaused(boolean paused) {
        _filteringPaused = paused;
        if (!paused && _filterText != null)
            refresh();
    }

    /** Applies the filter again to the rows of the model below. */
    public void refresh() {
        if (_filterText == null) {
            _indexes = null;
        } else {
            int n = _model.getRowCount();
            int[] rows = new int[n];
            int count = 0;
            for (int row = 0; row < n; row++)
                if (shouldInclude(row))
                    rows[count++] = row;
            _indexes = java.util.Arrays.copyOf(rows, count);
        }
        fireTableDataChanged();
    }

    protected boolean shouldInclude(int row) {
        for (int column = 0; column < _model.getColumnCount(); column++)
            if (filtersColumn(column) && matches(_model.getValueAt(row, column)))
                return true;
        return false;
    }

    protected boolean filtersColumn(int column) {
        if (!isColumnVisible(column))
            return false;
        if (_filterColumns == null)
            return true;
        for (int c : _filterColumns)
            if (c == column)
                return true;
        return false;
    }

    protected boolean matches(Object value) {
        return value != null && value.toString().toLowerCase().contains(_filterText);
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            _indexes = null;
            fireTableStructureChanged();
        } else if (_filterText == null) {
            super.tableChanged(e);
        } else if (_filteringPaused && e.getType() != TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE) {
            shiftIndexes(e);
            fireTableDataChanged();
        } else if (_filteringPaused) {
            int n = _model.getRowCount();
            _indexes = java.util.Arrays.stream(_indexes).filter(r -> r < n).toArray();
            fireTableDataChanged();
        } else {
            refresh();
        }
    }
}
