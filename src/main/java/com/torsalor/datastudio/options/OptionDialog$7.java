package com.torsalor.datastudio.options;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Property table that left-aligns label, text-field and check-box cells (2 is
 * SwingConstants.LEFT).
 */
class OptionDialog$7 extends PropertyTable {
    final OptionDialog dialog;
    
    @Override
    public TableCellRenderer getCellRenderer(final int n, final int n2) {
        final TableCellRenderer cellRenderer = super.getCellRenderer(n, n2);
        if (cellRenderer != null) {
            // The renderer is asked for a component with a null value at row 0, column 1 only to
            // reach that component. The alignment carries over only if the renderer reuses the
            // same component for the real cells.
            final Component tableCellRendererComponent = cellRenderer.getTableCellRendererComponent(this, null, false, false, 0, 1);
            if (tableCellRendererComponent != null) {
                if (tableCellRendererComponent instanceof JLabel) {
                    ((JLabel)tableCellRendererComponent).setHorizontalAlignment(2);
                }
                else if (tableCellRendererComponent instanceof JCheckBox) {
                    ((JCheckBox)tableCellRendererComponent).setHorizontalAlignment(2);
                }
            }
        }
        return cellRenderer;
    }
    
    @Override
    public TableCellEditor getCellEditor(final int n, final int n2) {
        final TableCellEditor cellEditor = super.getCellEditor(n, n2);
        if (cellEditor != null) {
            // The same probe is used for editors, and alignment is set again each time an editor
            // is fetched.
            final Component tableCellEditorComponent = cellEditor.getTableCellEditorComponent(this, null, false, 0, 1);
            if (tableCellEditorComponent != null) {
                if (tableCellEditorComponent instanceof JTextField) {
                    ((JTextField)tableCellEditorComponent).setHorizontalAlignment(2);
                }
                else if (tableCellEditorComponent instanceof JCheckBox) {
                    ((JCheckBox)tableCellEditorComponent).setHorizontalAlignment(2);
                }
            }
        }
        return cellEditor;
    }
    
    OptionDialog$7(final OptionDialog dialog, final TableModel tableModel) {
        super(tableModel);
        this.dialog = dialog;
    }
}
