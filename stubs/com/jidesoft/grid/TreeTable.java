// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table over a TreeTableModel: the tree column shows each row indented by its level, with a
 * handle that expands or collapses it on a click. Sorting orders the rows among their siblings.
 */
public class TreeTable extends SortableTable {
    private static final int INDENT = 16;
    private boolean _showsRootHandles = true;
    private boolean _showTreeLines = true;
    private int _sortColumn = -1;
    private boolean _ascending;
    private final TreeCell _treeCell = new TreeCell();

    public TreeTable() {
        installTree();
    }

    public TreeTable(TableModel model) {
        super(model);
        installTree();
    }

    private void installTree() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column < 0 || convertColumnIndexToModel(column) != getTreeColumn())
                    return;
                Row r = getRowAt(row);
                Rectangle cell = getCellRect(row, column, false);
                int handles = getLevel(row) + (_showsRootHandles ? 1 : 0);
                if (r instanceof ExpandableRow && ((ExpandableRow) r).hasChildren()
                        && (e.getX() - cell.x < handles * INDENT || e.getClickCount() == 2)) {
                    TreeTableModel model = getTreeTableModel();
                    if (model != null)
                        model.expandRow((ExpandableRow) r, !((ExpandableRow) r).isExpanded());
                }
            }
        });
    }

    public TreeTableModel getTreeTableModel() {
        return (TreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), TreeTableModel.class);
    }

    /** The row of the tree model that the view row shows. */
    public Row getRowAt(int row) {
        TreeTableModel model = getTreeTableModel();
        if (model == null || row < 0 || row >= getRowCount())
            return null;
        return model.getRowAt(TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row)));
    }

    /** The view row that shows the row, or -1. */
    public int getRowIndex(Row row) {
        for (int i = 0; i < getRowCount(); i++)
            if (getRowAt(i) == row)
                return i;
        return -1;
    }

    /** Selects the view row that shows the row and scrolls to it. */
    public void setSelectedRow(Row row) {
        int index = getRowIndex(row);
        if (index >= 0) {
            setRowSelectionInterval(index, index);
            scrollRectToVisible(getCellRect(index, 0, true));
        }
    }

    /** Expands or collapses the row shown at the view row. */
    public void expandRow(int row, boolean expanded) {
        Row r = getRowAt(row);
        TreeTableModel model = getTreeTableModel();
        if (model != null && r instanceof ExpandableRow)
            model.expandRow((ExpandableRow) r, expanded);
    }

    public void expandAll() {
        TreeTableModel model = getTreeTableModel();
        if (model != null)
            model.expandAll();
    }

    public void collapseAll() {
        TreeTableModel model = getTreeTableModel();
        if (model != null)
            model.collapseAll();
    }

    public void setShowsRootHandles(boolean shows) {
        _showsRootHandles = shows;
        repaint();
    }

    public void setShowTreeLines(boolean show) {
        _showTreeLines = show;
        repaint();
    }

    /** The model column that shows the tree: the one of class TreeTableModel, else the first. */
    protected int getTreeColumn() {
        TableModel model = getModel();
        for (int i = 0; i < model.getColumnCount(); i++)
            if (model.getColumnClass(i) == TreeTableModel.class)
                return i;
        return 0;
    }

    /** How deep the view row's row is below the top rows. */
    private int getLevel(int row) {
        TreeTableModel model = getTreeTableModel();
        return model == null ? 0 : model.getLevelAt(TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row)));
    }

    public void sortColumn(int column) {
        TreeTableModel model = getTreeTableModel();
        if (model == null || column < 0 || column >= getColumnCount()) {
            super.sortColumn(column);
            return;
        }
        column = convertColumnIndexToModel(column);
        _ascending = column != _sortColumn || !_ascending;
        _sortColumn = column;
        model.sort(column, _ascending);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        Row r = convertColumnIndexToModel(column) == getTreeColumn() ? getRowAt(row) : null;
        if (r == null)
            return c;
        _treeCell.set(c, r, getLevel(row));
        return _treeCell;
    }

    /** The tree column's cell: the handle in the indent on the left, the rendered value right of it. */
    private class TreeCell extends JPanel {
        private Row _row;
        private int _level;

        TreeCell() {
            super(new BorderLayout());
        }

        void set(Component c, Row row, int level) {
            removeAll();
            add(c, BorderLayout.CENTER);
            _row = row;
            _level = level + (_showsRootHandles ? 1 : 0);
            setBorder(javax.swing.BorderFactory.createEmptyBorder(0, _level * INDENT, 0, 0));
            setBackground(c.getBackground());
            setOpaque(!(c instanceof JComponent) || ((JComponent) c).isOpaque());
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            int mid = getHeight() / 2;
            int x = (_level - 1) * INDENT + INDENT / 2;
            g.setColor(Color.GRAY);
            if (_showTreeLines && _level > 0)
                g.drawLine(x, mid, _level * INDENT - 2, mid);
            if (_row instanceof ExpandableRow && ((ExpandableRow) _row).hasChildren() && _level > 0) {
                g.setColor(getBackground());
                g.fillRect(x - 4, mid - 4, 8, 8);
                g.setColor(Color.GRAY);
                g.drawRect(x - 4, mid - 4, 8, 8);
                g.drawLine(x - 2, mid, x + 2, mid);
                if (!((ExpandableRow) _row).isExpanded())
                    g.drawLine(x, mid - 2, x, mid + 2);
            }
        }
    }
}
