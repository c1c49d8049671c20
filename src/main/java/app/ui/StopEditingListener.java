package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StopEditingListener implements ItemListener {

    final TableCellEditor2 editor;
    
    StopEditingListener(TableCellEditor2 cellEditor) {
        this.editor = cellEditor;
    }
    @Override
    public void itemStateChanged(ItemEvent event) {
        // Any item event, selection or deselection, commits the current edit.
        editor.stopCellEditing();
    }
}
