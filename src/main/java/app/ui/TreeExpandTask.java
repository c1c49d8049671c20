/*
 * Expands the host listener's tree to show one node, wrapping that work in a Runnable so the
 * expansion happens only when run is called.
 */
package app.ui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeExpandTask implements Runnable {
	final DefaultMutableTreeNode treeNode;
	final TreePageSelectionListener host;

	TreeExpandTask(final TreePageSelectionListener listener, DefaultMutableTreeNode node) {
		this.host = listener;
		this.treeNode = node;
	}

	@Override
	public void run() {
		host.tree.expandPath(new TreePath(treeNode.getPath()));
	}
}
