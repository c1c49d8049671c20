/*
 * Exposes a list of row lists as a read-only Swing table, with headers taken from a separate name
 * list. Cells are read straight from the rows on each request.
 */
package app.ui;

import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ListTableModel4 implements TableModel {

    private List _list;
    private List<String> _columns;

    public ListTableModel4(List list, List<String> columnNames) {
        this._list = list;
        this._columns = columnNames;
    }

    @Override
    public int getRowCount() {
        return _list.size();
    }

    @Override
    public int getColumnCount() {
        return _columns.size();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return _columns.get(columnIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        // Each row must be a List; a null row yields null for every cell.
        List row = (List) this._list.get(rowIndex);
        if (null != row) {
            value = row.get(columnIndex);
            // FormattedValue4 wrappers are unwrapped, so the table receives the underlying value.
            if (value instanceof FormattedValue4)
                value = ((FormattedValue4) value).getValue();
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    /**
     * Listeners are not stored, so this model never notifies views when the backing lists change.
     */
    @Override
    public void addTableModelListener(TableModelListener l) {
    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
    }
}
