/*
 * Opens a CopyBranchDialog with the node's properties and the text of its repository root URL.
 */
package app.ui;

import javax.swing.JFrame;

/**
 * The repository browser's Branch/Tag: copies the selected node's URL to a branch or tag URL.
 */
class NodeDialog extends CopyBranchDialog {

	NodeDialog(SvnBrowserFrameBranchTagAction action, JFrame frame, RepositoryNode2 node) {
		super(node.getProperties(), frame, node.getRootUrl().toString());
	}
}
