/*
 * Swing action, labelled with the given name, that forwards every activation to the owning
 * dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction28 extends AbstractAction {
	final DialogBase owner;

	OkAction28(DialogBase dialog, String name) {
		super(name);
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		owner.onOk();
	}

}
