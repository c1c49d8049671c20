/*
 * AbstractAction(name) turns the given name into the action's label. Whatever triggers the action,
 * it calls the dialog's copyAndClose and ignores the event.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action labelled with the given name that copies and then closes the owning dialog.
 */
class FancyCopyDialogCopyAction extends AbstractAction {
	final
	FancyCopyDialog owner
	;

	FancyCopyDialogCopyAction(final FancyCopyDialog owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Any source, whether button, menu item or key binding, ends up here.
		owner.copyAndClose();
	}
}
