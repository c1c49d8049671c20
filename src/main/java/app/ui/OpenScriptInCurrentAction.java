/*
 * Tree action that reloads the selected script file into the current editor. It acts only when the
 * workspace's document limit is exactly one.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class OpenScriptInCurrentAction extends AbstractFileOpener
{

	public OpenScriptInCurrentAction()
	{
		super("TREE_SCRIPT_OPEN_IN_CURRENT");
	}

	@Override
	public void performAction(WorkspaceFrame dbWindow, ActionEvent e)
	{
		int max = dbWindow.getDocumentLimit();
		
		if (max == 1) {
			CTreeFileNode node = getTreeFileNodeAt(dbWindow, max);
			// Both the node and its file must be present, or nothing is reloaded.
			if (node != null && node.getFile() != null) {
				reloadFileInEditor(dbWindow, node, node.getFile());
			}
		}
	}
}
