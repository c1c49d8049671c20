// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/** Shows the rows of a model sorted by one or more columns, each ascending or descending. */
public class SortableTableModel extends DefaultTableModelWrapper {
    /** A sorted column and its direction. */
    public static class SortItem {
        int _column;
        boolean _ascending;

        SortItem(int column, boolean ascending) {
            _column = column;
            _ascending = ascending;
        }

        public int getColumn() {
            return _column;
        }

        public boolean isAscending() {
            return _ascending;
        }
    }

    private final List<SortItem> _sortItems = new ArrayList<SortItem>();
    private final EventListenerList _sortListeners = new EventListenerList();
    private boolean _sortingPaused;

    public SortableTableModel(TableModel model) {
        super(model);
    }

    public List<SortItem> getSortingColumns() {
        return _sortItems;
    }

    /** This model always orders values by getComparator, so the flag changes nothing. */
    public void setAlwaysUseComparators(boolean always) {
    }

    /** While paused, changes below keep the current order instead of sorting again. */
    public void setSortingPaused(boolean paused) {
        _sortingPaused = paused;
        if (!paused)
            resort();
    }

    private SortItem item(int column) {
        for (SortItem item : _sortItems)
            if (item._column == column)
                return item;
        return null;
    }

    public boolean isColumnSorted(int column) {
        return item(column) != null;
    }

    public boolean isColumnAscending(int column) {
        SortItem item = item(column);
        return item == null || item._ascending;
    }

    /** Sorts by the column alone: ascending first, then descending, then unsorted. */
    public void sortColumn(int column) {
        SortItem item = item(column);
        if (item != null && !item._ascending) {
            fireSortChanging();
            _sortItems.clear();
            resort();
            fireSortChanged();
        } else {
            sortColumn(column, true, item == null);
        }
    }

    /** Sorts by the column; with reset the other sorted columns are dropped first. */
    public void sortColumn(int column, boolean reset, boolean ascending) {
        if (column < 0 || column >= getColumnCount())
            return;
        fireSortChanging();
        if (reset)
            _sortItems.clear();
        SortItem item = item(column);
        if (item != null)
            item._ascending = ascending;
        else
            _sortItems.add(new SortItem(column, ascending));
        resort();
        fireSortChanged();
    }

    /** Drops the sorting: the rows show in the model's order. */
    public void reset() {
        fireSortChanging();
        _sortItems.clear();
        resort();
        fireSortChanged();
    }

    /** Orders the rows again by the sorted columns. */
    public void resort() {
        if (_sortItems.isEmpty()) {
            _indexes = null;
        } else {
            int n = _model.getRowCount();
            Integer[] rows = new Integer[n];
            for (int i = 0; i < n; i++)
                rows[i] = i;
            Arrays.sort(rows, new Comparator<Integer>() {
                @SuppressWarnings("unchecked")
                public int compare(Integer a, Integer b) {
                    for (SortItem item : _sortItems) {
                        int c = getComparator(item._column).compare(_model.getValueAt(a, item._column), _model.getValueAt(b, item._column));
                        if (c != 0)
                            return item._ascending ? c : -c;
                    }
                    return a - b;
                }
            });
            int[] indexes = new int[n];
            for (int i = 0; i < n; i++)
                indexes[i] = rows[i];
            _indexes = indexes;
        }
        fireTableDataChanged();
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            _sortItems.clear();
            _indexes = null;
            fireTableStructureChanged();
        } else if (_sortingPaused && _indexes != null && e.getType() != TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE) {
            shiftIndexes(e);
            fireTableDataChanged();
        } else if (_sortingPaused && _indexes != null && _indexes.length == _model.getRowCount()) {
            fireTableDataChanged();
        } else {
            resort();
        }
    }

    public void addSortListener(SortListener l) {
        _sortListeners.add(SortListener.class, l);
    }

    protected void fireSortChanging() {
        for (SortListener l : _sortListeners.getListeners(SortListener.class))
            l.sortChanging(new SortEvent(this));
    }

    protected void fireSortChanged() {
        for (SortListener l : _sortListeners.getListeners(SortListener.class))
            l.sortChanged(new SortEvent(this));
    }
}
