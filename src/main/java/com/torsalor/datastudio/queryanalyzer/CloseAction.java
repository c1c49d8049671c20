/*
 * Swing action, labelled with the given id, that closes its FancyCopyDialog when fired.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class CloseAction extends AbstractAction
{
	final FancyCopyDialog dialog;

	CloseAction(final FancyCopyDialog dialog, final String id)
	{
		super(id);
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent ae)
	{
		dialog.close();
	}
}
