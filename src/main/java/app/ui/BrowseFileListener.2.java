package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseFileListener implements ActionListener {
	final RestoreDatabaseDialog dialog;

	BrowseFileListener(RestoreDatabaseDialog editor) {
		this.dialog = editor;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Column 1 of the selected row holds the directory the browser starts from.
		String dir = (String)dialog.fileModel.getValueAt(dialog.fileTable.getSelectedRow(), 1);

		// Commit the cell editor before the modal browser opens, so the table is not left
		// mid-edit.
		dialog.fileCellEditor.setValue(dir);
		dialog.fileCellEditor.stopCellEditing();
		
		RemoteDirBrowseDialog dlg = new RemoteDirBrowseDialog(dialog, 
				dialog.connectionInfo,
				dialog._conn, 
				dir, 
				true);
		dlg.setModal(true);
		dlg.setVisible(true);
		
		// setVisible blocks while a modal dialog is open, so the choice is known here. On cancel
		// nothing more is written.
		if (dlg.isOk()) {
			String path = dlg.getFilePath();
			
			dialog.fileCellEditor.setValue(path);
			dialog.fileCellEditor.stopCellEditing();
			dialog.fileModel.setValueAt(path, dialog.fileTable.getSelectedRow(), 1);
			dialog.fileModel.fireTableDataChanged();
		}
	}	
}
