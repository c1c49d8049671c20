/*
 * Wraps ColumnListPanel.deleteColumn as a Swing action, so a menu item and a button can share one
 * action and its enabled state.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColumnListPanelDeleteColumnAction extends AbstractAction
{
	final ColumnListPanel owner;

	/**
	 * The string becomes the action's display name.
	 */
	ColumnListPanelDeleteColumnAction(ColumnListPanel owner, String scriptAction)
	{
		super(scriptAction);
		this.owner = owner;
	}

	/**
	 * Deletes a column on every trigger, without checking the event.
	 */
	public void actionPerformed(ActionEvent theEvent)
	{
		owner.deleteColumn();
	}
}
