/*
 * Action that opens the file behind the first tree node, prompting for a connection, but only when
 * the frame's document limit is zero.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class OpenInNewScriptAction extends AbstractFileOpener {

	public OpenInNewScriptAction() {
		super("TREE_SCRIPT_OPEN_IN_NEW");
	}

	public void performAction(WorkspaceFrame workspaceFrame,
			ActionEvent e) {
		// Any nonzero document limit makes the action do nothing.
		if (workspaceFrame.getDocumentLimit() == 0) {
			CTreeFileNode fileNode = getTreeFileNodeAt(workspaceFrame, 0);
			// Skips when there is no node at index 0 or the node has no file.
			if (fileNode != null && fileNode.getFile() != null)
				openFileWithConnectionPrompt(workspaceFrame, fileNode.getFile(), fileNode);
		}
	}
}
