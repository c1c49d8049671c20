package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
* Handler for TreeSelectionEvents that switches the owning dialog to the
* page of the selected tree node.
*/
class TreePageSelectionListener implements TreeSelectionListener
{
	final JTree tree;
	final PageDialog owner;

	TreePageSelectionListener(PageDialog d, JTree tree)
	{
		this.owner = d;
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		TreePath path = tree.getSelectionPath();
		if (path == null)
			return;

		// The cast assumes the tree is built from DefaultMutableTreeNode.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

        // descend to the first leaf, scheduling a task for each non-leaf node on the way
        while (!node.isLeaf()) {
            // Each expansion is queued on the event thread, so it runs after this selection
            // handler returns.
            SwingUtilities.invokeLater(
                new TreeExpandTask(this, node));
            node = (DefaultMutableTreeNode)node.getChildAt(0);
        }

		if (node == null)
			return;

		Object nodeInfo = node.getUserObject();
		// Only a leaf whose user object is a dialog page switches the page. Other leaves are
		// ignored.
		if (nodeInfo instanceof AbstractDialogPage)
		{
			owner.setCurrentPage((AbstractDialogPage)nodeInfo, tree);
			if (owner.getCurrentPage() != nodeInfo)
			{
			}
		}
	}
}
