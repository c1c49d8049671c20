// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultRowSorter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A table sorted by a click on a column header. Where the model is or wraps a
 * SortableTableModel that model sorts (by the model's column index), so tables that share it
 * stay in step; otherwise the table sorts its own rows.
 */
public class SortableTable extends ContextSensitiveTable {
    private boolean _sortable = true;
    private boolean _autoResort = true;

    public SortableTable() {
        installSorting();
    }

    public SortableTable(TableModel model) {
        super(model);
        installSorting();
    }

    public SortableTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        installSorting();
    }

    private void installSorting() {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                // once the table sorts its own rows, the header's own handler toggles the order
                if (getRowSorter() != null && getSortableTableModel() == null)
                    return;
                if (_sortable && column >= 0 && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1
                        && getTableHeader().getCursor().getType() != java.awt.Cursor.E_RESIZE_CURSOR)
                    sortColumn(column);
            }
        });
    }

    public boolean isSortable() {
        return _sortable;
    }

    /** Whether the rows are sorted again when the values change. */
    public void setAutoResort(boolean autoResort) {
        _autoResort = autoResort;
        if (getRowSorter() instanceof DefaultRowSorter)
            ((DefaultRowSorter<?, ?>) getRowSorter()).setSortsOnUpdates(autoResort);
        SortableTableModel sortable = getSortableTableModel();
        if (sortable != null)
            sortable.setSortingPaused(!autoResort);
    }

    public void setSortable(boolean sortable) {
        _sortable = sortable;
        if (!sortable && getRowSorter() != null)
            setRowSorter(null);
    }

    public void setModel(TableModel model) {
        if (getRowSorter() != null)
            setRowSorter(null);
        super.setModel(model);
    }

    /** The SortableTableModel that the model is or wraps, or null. */
    public SortableTableModel getSortableTableModel() {
        return (SortableTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), SortableTableModel.class);
    }

    /** Sorts by the column shown at the view index: ascending first, then descending, then unsorted. */
    public void sortColumn(int column) {
        if (column < 0 || column >= getColumnCount())
            return;
        column = convertColumnIndexToModel(column);
        SortableTableModel sortable = getSortableTableModel();
        if (sortable != null) {
            sortable.sortColumn(column);
            return;
        }
        if (getRowSorter() == null) {
            TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(getModel());
            sorter.setSortsOnUpdates(_autoResort);
            setRowSorter(sorter);
        }
        RowSorter<?> sorter = getRowSorter();
        if (!sorter.getSortKeys().isEmpty() && sorter.getSortKeys().get(0).getColumn() == column
                && sorter.getSortKeys().get(0).getSortOrder() == SortOrder.DESCENDING)
            sorter.setSortKeys(null);
        else
            sorter.toggleSortOrder(column);
    }

    /** The row of the model below the sorting that the view row shows. */
    public int getActualRowAt(int row) {
        if (row < 0 || row >= getRowCount())
            return -1;
        row = convertRowIndexToModel(row);
        return getModel() instanceof SortableTableModel ? ((SortableTableModel) getModel()).getActualRowAt(row) : row;
    }
}
