/*
 * Keeps the AssignTableDialog given at construction, so every action runs OK handling on that one
 * dialog whatever the event's source.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that calls onOk on the dialog.
 */
class AssignTableDialogOkAction extends AbstractAction {
	final AssignTableDialog owner;

	AssignTableDialogOkAction(AssignTableDialog dialog, String name) {
		super(name);
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
