/*
 * When the grid gains focus, selects all text in the editor component of the selected column, so
 * typing replaces the value. Losing focus does nothing.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import app.ui.GenericCellEditor;

class EditorFocusListener implements FocusListener {
    final QueryGridTable table;

    EditorFocusListener(QueryGridTable table) {
        this.table = table;
    }

    @Override
    public void focusGained(FocusEvent event) {
        int row = table.getSelectedRow();
        int col = table.getSelectedColumn();
        // With no selection the getters return -1, which is clamped to 0, so the first column's
        // editor is used.
        row = (row < 0) ? 0 : row;
        col = (col < 0) ? 0 : col;
        if (col >= 0) {
            TableCellEditor tce = table.getColumnModel().getColumn(col).getCellEditor();
            // Editors are looked up per column, and columns with no editor or another editor type
            // are skipped.
            if (tce != null && tce instanceof GenericCellEditor) {
                GenericCellEditor gce = (GenericCellEditor) tce;
                JComponent c = (JComponent) gce.getComponent();
                table.selectAllText(c);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent event) {
    }
}
