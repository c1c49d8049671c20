// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.comparator.ObjectComparatorManager;
import java.util.Comparator;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Wraps a model and shows its rows through an index map: view row i is row _indexes[i] of the
 * wrapped model. With no map (null) the rows pass through unchanged.
 */
public class DefaultTableModelWrapper extends AbstractTableModel
        implements TableModelWrapper, MultiTableModel, TableModelListener {
    protected TableModel _model;
    protected int[] _indexes;

    public DefaultTableModelWrapper(TableModel model) {
        _model = model;
        if (model != null)
            model.addTableModelListener(this);
    }

    public TableModel getActualModel() {
        return _model;
    }

    public int[] getIndexes() {
        return _indexes;
    }

    public void setIndexes(int[] indexes) {
        _indexes = indexes;
    }

    public int getActualRowAt(int row) {
        if (_indexes == null)
            return row;
        return row >= 0 && row < _indexes.length ? _indexes[row] : -1;
    }

    public int getVisualRowAt(int actualRow) {
        if (_indexes == null)
            return actualRow;
        for (int i = 0; i < _indexes.length; i++)
            if (_indexes[i] == actualRow)
                return i;
        return -1;
    }

    /**
     * Keeps the view order over rows inserted into or deleted from the model below: an inserted
     * row shows in front of the row it went in front of, or last.
     */
    protected void shiftIndexes(TableModelEvent e) {
        int first = e.getFirstRow(), count = e.getLastRow() - first + 1;
        boolean insert = e.getType() == TableModelEvent.INSERT;
        java.util.List<Integer> rows = new java.util.ArrayList<Integer>();
        boolean placed = !insert;
        for (int r : _indexes) {
            if (!placed && r == first) {
                for (int i = 0; i < count; i++)
                    rows.add(first + i);
                placed = true;
            }
            if (insert)
                rows.add(r >= first ? r + count : r);
            else if (r < first || r >= first + count)
                rows.add(r >= first ? r - count : r);
        }
        for (int i = 0; !placed && i < count; i++)
            rows.add(first + i);
        _indexes = rows.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The comparator used to order the values of a column. */
    protected Comparator getComparator(int column) {
        return NATURAL;
    }

    /** Orders values by the comparators registered for their class. */
    static final Comparator<Object> NATURAL = ObjectComparatorManager::compare;

    public int getRowCount() {
        return _indexes != null ? _indexes.length : _model.getRowCount();
    }

    public int getColumnCount() {
        return _model.getColumnCount();
    }

    public String getColumnName(int column) {
        return _model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return _model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        int actual = getActualRowAt(row);
        return actual < 0 ? null : _model.getValueAt(actual, column);
    }

    public void setValueAt(Object value, int row, int column) {
        int actual = getActualRowAt(row);
        if (actual >= 0)
            _model.setValueAt(value, actual, column);
    }

    public boolean isCellEditable(int row, int column) {
        int actual = getActualRowAt(row);
        return actual >= 0 && _model.isCellEditable(actual, column);
    }

    public int getColumnType(int column) {
        return _model instanceof MultiTableModel ? ((MultiTableModel) _model).getColumnType(column) : REGULAR_COLUMN;
    }

    public int getTableIndex(int column) {
        return _model instanceof MultiTableModel ? ((MultiTableModel) _model).getTableIndex(column) : 0;
    }

    /** A change below drops the index map and passes the event on as a whole-table change. */
    public void tableChanged(TableModelEvent e) {
        if (_indexes != null || e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getType() != TableModelEvent.UPDATE) {
            _indexes = null;
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
                fireTableStructureChanged();
            else
                fireTableDataChanged();
        } else {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        }
    }
}
