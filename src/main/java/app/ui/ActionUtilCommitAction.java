/*
 * Swing action that commits the given ActionUtil when activated. The constructor's name becomes
 * the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionUtilCommitAction extends AbstractAction {

	final ActionUtil transaction;

	ActionUtilCommitAction(ActionUtil transaction, String name) {
		super(name);
		this.transaction = transaction;
	}

	public void actionPerformed(ActionEvent e) {
		// Commits through the ActionUtil passed in. name is the display text.
		transaction.commit();
	}

}
