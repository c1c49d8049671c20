/*
 * Swing action that shows the given label and forwards every activation to the dialog's onOk
 * handler.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction extends AbstractAction {
	final BeautifyOptionsDialog owner;
@Override
public void actionPerformed(ActionEvent e)
			{
				owner.onOk();
			}
OkAction(BeautifyOptionsDialog owner, String name ) {
	super( name );
	this.owner = owner;
}
}
