/*
 * Action bound to one StackPanel; on any event it asks the panel's results panel to show its
 * replace view.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Find in the debugger's call stack: opens the find dialog over the window holding the stack
 * table.
 */
class StackFindAction extends AbstractAction
{
	final StackPanel panel;

	StackFindAction(StackPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// The window is looked up at each event, and getWindowAncestor gives null if the table is
		// not inside a window.
		panel.resultsPanel.showReplace(SwingUtilities.getWindowAncestor(panel.table));
	}
}
