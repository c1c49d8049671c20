/*
 * Clears the data editor's editing text through clearEditingText; the action is built without a
 * name, so any label must be set where it is attached.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableDataEditorClearTextAction extends AbstractAction
{
	final TableDataEditor owner;
	TableDataEditorClearTextAction( final TableDataEditor owner )
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e)
	{
		// Clears the owner's editing text whenever this action fires, whatever the event.
		owner.clearEditingText();
	}
}
