/*
 * Deletes the filegroup row selected in the dialog's filegroups table from its model. It reads the
 * table selection, rejects out-of-range indexes, maps the view index to a model index and then
 * deletes that row.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action to delete the selected filegroup from the tab
 */
class DatabasePropertiesDialogRowDeleteListener implements ActionListener {

     final DatabasePropertiesDialog panel;

    /**
     * Creates a new instance
     */
    DatabasePropertiesDialogRowDeleteListener(DatabasePropertiesDialog panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection is read when the action fires, so the row deleted is whatever is selected
        // at that moment.
        int selRow = panel.fileGroupsTable.getSelectedRow();
        // No selection (-1) or an index past the model's rows does nothing.
        if (selRow < 0 || selRow >= panel.fileGroupsModel.getRowCount()) {
            return;
        }
        // The selection index is in the grid's view order; getActualRowAt turns it into the model
        // index deleteRow expects.
        int rowIndex = panel.fileGroupsGridPane.getActualRowAt(selRow);

        panel.fileGroupsModel.deleteRow(rowIndex);

    }
}
