/*
 * Button handler that empties every checked entry in the owning dialog's checkbox file tree
 * whenever it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSelectionListener implements ActionListener {
	final FileGroupSelectDialog owner;

	ClearSelectionListener(FileGroupSelectDialog dialog) {
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.fileTree.getCheckBoxTreeSelectionModel().clearSelection();
	}
}
