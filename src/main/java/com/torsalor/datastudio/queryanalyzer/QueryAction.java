/*
 * Swing action, labelled with the given id, that returns focus to the query panel's editor after
 * the schema menu.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class QueryAction extends AbstractAction
{
	final QueryPanel view;

	QueryAction(final QueryPanel view, final String id)
	{
		super(id);
		this.view = view;
	}

	public void actionPerformed(final ActionEvent ae)
	{
		view.focusEditorAfterSchemaMenu();
	}
}
