// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * A table that applies the cell styles of a StyleModel, and whose TableSelectionModel selects
 * cells in the table's own selection as well.
 */
public class JideTable extends JTable {
    private final DefaultTableSelectionModel _tableSelectionModel = new DefaultTableSelectionModel() {
        public void addSelection(int row, int column) {
            super.addSelection(row, column);
            if (row < getRowCount() && column < getColumnCount()) {
                addRowSelectionInterval(row, row);
                addColumnSelectionInterval(column, column);
            }
        }

        public void clearSelection() {
            super.clearSelection();
            JideTable.this.clearSelection();
        }
    };

    public JideTable() {
    }

    public JideTable(TableModel model) {
        super(model);
    }

    public JideTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public TableSelectionModel getTableSelectionModel() {
        return _tableSelectionModel;
    }

    /** Cells are selected here by rows and columns, as in any table, never one by one. */
    public boolean isNonContiguousCellSelection() {
        // This stub always returns false, unlike JIDE, where a setter turns non-contiguous cell
        // selection on.
        return false;
    }

    /** Repainting already covers only the rows that change, so there is nothing to switch. */
    public void setOptimized(boolean optimized) {
    }

    /** Called as a cell's editor starts; false keeps the cell from being edited. */
    public boolean startCellEditing(CellEditor editor, int row, int column) {
        return true;
    }

    /** Starts editing, and on a key stroke moves the focus into the editor's text. */
    public boolean editCellAt(int row, int column, EventObject e) {
        if (!super.editCellAt(row, column, e))
            return false;
        if (!startCellEditing(getCellEditor(), row, column)) {
            removeEditor();
            return false;
        }
        JTextComponent text = getTextComponentForEditorComponent(getEditorComponent());
        if (text != null && e instanceof KeyEvent)
            text.requestFocusInWindow();
        return true;
    }

    /** The text component of an editor's component: itself or the first one inside it. */
    public JTextComponent getTextComponentForEditorComponent(Component component) {
        if (component instanceof JTextComponent)
            return (JTextComponent) component;
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents()) {
                JTextComponent text = getTextComponentForEditorComponent(child);
                if (text != null)
                    return text;
            }
        return null;
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        TableModel model = getModel();
        if (model instanceof StyleModel && ((StyleModel) model).isCellStyleOn()) {
            CellStyle style = ((StyleModel) model).getCellStyleAt(convertRowIndexToModel(row), convertColumnIndexToModel(column));
            if (style != null) {
                boolean selected = isCellSelected(row, column);
                Color background = style.getBackground();
                Color foreground = style.getForeground();
                if (background != null && !selected)
                    c.setBackground(background);
                if (foreground != null && !selected)
                    c.setForeground(foreground);
                if (style.getHorizontalAlignment() >= 0 && c instanceof JLabel)
                    ((JLabel) c).setHorizontalAlignment(style.getHorizontalAlignment());
                if (c instanceof JComponent)
                    ((JComponent) c).setOpaque(true);
            }
        }
        return c;
    }
}
