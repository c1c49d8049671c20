/*
 * Open action registered as TREE_SCHEMA_OPEN that opens the file behind a schema tree node in the
 * workspace.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class SchemaTreeOpenAction extends AbstractFileOpener {
	public SchemaTreeOpenAction() {
		super("TREE_SCHEMA_OPEN");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e) {
		int i = workspaceFrame.getDocumentLimit();
		// The action proceeds only when getDocumentLimit returns 0, and then reads the tree node
		// at index 0.
		if (i == 0) {
			CTreeFileNode treeFileNode = getTreeFileNodeAt(workspaceFrame, i);
			if ((treeFileNode != null) && (treeFileNode.getFile() != null))
				openFileFromTree(workspaceFrame, treeFileNode.getFile(), (BaseTreeNode) treeFileNode);
		}
	}
}
