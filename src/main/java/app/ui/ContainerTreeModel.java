/*
 * Exposes a hierarchy of TreeNodeContainer nodes to Swing trees: any container is a branch and any
 * other object is a leaf, and children are read straight from the container. The root container is
 * given a reference back to this model, and the public fire methods let nodes tell listeners about
 * inserts, removals, changes and structure changes. findNode searches the tree depth first for a
 * node by file and mount point, and removeNode detaches a node through its parent container.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ContainerTreeModel extends DefaultTreeModel
{
    public ContainerTreeModel(TreeNodeContainer root)
    {
       super(root);

       // A null root is accepted; only a real root gets the model reference and an initial
       // rebuild.
       if(root != null)
       {
           root.setModel(this);
           root.rebuild();
       }
    }

    public void close()
    {
    }

    @Override
    public Object getChild(Object parent, int index)
    {
        // Any exception, such as a non-container parent or an index out of range, yields null
        // instead of reaching the tree UI.
        try
        {
            return ((TreeNodeContainer)parent).elementAt(index);
        }
        catch(Exception ignored) { }

        return null;
    }

    @Override
    public int getChildCount(Object parent)
    {
        int childCount = 0;

        if(parent instanceof TreeNodeContainer)
            childCount = ((TreeNodeContainer)parent).size();

        return childCount;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
        int index = -1;

        if(parent instanceof TreeNodeContainer)
            index = ((TreeNodeContainer)parent).indexOf(child);

        return index;
    }

    /**
     * setModel runs before setRoot so the node already refers to this model when listeners learn
     * of the new root; no rebuild is done here, and a null rootNode fails at once.
     */
    public void setRootNode(TreeNodeContainer rootNode)
    {
        rootNode.setModel(this);
        super.setRoot(rootNode);
    }

    public TreeNodeContainer getRootContainer()
    {
        Object root = this.getRoot();
        if (root instanceof TreeNodeContainer)
            return (TreeNodeContainer)root;
        else return null;
    }

    /**
     * A container with no children still counts as a branch.
     */
    @Override
    public boolean isLeaf(Object node)
    {
        if(node instanceof TreeNodeContainer)
            return false;
        else
            return true;
    }

    /**
     * Edits reported by a tree editor leave the nodes unchanged.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public void fireNodesInserted(Object[] path, int childIndices[], Object children[])
    {
        // Events with no children are dropped, so listeners never receive an empty insert.
        if (children == null || children.length == 0) return;
        fireTreeNodesInserted(this, path, childIndices, children);
    }

    public void fireNodeChanged(TreeNode node)
    {
        nodeChanged(node);    
    }

    public void fireNodesRemoved(Object[] path, int childIndices[], Object children[])
    {
        if (children == null || children.length == 0) return;
        fireTreeNodesRemoved(this, path, childIndices, children);
    }

    public void fireStructureChanged(Object path[])
    {
        TreeModelEvent tm = new TreeModelEvent(this, path);
        TreeModelListener[] containers = getTreeModelListeners();
        for(TreeModelListener l : containers)
        {
            l.treeStructureChanged(tm);
        }
    }

    public BaseTreeNode findNode(MountPoint mountPoint, File file)
    {
        return findNodeRecursive(getRootContainer(), mountPoint, file);
    }

    /**
     * Pre-order search: the node itself is tested first, then each BaseTreeNode child in list
     * order, and the first match wins. The file is compared with equals, so it must be non-null,
     * while the mount point must be the identical object.
     */
    private static BaseTreeNode findNodeRecursive(BaseTreeNode node, MountPoint mountPoint, File file)
    {
        if (file.equals(FileTreeUtils.fileOf(node))
                && mountPoint == MountPoint.findForNode(node))
        {
            return node;
        }

        if (node instanceof TreeNodeContainer)
        {
            ArrayList children = ((TreeNodeContainer) node).getChildren();
            if (children != null)
            {
                for (Object child : children)
                {
                    if (child instanceof BaseTreeNode)
                    {
                        final BaseTreeNode r = findNodeRecursive(
                                (BaseTreeNode)child, mountPoint, file);
                        if (r != null) return r;
                    }
                }
            }
        }

        return null;
    }

    public void removeNode(BaseTreeNode node)
    {
        TreeNodeContainer parent = (TreeNodeContainer) node.getParent();
        if (parent == null) return;

        parent.getIndex(node);
        parent.removeElement(node);
    }
}
