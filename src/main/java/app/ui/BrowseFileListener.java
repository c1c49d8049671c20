/*
 * Handles browse clicks in one of two modes, chosen by the constructor that built it. With a file
 * diff panel, it shows a single-selection file chooser and writes the chosen absolute path into
 * the panel's left field and path. It then reruns the comparison against the target and refreshes
 * the buttons. With a restore dialog, it reads the path in column 1 of the selected file-table row
 * and commits the cell edit. It then opens a modal remote directory browser starting there, and on
 * OK writes the picked path back to the editor and the table model.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * React to browse event. Let the user use a file chooser to select a file, or, for the restore
 * dialog, a remote directory browser to pick a file's path.
 *
 */
class BrowseFileListener implements ActionListener {
    final DiffPanel target;
    final FileDiffPanel panel;
	final RestoreDatabaseDialog dialog;

    BrowseFileListener(FileDiffPanel panel, DiffPanel target) {
        this.panel = panel;
        this.target = target;
        this.dialog = null;
    }

	BrowseFileListener(RestoreDatabaseDialog editor) {
		this.panel = null;
		this.target = null;
		this.dialog = editor;
	}

    @Override
    public void actionPerformed(ActionEvent e) {
        // A non-null dialog selects restore mode, so the action command is never checked in that
        // mode.
        if (dialog != null) {
            browseRestoreFile();
            return;
        }
        if (e.getActionCommand().equals("BROWSE")) {
            JFileChooser chooser = new JFileChooser();

            chooser.setMultiSelectionEnabled(false);

            int returnVal = chooser.showOpenDialog(null);
            if (returnVal == JFileChooser.CANCEL_OPTION) {
                return;
            }
            File file = chooser.getSelectedFile();
            panel.leftField.setText(file.getAbsolutePath());
            panel.leftPath = file.getAbsolutePath();
            panel.compare(target);
            panel.updateButtons();
        }
    }

	private void browseRestoreFile() {
		String dir = (String)dialog.fileModel.getValueAt(dialog.fileTable.getSelectedRow(), 1);

		dialog.fileCellEditor.setValue(dir);
		dialog.fileCellEditor.stopCellEditing();
		
		RemoteDirBrowseDialog dlg = new RemoteDirBrowseDialog(dialog, 
				dialog.connectionInfo,
				dialog._conn, 
				dir, 
				true);
		dlg.setModal(true);
		dlg.setVisible(true);
		
		if (dlg.isOk()) {
			String path = dlg.getFilePath();
			
			dialog.fileCellEditor.setValue(path);
			dialog.fileCellEditor.stopCellEditing();
			dialog.fileModel.setValueAt(path, dialog.fileTable.getSelectedRow(), 1);
			dialog.fileModel.fireTableDataChanged();
		}
	}	
}
