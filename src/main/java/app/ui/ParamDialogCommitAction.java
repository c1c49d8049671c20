/*
 * Swing action that commits its ParamDialog whenever it fires. The event is not used.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled s that commits the owning ParamDialog.
 */
class ParamDialogCommitAction extends AbstractAction {
	final ParamDialog owner;

	ParamDialogCommitAction(ParamDialog pd, String s) {
		super(s);
		owner = pd;
	}

	public void actionPerformed(ActionEvent ae) {
		owner.commitDialog();
	}
}
