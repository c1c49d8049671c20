// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * A table of rows that form a tree: the top rows are given, and the children of each expanded
 * row show right below it. Subclasses give the columns.
 */
public abstract class TreeTableModel extends AbstractTableModel implements MultiTableModel {
    protected List<Object> _originalRows = new ArrayList<Object>();
    protected List<Object> _rows = new ArrayList<Object>();
    private List<Integer> _levels = new ArrayList<Integer>();

    public TreeTableModel() {
    }

    public TreeTableModel(List<?> rows) {
        setOriginalRows(rows);
    }

    @SuppressWarnings("unchecked")
    public void setOriginalRows(List<?> rows) {
        _originalRows = rows == null ? new ArrayList<Object>() : (List<Object>) rows;
        refresh();
    }

    public List<?> getOriginalRows() {
        return _originalRows;
    }

    /** The rows that show now, in table order. */
    public List<?> getRows() {
        return _rows;
    }

    public Row getRowAt(int index) {
        return index >= 0 && index < _rows.size() ? (Row) _rows.get(index) : null;
    }

    public int getRowIndex(Object row) {
        return _rows.indexOf(row);
    }

    /** Lays out the shown rows again from the top rows and their expanded state. */
    public void refresh() {
        fireTableDataChanged();
    }

    /** The rows are laid out again before a change other than of single cells is told. */
    public void fireTableChanged(TableModelEvent e) {
        if (e.getType() != TableModelEvent.UPDATE || e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE)
            layoutRows();
        super.fireTableChanged(e);
    }

    private void layoutRows() {
        List<Object> rows = new ArrayList<Object>();
        List<Integer> levels = new ArrayList<Integer>();
        for (Object row : _originalRows)
            addShown(rows, levels, row, 0);
        _rows = rows;
        _levels = levels;
    }

    private void addShown(List<Object> rows, List<Integer> levels, Object row, int level) {
        rows.add(row);
        levels.add(level);
        if (row instanceof Expandable && ((Expandable) row).isExpanded()) {
            List<?> children = ((Expandable) row).getChildren();
            if (children != null)
                for (Object child : children)
                    addShown(rows, levels, child, level + 1);
        }
    }

    /** How deep the shown row is below the top rows, which are level 0. */
    int getLevelAt(int index) {
        return index >= 0 && index < _levels.size() ? _levels.get(index) : 0;
    }

    public void expandRow(ExpandableRow row, boolean expanded) {
        if (row != null && row.isExpanded() != expanded) {
            row.setExpanded(expanded);
            refresh();
        }
    }

    public void expandAll() {
        setExpandedAll(_originalRows, true);
        refresh();
    }

    public void collapseAll() {
        setExpandedAll(_originalRows, false);
        refresh();
    }

    private static void setExpandedAll(List<?> rows, boolean expanded) {
        if (rows != null)
            for (Object row : rows)
                if (row instanceof Expandable && ((Expandable) row).hasChildren()) {
                    ((Expandable) row).setExpanded(expanded);
                    setExpandedAll(((Expandable) row).getChildren(), expanded);
                }
    }

    /** Orders the top rows, and the children of every row, by the column's values. */
    void sort(final int column, final boolean ascending) {
        sortRows(_originalRows, new java.util.Comparator<Object>() {
            @SuppressWarnings("unchecked")
            public int compare(Object a, Object b) {
                int c = DefaultTableModelWrapper.NATURAL.compare(((Row) a).getValueAt(column), ((Row) b).getValueAt(column));
                return ascending ? c : -c;
            }
        });
        refresh();
    }

    private static void sortRows(List<?> rows, java.util.Comparator<Object> comparator) {
        if (rows == null)
            return;
        rows.sort(comparator);
        for (Object row : rows)
            if (row instanceof Expandable)
                sortRows(((Expandable) row).getChildren(), comparator);
    }

    public void addRow(Object row) {
        _originalRows.add(row);
        refresh();
    }

    public void removeRow(Object row) {
        if (!_originalRows.remove(row) && row instanceof Row && ((Row) row).getParent() != null)
            ((Row) row).getParent().getChildren().remove(row);
        refresh();
    }

    public int getRowCount() {
        return _rows.size();
    }

    public Object getValueAt(int row, int column) {
        Row r = getRowAt(row);
        return r == null ? null : r.getValueAt(column);
    }

    public void setValueAt(Object value, int row, int column) {
        Row r = getRowAt(row);
        if (r != null) {
            r.setValueAt(value, column);
            fireTableCellUpdated(row, column);
        }
    }

    public boolean isCellEditable(int row, int column) {
        Row r = getRowAt(row);
        return r != null && r.isCellEditable(column);
    }

    public int getColumnType(int column) {
        return REGULAR_COLUMN;
    }

    public int getTableIndex(int column) {
        return 0;
    }
}
