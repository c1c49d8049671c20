/*
 * Opens a remote file browser for the selected log-file row, starting at that row's path from
 * column 2, and writes the chosen path into the cell editor if the user confirms.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowFilePickerAction
implements ActionListener {

    final ButtonCellEditor cellEditor;
    final DatabasePropertiesDialog table;

    ShowFilePickerAction(DatabasePropertiesDialog editortable, ButtonCellEditor b) {
        table = editortable;
        cellEditor = b;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        int i = table.logFilesTable.getSelectedRow();
        String s = (String) table.logFilesModel.getValueAt(i, 2);
        cellEditor.setValue(s);
        cellEditor.stopCellEditing();
        RemoteDirBrowseDialog fl = new RemoteDirBrowseDialog(table, table.schemaObject, table._conn, s, false);
        // Modal, so setVisible blocks until the dialog closes and isOk is read after the user's
        // choice.
        fl.setModal(true);
        fl.setVisible(true);
        if (fl.isOk()) {
            cellEditor.setValue(fl.getFilePath());
            cellEditor.stopCellEditing();
        }
    }
}
