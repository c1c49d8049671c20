/*
 * Swing action that forwards every trigger to the onCancel method of the dialog it was built with;
 * name becomes the action's label through AbstractAction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProxySettingsDialogCancelAction extends AbstractAction {

	final ProxySettingsDialog target;

	ProxySettingsDialogCancelAction(ProxySettingsDialog target, String name) {
		super(name);
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		// Routes the action to the dialog's cancel handling. name is the display text.
		target.onCancel();
	}
}
