/*
 * Bulk check controls for the script generator's object list: select all, deselect all and invert,
 * each applied through the owner's objectListModel.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Check-all panel for the owner's schema object table. Each action stops cell editing, then
 * changes the check of every listed object.
 */
class EditorStateAction extends CheckAllPanel {
    final ScriptGeneratorDialog owner;

    EditorStateAction(ScriptGeneratorDialog owner, String title, JComponent table, JComponent extra) {
        super(title, table, extra);
        this.owner = owner;
    }

    @Override
    public void selectAll() {
        // Editing stops first so no open cell editor is left holding a value from before the bulk
        // change.
        owner.stopCellEditing();
        owner.objectListModel.setAllSelected(true);
    }

    @Override
    public void deselectAll() {
        owner.stopCellEditing();
        owner.objectListModel.setAllSelected(false);
    }

    @Override
    public void reverseSelection() {
        owner.stopCellEditing();
        owner.objectListModel.invertSelection();
    }
}
