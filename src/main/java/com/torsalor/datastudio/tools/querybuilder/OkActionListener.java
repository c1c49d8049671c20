package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A convenience class for OK actions.
 * 
 * @see ShortcutPropertiesDialog
 */
class OkActionListener implements ActionListener {

	final ShortcutPropertiesDialog owner;

	
	/**
	 * Constructor.
	 * 
	 * @param owner
	 */
	OkActionListener( ShortcutPropertiesDialog owner) {
		this.owner = owner;
	}

	
	/**
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(final ActionEvent e) {
		// Every action event, whatever its source or command, goes to the owner's OK handling.
		owner.onOk();
	}
}
