/*
 * Repairs the CVS entries file for the manager's current file and logs any failure. It then
 * refreshes the selected tree nodes whether or not the repair worked.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RepositoryFileAction extends AbstractAction {

	public void actionPerformed(ActionEvent evt) {
		try {
			CvsEntriesFixer.fixEntriesFile(_servlet.getFile());
		} catch (Exception e) {
			CvsManager.log.logError(e);
		}

		TreeRefresher.refreshSelectedNodes(_servlet.getSelection());
	}

	final CvsManager _servlet;

	RepositoryFileAction(CvsManager cc, String s) {
		super(s);
		_servlet = cc;
	}
}
