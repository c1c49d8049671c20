/*
 * Has no name or icon of its own, because the no-argument AbstractAction constructor is used; the
 * event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that closes the owning compare dialog through its closeWindow method.
 */
class FileCompareDialogCloseAction extends AbstractAction {
	final FileCompareDialog owner;
	
	FileCompareDialogCloseAction(FileCompareDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {
		owner.closeWindow();
	}
	
}
