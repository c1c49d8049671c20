/*
 * Ends the current cell edit through the shared editor whenever an item event arrives, such as a
 * selection change.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StopEditingListener implements ItemListener {

    final CellEditorHandler editor;
    
    StopEditingListener(CellEditorHandler cellEditor) {
        this.editor = cellEditor;
    }
    @Override
    public void itemStateChanged(ItemEvent event) {
        editor.stopCellEditing();
    }
}
