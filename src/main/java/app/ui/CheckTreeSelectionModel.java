/*
 * Keeps check-box tree selection consistent in both directions. Checking a node also checks its
 * whole subtree and, once every sibling is checked, its parent and further ancestors. Unchecking a
 * node unchecks its subtree and every ancestor up to the root. Both constructors switch off the
 * inherited dig-in mode, and the overridden add and remove methods do this propagation by explicit
 * recursion over TreeNode children. isPathSelected is pinned to exact membership, and
 * isPartiallySelected builds on that to report nodes with checked descendants.
 */
package app.ui;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CheckTreeSelectionModel extends CheckBoxTreeSelectionModel
{
    /**
     * When set, siblings whose check box is hidden or disabled are ignored by allSiblingsSelected;
     * when null, every sibling is tested.
     */
    private CheckBoxTree _tree;

    public CheckTreeSelectionModel(TreeModel model)
    {
        super(model);
        // Dig-in is turned off so the parent class does not also propagate selection; the
        // overrides below do it themselves.
        super.setDigIn(false);
    }

    public CheckTreeSelectionModel(TreeModel model, boolean digIn)
    {
        super(model, digIn);
        // The digIn argument reaches super but is then overridden to false, as in the other
        // constructor.
        super.setDigIn(false);
    }

    /**
     * True when path itself is not selected but some selected path equals or lies below it. A null
     * selection gives false.
     */
    public boolean isPartiallySelected(TreePath path)
    {
        if (isPathSelected(path, true))
        {
            return false;
        }

        TreePath[] selectionPaths = getSelectionPaths();
        if (selectionPaths == null)
        {
            return false;
        }

        for (int i = 0; i < selectionPaths.length; i++)
        {
            // Matches when path is a leading part of the selected path, so a checked grandchild
            // also makes path partial.
            if (isDescendant(selectionPaths[i], path))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPathSelected(TreePath treePath, boolean digInToPartial)
    {
        // digInToPartial is always replaced with false, so a node counts as selected only by its
        // own membership, never through its descendants.
        return super.isPathSelected(treePath, false);

    }

    /**
     * Compares components by reference. Example: path1 [root, A, B] against path2 [root, A] gives
     * true; swapped, the length check returns false.
     */
    private boolean isDescendant(TreePath path1, TreePath path2)
    {
        Object[] p1 = path1.getPath();
        Object[] p2 = path2.getPath();
        if (p1.length < p2.length)
        {
            return false;
        }
        for (int i = 0; i < p2.length; i++)
        {
            if (p1[i] != p2[i])
            {
                return false;
            }
        }
        return true;
    }

    private void addSelectionPathsWithRelatives(TreePath[] treePaths, boolean digIn)
    {
        // An empty array ends the recursion, both for leaves with no children and for the root,
        // whose parent list is empty.
        if (treePaths.length == 0)
            return;

        // Paths are added before relatives are examined, so the sibling test and upward step
        // already see them as checked.
        super.addSelectionPaths(treePaths);

        // select the children as well
        for (int i = 0; i < treePaths.length; ++i)
        {
            TreePath treePath = treePaths[i];
            if (digIn)
            {
                Enumeration children = ((TreeNode)treePath.getLastPathComponent())
                    .children();
                ArrayList childPaths = new ArrayList();
                while (children.hasMoreElements())
                {
                    childPaths
                        .add(treePath.pathByAddingChild((TreeNode)children.nextElement()));
                }

                addSelectionPathsWithRelatives((TreePath[])childPaths
                    .toArray(new TreePath[childPaths.size()]), true);
            }

            // change the selection of parent if necessary
            boolean allParentChildSelected = allSiblingsSelected(treePath);
            // For the root this is true, but there is no parent to add. Example: parent P with
            // children A and B, B already checked; adding A finds B selected, so P is added with
            // digIn false and the same test runs for P's siblings.
            if (allParentChildSelected)
            {
                ArrayList parentPaths = new ArrayList();
                if (treePath.getParentPath() != null)
                    parentPaths.add(treePath.getParentPath());

                addSelectionPathsWithRelatives((TreePath[])parentPaths
                    .toArray(new TreePath[parentPaths.size()]), false);
            }
        }
    }

    @Override
    public void addSelectionPaths(TreePath[] treePaths)
    {
        addSelectionPathsWithRelatives(treePaths, true);
    }

    public void removeSelectionPaths(TreePath[] treePaths, boolean digIn)
    {
        if (treePaths.length == 0)
            return;

        super.removeSelectionPaths(treePaths);

        // deselect the children as well

        for (int i = 0; i < treePaths.length; ++i)
        {
            TreePath treePath = treePaths[i];
            if (digIn)
            {
                Enumeration children = ((TreeNode)treePath.getLastPathComponent())
                    .children();
                ArrayList childPaths = new ArrayList();
                while (children.hasMoreElements())
                {
                    childPaths
                        .add(treePath.pathByAddingChild((TreeNode)children.nextElement()));
                }
                removeSelectionPaths((TreePath[])childPaths
                    .toArray(new TreePath[childPaths.size()]), true);
            }

            // deselect the parent as well
            ArrayList parentPaths = new ArrayList();
            if (treePath.getParentPath() != null)
                parentPaths.add(treePath.getParentPath());
            // Every removal also unchecks the parent, with digIn false so its other children stay
            // checked; this climbs to the root, where the empty list stops it.
            removeSelectionPaths((TreePath[])parentPaths
                .toArray(new TreePath[parentPaths.size()]), false);
        }
    }

    @Override
    public void removeSelectionPaths(TreePath[] treePaths)
    {
        removeSelectionPaths(treePaths, true);
    }

    /**
     * treePath itself is skipped because it was just added; children are read from the tree model
     * by index and compared by reference.
     */
    private boolean allSiblingsSelected(TreePath treePath)
    {
        TreePath parent = treePath.getParentPath();
        if (parent == null)
        {
            return true;
        }

        Object node = treePath.getLastPathComponent();
        Object parentNode = parent.getLastPathComponent();

        int childCount = super.getModel().getChildCount(parentNode);
        for (int i = 0; i < childCount; i++)
        {
            Object childNode = super.getModel().getChild(parentNode, i);
            if (childNode != node)
            {
                // skip nodes whose check box is invisible or disabled

                TreePath path = parent.pathByAddingChild(childNode);
                if (_tree == null
                    || (_tree.isCheckBoxVisible(path) && _tree.isCheckBoxEnabled(path)))

                    if (!isPathSelected(path))
                    {
                        return false;
                    }

            }
        }
        return true;
    }
}
