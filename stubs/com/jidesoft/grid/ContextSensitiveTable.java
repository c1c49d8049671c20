// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import javax.swing.CellEditor;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that picks each cell's renderer and editor from CellRendererManager and
 * CellEditorManager by the cell's class and editor context, unless a column has its own.
 */
public class ContextSensitiveTable extends JideTable {
    private boolean _cellRendererManagerEnabled = true;
    private boolean _cellEditorManagerEnabled = true;
    private TableCellRenderer _defaultCellRenderer;

    public ContextSensitiveTable() {
    }

    public ContextSensitiveTable(TableModel model) {
        super(model);
    }

    public ContextSensitiveTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public void setCellRendererManagerEnabled(boolean enabled) {
        _cellRendererManagerEnabled = enabled;
    }

    public void setCellEditorManagerEnabled(boolean enabled) {
        _cellEditorManagerEnabled = enabled;
    }

    /** The renderer of the cells that neither their column nor the manager gives one. */
    public void setDefaultCellRenderer(TableCellRenderer renderer) {
        _defaultCellRenderer = renderer;
    }

    /**
     * Uses the column's class in this stub, where JIDE asks a ContextSensitiveTableModel under the
     * table for the cell's class.
     */
    public Class<?> getCellClassAt(int row, int column) {
        return getColumnClass(column);
    }

    /**
     * Returns null here, as getConverterContextAt does, so lookups use the default context; JIDE
     * reads both contexts from a ContextSensitiveTableModel.
     */
    public EditorContext getEditorContextAt(int row, int column) {
        return null;
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        return null;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        if (_cellRendererManagerEnabled && getColumnModel().getColumn(column).getCellRenderer() == null) {
            TableCellRenderer renderer = CellRendererManager.getRenderer(getCellClassAt(row, column), getEditorContextAt(row, column));
            if (renderer != null)
                return renderer;
        }
        if (_defaultCellRenderer != null && getColumnModel().getColumn(column).getCellRenderer() == null)
            return _defaultCellRenderer;
        return super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        if (_cellEditorManagerEnabled && getColumnModel().getColumn(column).getCellEditor() == null) {
            CellEditor editor = CellEditorManager.getEditor(getCellClassAt(row, column), getEditorContextAt(row, column));
            if (editor instanceof TableCellEditor)
                return (TableCellEditor) editor;
        }
        return super.getCellEditor(row, column);
    }
}
