/*
 * Menu action over a tree that, when fired, opens a NodeDialog for the currently selected node,
 * owned by the frame of the connection tree given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

final class SvnBrowserFrameBranchTagAction extends NodeAction {
	final SchemaTree2 connection;

	SvnBrowserFrameBranchTagAction(SchemaTree2 tree, String name, SchemaTree2 connectionx) {
		super(tree, name);
		this.connection = connectionx;
	}

	public void actionPerformed(ActionEvent e) {
		// Passes this action, the frame from connection.getFrame2() and the currently selected
		// node to the dialog.
		new NodeDialog(this, this.connection.getFrame(), this.getSelectedNode()).open();
	}
}
