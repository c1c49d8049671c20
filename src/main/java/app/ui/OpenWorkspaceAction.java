/*
 * Named action that opens an ERScriptGeneratorDialog for its DiagramEditor and that editor's
 * current diagram each time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenWorkspaceAction extends AbstractAction
{
	final DiagramEditor owner;

	OpenWorkspaceAction( DiagramEditor graph_editor2, String s )
	{
		super(s);
		owner = graph_editor2;
	}

	public void actionPerformed( ActionEvent actionevent )
	{
		new ERScriptGeneratorDialog(owner, owner.getDiagram()).open();
	}
}
