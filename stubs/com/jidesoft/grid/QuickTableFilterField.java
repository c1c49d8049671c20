// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.swing.JidePopupMenu;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.TableModel;

/**
 * A quick filter over a table model: its display model shows only the rows whose text, in the
 * filtered columns, contains the typed text.
 */
public class QuickTableFilterField extends QuickFilterField {
    protected TableModel _tableModel;
    private FilterableTableModel _displayTableModel;
    private int[] _columnIndices;

    public QuickTableFilterField(TableModel model) {
        _tableModel = model;
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    public FilterableTableModel getDisplayTableModel() {
        if (_displayTableModel == null)
            _displayTableModel = createDisplayTableModel(_tableModel);
        return _displayTableModel;
    }

    protected FilterableTableModel createDisplayTableModel(TableModel model) {
        return new FilterableTableModel(model);
    }

    /** Filters only these columns; null filters all. */
    public void setColumnIndices(int[] columns) {
        _columnIndices = columns;
        if (_displayTableModel != null)
            applyFilter(getSearchingText());
    }

    public boolean shouldColumnBeIncluded(int column) {
        if (_columnIndices == null)
            return true;
        for (int c : _columnIndices)
            if (c == column)
                return true;
        return false;
    }

    /** A check item for each column: whether the filter looks at it. */
    public JidePopupMenu createContextMenu() {
        JidePopupMenu menu = super.createContextMenu();
        for (int i = 0; i < _tableModel.getColumnCount(); i++) {
            final int column = i;
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(_tableModel.getColumnName(i), shouldColumnBeIncluded(i));
            item.addActionListener(e -> {
                int[] columns = java.util.stream.IntStream.range(0, _tableModel.getColumnCount())
                        .filter(c -> c == column ? item.isSelected() : shouldColumnBeIncluded(c)).toArray();
                setColumnIndices(columns);
            });
            menu.add(item);
        }
        return menu;
    }

    public void applyFilter(String text) {
        getDisplayTableModel().setFilterText(text, _columnIndices);
    }
}
