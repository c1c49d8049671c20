// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Shows a MultiTableModel as a row header table beside the main table: both are built over the
 * whole model, the row header keeps its header columns and the main table its regular ones, so
 * their rows scroll, sort and filter together.
 */
public class TableScrollPane extends JScrollPane {
    protected MultiTableModel _model;
    public JTable _mainTable;
    public JTable _rowHeaderTable;
    protected boolean _sortable;
    private boolean _tablesCreated;

    public TableScrollPane(MultiTableModel model) {
        this(model, false);
    }

    /** When sortable, the pane sorts all its tables through a SortableTableModel over the model. */
    public TableScrollPane(MultiTableModel model, boolean sortable) {
        _model = sortable && TableModelWrapperUtils.getActualTableModel(model, SortableTableModel.class) == null
                ? new SortableTableModel(model) : model;
        _sortable = sortable;
        if (hasColumns(MultiTableModel.HEADER_COLUMN))
            setRowHeader(createViewport());
    }

    /**
     * Builds the tables on first use rather than in the constructor, so that a subclass's
     * createTable may read the fields its own constructor sets.
     */
    private void createTables() {
        if (_tablesCreated)
            return;
        _tablesCreated = true;
        if (hasColumns(MultiTableModel.HEADER_COLUMN))
            _rowHeaderTable = keepColumns(createTable(_model, _sortable, MultiTableModel.HEADER_COLUMN, 0), MultiTableModel.HEADER_COLUMN);
        if (_rowHeaderTable != null) {
            setRowHeaderView(_rowHeaderTable);
            setCorner(UPPER_LEFT_CORNER, _rowHeaderTable.getTableHeader());
        }
        // Columns of any type other than header or regular, such as footer columns, get no table
        // here, while JIDE's pane shows footer columns in a row footer table on the right.
        _mainTable = keepColumns(createTable(_model, _sortable, MultiTableModel.REGULAR_COLUMN, 0), MultiTableModel.REGULAR_COLUMN);
        setViewportView(_mainTable);
        syncColumnWidths();
    }

    public void addNotify() {
        createTables();
        super.addNotify();
    }

    public boolean isSortable() {
        return _sortable;
    }

    /** Fits the row header's width to its columns after they changed. */
    public void syncColumnWidths() {
        if (_rowHeaderTable != null)
            _rowHeaderTable.setPreferredScrollableViewportSize(_rowHeaderTable.getPreferredSize());
        revalidate();
    }

    private boolean hasColumns(int type) {
        for (int i = 0; i < _model.getColumnCount(); i++)
            if (_model.getColumnType(i) == type)
                return true;
        return false;
    }

    /**
     * Leaves the table (built over the whole model) only the columns of the type, now and after
     * each change of the model's columns. The tables sort only together, through a
     * SortableTableModel under the pane's model (or a tree table through its tree), so that their
     * rows stay in step.
     */
    private JTable keepColumns(final JTable table, final int type) {
        if (table == null)
            return null;
        if (table instanceof SortableTable && !(table instanceof TreeTable))
            ((SortableTable) table).setSortable(_sortable && ((SortableTable) table).getSortableTableModel() != null);
        for (int i = table.getColumnCount() - 1; i >= 0; i--) {
            TableColumn column = table.getColumnModel().getColumn(i);
            if (column.getModelIndex() >= _model.getColumnCount() || _model.getColumnType(column.getModelIndex()) != type)
                table.removeColumn(column);
        }
        table.setAutoCreateColumnsFromModel(false);
        _model.addTableModelListener(e -> {
            if (e.getFirstRow() != TableModelEvent.HEADER_ROW)
                return;
            TableColumnModel columns = table.getColumnModel();
            while (columns.getColumnCount() > 0)
                columns.removeColumn(columns.getColumn(0));
            for (int i = 0; i < _model.getColumnCount(); i++)
                if (_model.getColumnType(i) == type) {
                    TableColumn column = new TableColumn(i);
                    column.setHeaderValue(_model.getColumnName(i));
                    columns.addColumn(column);
                }
            syncColumnWidths();
        });
        return table;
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
        createTables();
        return _mainTable;
    }

    public JTable getRowHeaderTable() {
        createTables();
        return _rowHeaderTable;
    }

    /** The SortableTableModel that the pane's model is or wraps, or null. */
    public SortableTableModel getSortableTableModel() {
        return (SortableTableModel) TableModelWrapperUtils.getActualTableModel(_model, SortableTableModel.class);
    }

    public void setRowSelectionAllowed(boolean allowed) {
        createTables();
        _mainTable.setRowSelectionAllowed(allowed);
        if (_rowHeaderTable != null)
            _rowHeaderTable.setRowSelectionAllowed(allowed);
    }

    public void setCellSelectionEnabled(boolean enabled) {
        createTables();
        _mainTable.setCellSelectionEnabled(enabled);
        if (_rowHeaderTable != null)
            _rowHeaderTable.setCellSelectionEnabled(enabled);
    }
}
