/*
 * Opens the find-and-replace dialog for the variable panel's tree table, owned by the window that
 * contains it.
 */
package app.ui;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class WindowAncestorAction
	extends AbstractAction
{
	final VariablePanel panel;

	WindowAncestorAction(VariablePanel variablePanel)
	{
		super();
		panel = variablePanel;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// getWindowAncestor returns null if the tree table is not inside any window; that value is
		// passed on unchanged.
		Window window = SwingUtilities.getWindowAncestor(panel.treeTable);
		FindReplaceDialog.showReplace(window, panel.treeTable, panel.listeners);
	}
}
