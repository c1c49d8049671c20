/*
 * Check-all panel whose select-all, deselect-all and invert actions work on the dialog's table
 * model, each after ending any cell edit in progress.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

class TableEditorActions extends CheckAllPanel {
    final DeleteParticipantsDialog editorContext;

    TableEditorActions(DeleteParticipantsDialog editorContext, String label, JComponent component) {
        super(label, component);
        this.editorContext = editorContext;
    }

    @Override
    public void selectAll() {
        // The active edit is stopped first, so its value is committed before the bulk change; an
        // editor left open could later write its old value back over the new selection.
        TableCellEditor cellEditor = this.editorContext._table.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
        this.editorContext.model.setAllSelected(true);
    }

    @Override
    public void deselectAll() {
        TableCellEditor cellEditor = this.editorContext._table.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
        this.editorContext.model.setAllSelected(false);
    }

    @Override
    public void reverseSelection() {
        TableCellEditor cellEditor = this.editorContext._table.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
        this.editorContext.model.invertSelection();
    }
}
