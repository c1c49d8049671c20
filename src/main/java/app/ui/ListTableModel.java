/*
 * Abstract table model that shows one row for each element of a replaceable list, with column
 * metadata kept in a DefaultTableColumnModel of DataColumn entries. Subclasses add columns and
 * implement getColumnValue. getValueAt fetches the row item through getItem and passes it, with
 * the column index, to that method. setList swaps in the whole list and fires a full data-changed
 * event, so attached tables reread every row.
 */
package app.ui;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

public abstract class ListTableModel extends BaseTableModel {

    protected DefaultTableColumnModel columnModel;
    protected List _list;

    public void setList(List list) {
        _list = list;
        fireTableDataChanged();
    }

    public List getList() {
        return _list;
    }

    @Override
    public Class getColumnClass(int i) {
        // Every column added must be a DataColumn, or this cast fails; its dataType gives the
        // column class.
        return (Class) ((DataColumn) columnModel.getColumn(i)).dataType;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int i) {
        return (String) columnModel.getColumn(i).getHeaderValue();
    }

    public int getColumnWidth(int i) {
        return columnModel.getColumn(i).getWidth();
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public ListTableModel() {
        columnModel = new DefaultTableColumnModel();
        _list = null;
    }

    public void onStructureChanged() {
    }

    public void onRowInserted(int i) {
    }

    public void onRowRemoved(int i) {
    }

    public void addColumn(DataColumn datacolumn) {
        columnModel.addColumn(datacolumn);
    }

    public void removeColumn(DataColumn datacolumn) {
        columnModel.removeColumn(datacolumn);
    }

    @Override
    public int getRowCount() {
        // With no list set the table reports zero rows instead of failing.
        return _list != null ? _list.size() : 0;
    }

    @Override
    public Object getValueAt(int i, int j) {
        Object value = null;
        Object item = getItem(i);
        if (item != null) {
            value = getColumnValue(item, j);
        }
        return value;
    }

    public abstract Object getColumnValue(Object obj, int i);

    public Object getItem(int i) {
        Object item = null;
        // Indexes outside the list, and a missing list, give null, which getValueAt returns as an
        // empty cell instead of throwing.
        if (_list != null && i >= 0 && i < _list.size()) {
            item = _list.get(i);
        }
        return item;
    }
}
