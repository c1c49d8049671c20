/*
 * Keeps a tree node's children both in an ordered list, which answers the TreeNode index queries,
 * and in a map by node key, which answers contains. addChild, removeElement and syncChildren
 * change both together and set each child's parent and model. When getModel2 returns a model, they
 * report the changed indices through fireNodesInserted or fireNodesRemoved. syncChildren
 * reconciles by key: current children whose key is absent from the new list are removed first,
 * then nodes with new keys are appended, and children whose key is present keep their node and
 * position. listFileNodes turns a directory's entries into sorted file and folder nodes.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

/**
 * A project tree node that can contain other nodes.
 *
 */
public abstract class TreeNodeContainer extends BaseTreeNode {
    /**
     * The list and the key map must always be changed together, because contains consults only the
     * map.
     */
    private final ArrayList children = new ArrayList(10);
    private final HashMap childrenByKey = new HashMap(10);

    public TreeNodeContainer(Object userObject, String imageKey, String labelKey) {
        super(userObject, imageKey, labelKey);
    }

    public TreeNodeContainer(Object userObject, ImageIcon expandedIcon, ImageIcon collapsedIcon) {
        super(userObject, expandedIcon, collapsedIcon);
    }

    public TreeNodeContainer(Object userObject, ImageIcon expandedIcon) {
        this(userObject, expandedIcon, expandedIcon);
    }

    /**
     * Returns the live list, so changes made through it skip the key map and fire no model events.
     */
    public ArrayList getChildren() {
        return children;
    }

    @Override
    public Enumeration children() {
        return Collections.enumeration(children);
    }

    public synchronized Object elementAt(int index) {
        return children.get(index);
    }

    public synchronized Object[] toArray() {
        return children.toArray();
    }

    public synchronized int indexOf(Object object) {
        return children.indexOf(object);
    }

    @Override
    public synchronized int getChildCount() {
        return children.size();
    }

    @Override
    public synchronized TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    @Override
    public synchronized int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    /**
     * Membership is by key, so a different node object with the same key counts as contained; o
     * must be a BaseTreeNode.
     */
    public synchronized boolean contains(Object o) {
        BaseTreeNode node = (BaseTreeNode)o;
        Object existing = childrenByKey.get(node.getKey());
        if (existing == null) {
            return false;
        } else {
            return true;
        }
    }

    public void removeElement(Object object) {
        BaseTreeNode node = (BaseTreeNode) object;
        // The node is located by indexOf, and an absent node is ignored without an event. The
        // event carries the index the node had before removal.
        int idx = children.indexOf(object);
        if (idx < 0) {
            return;
        }
        Object removed = children.remove(idx);
        childrenByKey.remove(node.getKey());
        node.setParent(null);

        if (getModel2() != null) {
            getModel2().fireNodesRemoved(getPath(), new int[]{idx}, new Object[]{removed});
        }
    }

    /**
     * No duplicate check is made: a child whose key is already present is still appended, and its
     * map entry replaces the earlier one.
     */
    public void addChild(BaseTreeNode child) {
        child.setModel(getModel2());
        child.setParent(this);
        int idx = children.size();
        children.add(child);
        childrenByKey.put(child.getKey(), child);

        int[] childIndices = new int[]{idx};
        Object[] children = new Object[]{child};

        if (getModel2() != null) {
            getModel2().fireNodesInserted(getPath(), childIndices, children);
        }
    }

    /**
     * Syncing against an empty list first removes every child, so all nodes in data are added
     * fresh, even those whose keys matched existing children.
     */
    public synchronized void setChildren(List data) {
        syncChildren(new ArrayList(0));
        syncChildren(data);
    }

    public synchronized void syncChildren(List data) {
        // Index the new children by key.
        HashMap map = new HashMap(data.size() * 2);
        for (int i = 0; i < data.size(); i++) {
            BaseTreeNode node = (BaseTreeNode) data.get(i);
            map.put(node.getKey(), node);
        }

        ArrayList toRemove = new ArrayList(children.size());

        for (int i = 0; i < children.size(); i++) {
            BaseTreeNode node = (BaseTreeNode) children.get(i);
            if (map.get(node.getKey()) == null) {
                // Child no longer exists.
                toRemove.add(node);
            }
        }

        // Removals finish before additions, so the indices of appended children count only the
        // children that remain.
        removeChildren(toRemove);

        ArrayList toAdd = new ArrayList();
        for (int j = 0; j < data.size(); j++) {
            BaseTreeNode child = (BaseTreeNode) data.get(j);
            // A data node whose key is already present is skipped, and the existing node object is
            // kept in its place.
            boolean exists = contains(child);
            if (exists == false) {
                toAdd.add(child);
            }
        }

        addChildren(toAdd);

        notifyNodeChanged();
    }

    private void removeChildren(ArrayList toRemove) {
        if(toRemove.size() > 0) {
            // All indices are taken before any removal, so each is the child's position in the
            // original list. Removing the children at 1 and 3 of five reports [1, 3].
            int[] childIndices = new int[toRemove.size()];
            Object[] children = new Object[toRemove.size()];

            for (int i = 0; i < toRemove.size(); i++) {
                Object node = toRemove.get(i);
                childIndices[i] = this.children.indexOf(node);
            }

            // remove from children and childrenByKey
            for (int i = 0; i < toRemove.size(); i++) {
                Object removed = null;
                Object node = toRemove.get(i);
                int idx = this.children.indexOf(node);
                if (idx >= 0) {
                    removed = this.children.remove(idx);
                    this.childrenByKey.remove(((BaseTreeNode) node).getKey());
                }
                // A node not found in the list leaves a null entry in the event array.
                children[i] = removed;
            }

            if (getModel2() != null) {
                getModel2().fireNodesRemoved(getPath(), childIndices, children);
            }
        }
    }

    private void addChildren(ArrayList toAdd) {
        if (toAdd.size() > 0) {
            int[] childIndices = new int[toAdd.size()];
            Object[] children = new Object[toAdd.size()];
            int n = 0;

            for (int i = 0; i < toAdd.size(); i++) {
                BaseTreeNode node = (BaseTreeNode) toAdd.get(i);
                // Model and parent are set on every node here, including one skipped below because
                // its key is already present, such as a second node with the same key in toAdd.
                node.setModel(getModel2());
                node.setParent(this);

                Object existing = childrenByKey.get(node.getKey());
                if (existing == null) {
                    this.children.add(node);
                    childrenByKey.put(node.getKey(), node);
                    childIndices[n] = this.children.size() - 1;
                    children[n++] = node;
                }
            }

            if (getModel2() != null) {
                // The arrays are trimmed to the n nodes actually added, and the insert event still
                // fires when n is 0.
                getModel2().fireNodesInserted(getPath(), Arrays.copyOf(childIndices, n), Arrays.copyOf(children, n));
            }
        }
    }

    public synchronized int size() {
        return children.size();
    }

    /**
     * Check if the elements should be sorted
     *
     * @return True if the elements should be sorted. Default false
     */
    public boolean isSort() {
        return false;
    }

    public ArrayList listFileNodes(File folder) {
        ArrayList list = new ArrayList();
        FilenameFilter filter = MountPoint.getFilterForNode(this);
        // listFiles returns null when folder is not a directory or an I/O error occurs, which
        // yields an empty list.
        File[] files = folder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isFile()) {
                    // The node's filter applies to files only; every subdirectory is listed except
                    // those isWorkingCopyDir rejects.
                    if (filter.accept(folder, file.getName())) {
                        CTreeFileNode fileNode = new CTreeFileNode(file);
                        list.add(fileNode);
                    }
                } else if (file.isDirectory()) {
                    if (FileTreeUtils.isWorkingCopyDir(file)) continue;

                    CTreeFolderNode folderNode = new CTreeFolderNode(file);
                    list.add(folderNode);
                }
            }
        }
        // Files and folders are sorted together by the nodes' natural ordering, so both node
        // classes must be comparable with each other.
        Collections.sort(list);
        return list;
    }
}
