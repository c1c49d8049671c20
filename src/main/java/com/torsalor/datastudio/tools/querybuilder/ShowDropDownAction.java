/*
 * Opens the combo box editor's drop-down for the single selected grid cell. It starts editing,
 * focuses the combo (or its text field with all text selected, when editable) and shows the popup
 * in a later event.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import app.ui.GenericCellEditor;

class ShowDropDownAction extends AbstractAction {
    final QueryGridTable table;

    ShowDropDownAction(QueryGridTable table, String name) {
        super(name);
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int colCnt = table.getSelectedColumnCount();
        int rowCnt = table.getSelectedRowCount();
        // Acts only when exactly one cell is selected, so no selection or a range does nothing.
        if (colCnt == 1 && rowCnt == 1) {
            int col = table.getSelectedColumn();
            int row = table.getSelectedRow();
            TableCellEditor tce = table.getCellEditor(row, col);
            if (tce instanceof GenericCellEditor) {
                // Editing starts before the component is fetched, so the combo is already
                // installed in the cell.
                table.editCellAt(row, col);
                GenericCellEditor gce = (GenericCellEditor) tce;
                Component c = gce.getComponent();
                if (c instanceof JComboBox) {
                    JComboBox b = (JComboBox) c;
                    if (b.isEditable()) {
                        JTextField tf = (JTextField) b.getEditor().getEditorComponent();
                        tf.selectAll();
                        tf.requestFocus();
                    } else
                        b.requestFocus();
                    // Deferred with invokeLater so the popup is handled after the pending focus
                    // and editing events.
                    SwingUtilities.invokeLater(new PopupShowTask(this, b));
                }
            }
        }
    }
}
