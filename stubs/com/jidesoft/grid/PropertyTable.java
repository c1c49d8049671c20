// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Shows the properties of a PropertyTableModel as name and value rows. Each value is rendered
 * and edited by the property's type and contexts, as text through its converter by default.
 */
public class PropertyTable extends TreeTable {
    private final ContextSensitiveCellRenderer _valueRenderer = new ContextSensitiveCellRenderer();

    public PropertyTable() {
    }

    public PropertyTable(TableModel model) {
        super(model);
    }

    public PropertyTableModel getPropertyTableModel() {
        return (PropertyTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), PropertyTableModel.class);
    }

    /** The property on the view row, or null. */
    public Property getPropertyAt(int row) {
        Row r = getRowAt(row);
        return r instanceof Property ? (Property) r : null;
    }

    /** Expands the top rows, such as the categories. */
    public void expandFirstLevel() {
        TreeTableModel model = getTreeTableModel();
        if (model != null)
            for (Object row : new java.util.ArrayList<Object>(model.getOriginalRows()))
                if (row instanceof ExpandableRow)
                    model.expandRow((ExpandableRow) row, true);
    }

    public Class<?> getCellClassAt(int row, int column) {
        Property p = getPropertyAt(row);
        return p != null && convertColumnIndexToModel(column) == 1 ? p.getType() : super.getCellClassAt(row, column);
    }

    public EditorContext getEditorContextAt(int row, int column) {
        Property p = getPropertyAt(row);
        return p != null && convertColumnIndexToModel(column) == 1 ? p.getEditorContext() : null;
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        Property p = getPropertyAt(row);
        return p != null && convertColumnIndexToModel(column) == 1 ? p.getConverterContext() : null;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = super.getCellRenderer(row, column);
        if (getPropertyAt(row) != null && convertColumnIndexToModel(column) == 1 && renderer == getDefaultRenderer(Object.class))
            return _valueRenderer;
        return renderer;
    }

    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = super.getCellEditor(row, column);
        final Property p = getPropertyAt(row);
        if (p != null && convertColumnIndexToModel(column) == 1 && editor == getDefaultEditor(Object.class)) {
            return new DefaultCellEditor(new JTextField()) {
                public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean selected, int r, int c) {
                    return super.getTableCellEditorComponent(table, ObjectConverterManager.toString(value, p.getType(), p.getConverterContext()), selected, r, c);
                }

                public Object getCellEditorValue() {
                    Object value = ObjectConverterManager.fromString((String) super.getCellEditorValue(), p.getType(), p.getConverterContext());
                    return value != null || p.getType() == null ? value : super.getCellEditorValue();
                }
            };
        }
        return editor;
    }
}
