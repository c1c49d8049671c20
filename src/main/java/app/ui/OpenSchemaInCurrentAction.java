/*
 * Opens the file behind a schema tree node in the current window, using the node at the index
 * returned by getDocumentLimit.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class OpenSchemaInCurrentAction extends AbstractFileOpener {

	/**
	 * Creates a new <code>OpenSchemaInCurrentAction</code>.
	 */
	public OpenSchemaInCurrentAction() {
		super("TREE_SCHEMA_OPEN_IN_CURRENT");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {

		int docIndex = parent.getDocumentLimit();
		// Only index 0 is handled; any other index, or a null node or file, opens nothing.
		if(docIndex == 0) {

			CTreeFileNode node = getTreeFileNodeAt(parent, docIndex);
			if( node != null && node.getFile() != null) {
				openFile(parent, node, node.getFile());
			}
		}
	}
}
