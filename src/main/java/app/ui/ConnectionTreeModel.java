/*
 * A DefaultTreeModel that adds nothing of its own; it only passes its root on.
 */
package app.ui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ConnectionTreeModel extends DefaultTreeModel
{
    public ConnectionTreeModel(final TreeNode root) {
        super(root);
    }
}
