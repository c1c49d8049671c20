/*
 * Looks up the buffer pool named by the current selection over the node's connection and opens its
 * properties dialog for it.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBufferPoolAction extends AppAction {

	public ManageBufferPoolAction() {
		super("MANAGE_BUFFERPOOL_VIEW");
	}
	
	
	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent event) {
		
		// A missing context, connection, profile or pool ends the action silently.
		ObjectIdentity2 node = BufferPoolNodeInfoFactory.createNodeInfo(owner);
		
		if (node == null)
			return;
			
		
		if (node.connection == null || node.profile == null)
			return;
		
		
		String objName = node.objectName;
		
		PoolEntry buffer = BufferPoolQueries.findBufferPool(node.profile, node.connection, objName);
		
		if (buffer == null)
			return;
		
		
		BufferPoolDialog dialog = new BufferPoolDialog(owner, node.profile, node.connection, buffer, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
		
		// The tree refreshes only after a save; the cast needs docked frame 0 to be a
		// TreeSelection.
		if (dialog.hasBeenSaved()) {

			TreeSelection playbook = (TreeSelection)owner.getDockedFrame(0);
			
			RefreshService.refreshSelectedNode(playbook);
		}
		
	}
}
