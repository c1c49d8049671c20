/*
 * Swing action that opens an ImportDialog for the query panel's current connection, database and
 * schema, parented to the panel's frame.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.ui.ImportDialog;

@SuppressWarnings("serial")
class OpenScriptAction extends AbstractAction
{
	final QueryPanel view;

	OpenScriptAction(final QueryPanel view)
	{
		super();
		this.view = view;
	}

	public void actionPerformed(final ActionEvent ae)
	{
		final ImportDialog id = new ImportDialog(view.getParentFrame(),
				view.getConnectionInfo(), view.getConnection(),
				view.getCurrentDatabase(), view.getCurrentSchema(), null,
				false);
		// The dialog is built fresh on each action, so no state carries over between openings.
		id.open();
	}
}
