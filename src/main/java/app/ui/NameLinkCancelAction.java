/*
 * Named Swing action that calls onCancel on its NameLinkDialog whenever it is triggered.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NameLinkCancelAction extends AbstractAction {
	final NameLinkDialog owner;

	NameLinkCancelAction(final NameLinkDialog owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent ev) {
		owner.onCancel();
	}
}
