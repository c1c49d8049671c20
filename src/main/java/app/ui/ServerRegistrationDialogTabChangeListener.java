/*
 * Refreshes derived content of the server registration dialog when the user switches tabs. It
 * reads the dialog's tabbedPane field directly, so the tab order there must match the indexes used
 * here.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ServerRegistrationDialogTabChangeListener implements ChangeListener {

	final ServerRegistrationDialog owner;

	ServerRegistrationDialogTabChangeListener(ServerRegistrationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent evt) {
		// update the content of the selected tab
		int selectedIndex = owner.tabbedPane.getSelectedIndex();
		// Only tabs 1 and 4 refresh when selected; other indexes, including -1 for none, do
		// nothing.
		switch (selectedIndex) {
			case 1:
				owner.updateFilterLabel();
				break;

			case 4:
				owner.updateScriptEditor();
				break;
		}
	}
}
