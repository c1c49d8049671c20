// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows a MultiTableModel as a row header table (its header columns) beside the main table (its
 * regular columns), both over the same rows, so that they scroll, sort and filter together.
 */
public class TableScrollPane extends JScrollPane {
    protected MultiTableModel _model;
    protected JTable _mainTable;
    protected JTable _rowHeaderTable;
    protected boolean _sortable;

    public TableScrollPane(MultiTableModel model) {
        this(model, false);
    }

    public TableScrollPane(MultiTableModel model, boolean sortable) {
        _model = model;
        _sortable = sortable;
        ColumnsModel header = new ColumnsModel(model, MultiTableModel.HEADER_COLUMN);
        if (header.getColumnCount() > 0) {
            _rowHeaderTable = createTable(header, sortable, MultiTableModel.HEADER_COLUMN, 0);
        }
        if (_rowHeaderTable != null) {
            setRowHeaderView(_rowHeaderTable);
            setCorner(UPPER_LEFT_CORNER, _rowHeaderTable.getTableHeader());
            _rowHeaderTable.setPreferredScrollableViewportSize(_rowHeaderTable.getPreferredSize());
        }
        _mainTable = createTable(new ColumnsModel(model, MultiTableModel.REGULAR_COLUMN), sortable, MultiTableModel.REGULAR_COLUMN, 0);
        setViewportView(_mainTable);
    }

    /** Makes the table for the columns of one type (HEADER_COLUMN, REGULAR_COLUMN...). */
    protected JTable createTable(TableModel model, boolean sortable, int columnType, int tableIndex) {
        return createTable(model, sortable);
    }

    protected JTable createTable(TableModel model, boolean sortable) {
        SortableTable table = new SortableTable(model);
        table.setSortable(sortable);
        return table;
    }

    public MultiTableModel getTableModel() {
        return _model;
    }

    public JTable getMainTable() {
        return _mainTable;
    }

    public JTable getRowHeaderTable() {
        return _rowHeaderTable;
    }

    /** The SortableTableModel that the pane's model is or wraps, or null. */
    public SortableTableModel getSortableTableModel() {
        return (SortableTableModel) TableModelWrapperUtils.getActualTableModel(_model, SortableTableModel.class);
    }

    public void setRowSelectionAllowed(boolean allowed) {
        _mainTable.setRowSelectionAllowed(allowed);
        if (_rowHeaderTable != null)
            _rowHeaderTable.setRowSelectionAllowed(allowed);
    }

    public void setCellSelectionEnabled(boolean enabled) {
        _mainTable.setCellSelectionEnabled(enabled);
        if (_rowHeaderTable != null)
            _rowHeaderTable.setCellSelectionEnabled(enabled);
    }

    /** The columns of one type of a MultiTableModel, as a model of their own. */
    static class ColumnsModel extends AbstractTableModel implements TableModelWrapper, TableModelListener {
        private final MultiTableModel _model;
        private final int _type;
        private int[] _columns;

        ColumnsModel(MultiTableModel model, int type) {
            _model = model;
            _type = type;
            findColumns();
            model.addTableModelListener(this);
        }

        private void findColumns() {
            List<Integer> columns = new ArrayList<Integer>();
            for (int i = 0; i < _model.getColumnCount(); i++)
                if (_model.getColumnType(i) == _type)
                    columns.add(i);
            _columns = columns.stream().mapToInt(Integer::intValue).toArray();
        }

        public TableModel getActualModel() {
            return _model;
        }

        int getActualColumnAt(int column) {
            return _columns[column];
        }

        public int getRowCount() {
            return _model.getRowCount();
        }

        public int getColumnCount() {
            return _columns.length;
        }

        public String getColumnName(int column) {
            return _model.getColumnName(_columns[column]);
        }

        public Class<?> getColumnClass(int column) {
            return _model.getColumnClass(_columns[column]);
        }

        public Object getValueAt(int row, int column) {
            return _model.getValueAt(row, _columns[column]);
        }

        public void setValueAt(Object value, int row, int column) {
            _model.setValueAt(value, row, _columns[column]);
        }

        public boolean isCellEditable(int row, int column) {
            return _model.isCellEditable(row, _columns[column]);
        }

        public void tableChanged(TableModelEvent e) {
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                findColumns();
                fireTableStructureChanged();
            } else if (e.getColumn() == TableModelEvent.ALL_COLUMNS) {
                fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), TableModelEvent.ALL_COLUMNS, e.getType()));
            } else {
                for (int i = 0; i < _columns.length; i++)
                    if (_columns[i] == e.getColumn())
                        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), i, e.getType()));
            }
        }
    }
}
