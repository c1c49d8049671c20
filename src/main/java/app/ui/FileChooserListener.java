/*
 * Opens a browse dialog for the selected data file row. It reads the current path from column 2,
 * commits it to the cell editor, shows the modal dialog, and on OK writes the chosen path back and
 * commits again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserListener implements ActionListener {
  final ButtonCellEditor cellEditor;
  final DatabasePropertiesDialog owner;

  FileChooserListener(DatabasePropertiesDialog dialog, ButtonCellEditor editor) {
    this.owner = dialog;
    this.cellEditor = editor;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    int i = this.owner.dataFilesTable.getSelectedRow();
    String str = (String)this.owner.dataFilesModel.getValueAt(i, 2);
    this.cellEditor.setValue(str);
    this.cellEditor.stopCellEditing();

    // The dialog starts at the path just read. Because setModal comes before setVisible,
    // setVisible blocks until the dialog closes, so isOk is read only afterwards.
    RemoteDirBrowseDialog browseDialog = new RemoteDirBrowseDialog(this.owner, this.owner.schemaObject, this.owner._conn, str, true);
    browseDialog.setModal(true);
    browseDialog.setVisible(true);

    if (browseDialog.isOk()) {
      this.cellEditor.setValue(browseDialog.getFilePath());
      this.cellEditor.stopCellEditing();
    }
  }
}
