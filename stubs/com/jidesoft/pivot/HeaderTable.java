// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import com.jidesoft.grid.JideTable;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The row or column header of a pivot table. A group is named at its first cell, with a handle
 * that expands or collapses it on a click; totals are named as such.
 */
public class HeaderTable extends JideTable {
    private final PivotTablePane _pane;
    private final HeaderTableModel _model;
    private final boolean _rowHeader;

    public HeaderTable(PivotTablePane pane, HeaderTableModel model, boolean rowHeader) {
        super(model);
        _pane = pane;
        _model = model;
        _rowHeader = rowHeader;
        setDefaultRenderer(Object.class, new Renderer());
        setRowSelectionAllowed(false);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column < 0 || !isFirstOfGroup(row, column))
                    return;
                HeaderTableModel.Node node = (HeaderTableModel.Node) _model.getExpandable(row, convertColumnIndexToModel(column));
                if (node != null && node.hasChildren()) {
                    _model.setExpanded(node, !node.isExpanded());
                    updated();
                }
            }
        });
    }

    private boolean isFirstOfGroup(int row, int column) {
        int index = _rowHeader ? row : column;
        if (index == 0)
            return true;
        int level = _rowHeader ? column : row;
        Object node = _rowHeader ? _model.getExpandable(row, level) : _model.getExpandable(level, column);
        Object before = _rowHeader ? _model.getExpandable(row - 1, level) : _model.getExpandable(level, column - 1);
        return node == null || node != before || _model.isSubtotalRowOrColumn(index);
    }

    private void updated() {
        _model._pivot.layoutChanged();
        if (_rowHeader)
            _pane.rowHeaderUpdated();
        else
            _pane.columnHeaderUpdated();
    }

    public void expandAll() {
        _model.setAllExpanded(_model._root, true);
        updated();
    }

    public void collapseAll() {
        _model.setAllExpanded(_model._root, false);
        updated();
    }

    private class Renderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
            super.getTableCellRendererComponent(table, null, false, false, row, column);
            int index = _rowHeader ? row : column;
            int level = _rowHeader ? convertColumnIndexToModel(column) : row;
            boolean total = _model.isGrandTotalRowOrColumn(index) || _model.isSubtotalRowOrColumn(index);
            setBackground(UIManager.getColor("TableHeader.background"));
            setFont(getFont().deriveFont(total ? Font.BOLD : Font.PLAIN));
            setIcon(null);
            setHorizontalAlignment(JLabel.LEADING);
            HeaderTableModel.Node node = (HeaderTableModel.Node) (_rowHeader ? _model.getExpandable(row, level) : _model.getExpandable(level, column));
            if (_model.isGrandTotalRowOrColumn(index)) {
                if (level == 0)
                    setText("Grand Total");
            } else if (_model.isSubtotalRowOrColumn(index)) {
                if (node != null && level == _model.lineAt(index)._node._level)
                    setText(node + " Total");
            } else if (node != null && isFirstOfGroup(row, column)) {
                setText(node.toString());
                if (node.hasChildren())
                    setIcon(UIManager.getIcon(node.isExpanded() ? "Tree.expandedIcon" : "Tree.collapsedIcon"));
            } else if (node == null && value != null) {
                setText(String.valueOf(value));
            }
            return this;
        }
    }
}
