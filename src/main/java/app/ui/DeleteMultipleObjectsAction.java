/*
 * Opens a multiple-objects dialog in delete mode for the given nodes, passing the action's name
 * and its owner field along.
 */
package app.ui;

import java.util.ArrayList;

public class DeleteMultipleObjectsAction extends ScriptableAction2 {
	public DeleteMultipleObjectsAction() {
		super("DELETE_MULTIPLE_OBJECTS");
	}

        @Override
	public void runOnScriptables(WorkspaceFrame owner, ArrayList nodes) {
		MultipleObjectsDialog scriptDialog = new MultipleObjectsDialog(owner, Messages.get("DeleteMultipleObjects.title", "Objects"), MultipleObjectsDialog.MODE_DELETE, nodes, getName(), this.owner);
		scriptDialog.open();
	}
}
