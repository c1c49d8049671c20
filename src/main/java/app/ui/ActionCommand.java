/*
 * Swing action labelled with the given text; every activation calls renameSheet on the
 * DiagramEditor it holds.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionCommand extends AbstractAction
{

	ActionCommand(DiagramEditor _e, String _l)
	{
		super(_l);
		owner = _e;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.renameSheet();
	}

	final DiagramEditor owner;
}
