// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Shows the columns of a model that are added to it; addAllColumns adds every one. */
public class CalculatedTableModel extends AbstractTableModel implements TableModelWrapper, TableModelListener {
    protected TableModel _model;
    private boolean _allColumns;

    public CalculatedTableModel(TableModel model) {
        _model = model;
        model.addTableModelListener(this);
    }

    public TableModel getActualModel() {
        return _model;
    }

    /**
     * There are no columns until this runs, as in JIDE, but this stub cannot add columns singly.
     */
    public void addAllColumns() {
        _allColumns = true;
        fireTableStructureChanged();
    }

    public int getRowCount() {
        return _model.getRowCount();
    }

    public int getColumnCount() {
        return _allColumns ? _model.getColumnCount() : 0;
    }

    public String getColumnName(int column) {
        return _model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return _model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return _model.getValueAt(row, column);
    }

    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
}
