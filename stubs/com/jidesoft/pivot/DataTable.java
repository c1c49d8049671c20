// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.JideTable;
import java.awt.Component;
import java.awt.Font;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** The summarized values of a pivot table, formatted by their data field's converter. */
public class DataTable extends JideTable {
    private final PivotTablePane _pane;
    private final PivotDataModel _pivot;

    public DataTable(PivotTablePane pane, PivotDataModel pivot) {
        super(pivot.getDataTableModel());
        _pane = pane;
        _pivot = pivot;
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
                int c = convertColumnIndexToModel(column);
                PivotField field = _pivot.getDataFieldAt(c);
                Object text = value == null || field == null ? value
                        : ObjectConverterManager.toString(value, value.getClass(), field.getConverterContext());
                super.getTableCellRendererComponent(table, text, selected, focus, row, column);
                HeaderTableModel rows = _pivot.getRowHeaderTableModel();
                HeaderTableModel columns = _pivot.getColumnHeaderTableModel();
                boolean total = rows.isGrandTotalRowOrColumn(row) || rows.isSubtotalRowOrColumn(row)
                        || columns.isGrandTotalRowOrColumn(c) || columns.isSubtotalRowOrColumn(c);
                setFont(getFont().deriveFont(total ? Font.BOLD : Font.PLAIN));
                setHorizontalAlignment(value instanceof Number ? JLabel.TRAILING : JLabel.LEADING);
                return this;
            }
        });
    }

    /** The pane lays out the headers itself, so the table puts no header of its own in it. */
    protected void configureEnclosingScrollPane() {
    }

    /** Orders the group of the row among its siblings by their values in the column. */
    public void sortBy(int row, int column, boolean ascending) {
        HeaderTableModel rows = _pivot.getRowHeaderTableModel();
        if (row < 0 || row >= rows._lines.size() || column < 0 || column >= getModel().getColumnCount())
            return;
        HeaderTableModel.Node node = rows._lines.get(row)._node;
        if (node.up() == null)
            return;
        List<HeaderTableModel.Node> siblings = node.up()._children;
        siblings.sort((a, b) -> {
            int c = PivotDataModel.NATURAL.compare(_pivot.summarize(new HeaderTableModel.Line(a, HeaderTableModel.NORMAL), column),
                    _pivot.summarize(new HeaderTableModel.Line(b, HeaderTableModel.NORMAL), column));
            return ascending ? c : -c;
        });
        _pivot.layoutChanged();
        _pane.rowHeaderUpdated();
    }
}
