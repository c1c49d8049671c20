/*
 * Button action that asks the SearchFilesDialog it was built with to open its folder chooser.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SearchFilesDialogBrowseFolderAction extends AbstractAction {

	final SearchFilesDialog dialog;
	
	/**
	 * Key is the action name. Triggering it opens the dialog's folder browser.
	 */
	SearchFilesDialogBrowseFolderAction(SearchFilesDialog d, String key) {
		super(key);
		this.dialog = d;
	}
	
	/**
	 * Ignores the event; the chooser is modal, so this returns once the user picks a folder or
	 * cancels.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.browseFolder();
	}
	
}
