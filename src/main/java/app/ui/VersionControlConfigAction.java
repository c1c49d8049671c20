package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens the version control configuration dialog.
 */
class VersionControlConfigAction extends AbstractAction {
	final app.ui.ScriptTreeMenu target;

	VersionControlConfigAction(app.ui.ScriptTreeMenu target, String label, Icon icon) {
		super(label, icon);
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new dialog is built on each action, bound to the menu's current selection.
		app.ui.VersionControlConfigDialog dialog = new app.ui.VersionControlConfigDialog(
				target.getSelection());

		dialog.open();
	}
}
