package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that calls onOk on the dialog.
 */
class OkAction29 extends AbstractAction {
	final AssignTableDialog owner;

	OkAction29(AssignTableDialog dialog, String name) {
		super(name);
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
