/*
 * Builds an ObjectSelection from the script tree and opens the checkout dialog on it.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * The file tree's Checkout Project command: the version control checkout dialog on the node
 * selected in the script tree.
 */
public class ScriptCheckoutAction extends AppAction {
	public ScriptCheckoutAction() {
		super("TREE_SCRIPT_CHECKOUT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		// The script tree is docked at the document limit, as for the other file tree commands.
		SchemaTree2 tree = ((TreeSelection) frame.getDockedFrame(frame.getDocumentLimit())).getTable();
		BaseTreeNode node = tree.getSelectedNode();
		// With no selected node, the selection wraps only the tree, so the dialog opens without a
		// preselected node.
		ObjectSelection selection = node == null ? new ObjectSelection(tree) : new ObjectSelection(tree, new BaseTreeNode[] { node });
		new CheckoutProjectDialog(selection).open();
	}
}
