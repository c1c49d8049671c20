/*
 * Swing action labelled with the given name; each time it fires, it calls onCancel on the owning
 * ShortcutPropertiesDialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {

	final ShortcutPropertiesDialog owner;
	
	DelegatingAction( final ShortcutPropertiesDialog owner, final String name) {
		super( name);
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.onCancel();
	}
}
