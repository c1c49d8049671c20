/*
 * Button listener of the file group dialog that checks every entry of its check box tree at once.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class SelectAllListener implements ActionListener {
	final FileGroupSelectDialog owner;

	SelectAllListener(FileGroupSelectDialog dialog) {
		owner = dialog;
	}

	/**
	 * setSelectionPath replaces the current check selection with the root path alone.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Checks the root, which checks every file group and file below it.
		owner.fileTree.getCheckBoxTreeSelectionModel().setSelectionPath(
				new TreePath(owner.fileTree.getModel().getRoot()));
	}
}
