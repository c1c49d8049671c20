/*
 * Keeps the page dialog's navigation tree in step with its page list by listening for list
 * changes. Added pages get tree nodes. Titles no longer found in the list lose their nodes and
 * their nodeMap entries. A contents change with both indices at -1 selects the current page's
 * node. The dialog's nodeMap, keyed by full page title, links list entries to tree nodes.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import java.util.ArrayList;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class PageListTreeSync implements ListDataListener {

    public void intervalAdded(ListDataEvent listdataevent)
    {
        // Both event indices are inclusive, so a single page added at index 3 has index0 = index1
        // = 3 and the loop runs once.
        for(int i = listdataevent.getIndex0(); i <= listdataevent.getIndex1(); i++)
        {
            AbstractDialogPage abstractdialogpage = dialog._pageList.getPage(i);
            PageDialog.addPageNode(dialog, abstractdialogpage, (DefaultMutableTreeNode)dialog._tree.getModel().getRoot(), true);
        }

    }

    public void intervalRemoved(ListDataEvent listdataevent)
    {
        // The event indices are not used here. Every mapped title is checked against the current
        // page list, and the node of each title that is not found is dropped.
        Set set = dialog.nodeMap.keySet();
        Vector vector = new Vector();
        for(Object key : set)
        {
            String s = (String)key;
            if(dialog._pageList.getPageByFullTitle(s) != null)
                continue;
            DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode)dialog.nodeMap.get(s);
            if(defaultmutabletreenode == null)
                continue;
            vector.add(s);
            DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode)defaultmutabletreenode.getParent();
            if(defaultmutabletreenode1 != null)
            {
                // The child's index is read before removal because nodesWereRemoved needs its old
                // position to notify the tree.
                int i = defaultmutabletreenode1.getIndex(defaultmutabletreenode);
                defaultmutabletreenode1.remove(defaultmutabletreenode);
                ((DefaultTreeModel)dialog._tree.getModel()).nodesWereRemoved(defaultmutabletreenode1, new int[] {
                    i
                }, new Object[] {
                    defaultmutabletreenode
                });
            }
        }
        // Keys are collected during the loop and removed afterwards, so nodeMap is not changed
        // while its key set is being iterated.
        for(int i = 0; i < vector.size(); i++)
            dialog.nodeMap.remove(vector.get(i));

    }

    public void contentsChanged(ListDataEvent listdataevent)
    {
        // Reacts only to a CONTENTS_CHANGED event (type 0) whose two indices are both -1, and only
        // once nodeMap exists.
        if(listdataevent.getIndex0() != -1 || listdataevent.getIndex1() != -1 || listdataevent.getType() != 0 || dialog.nodeMap == null)
            return;
        if(dialog._pageList.getCurrentPage() == null)
            return;
        Object obj = (TreeNode)dialog.nodeMap.get(dialog._pageList.getCurrentPage().getFullTitle());
        if(obj != null)
        {
            ArrayList arraylist = new ArrayList();
            // Builds the path root-first by inserting each ancestor at the front. For example,
            // leaf C under B under root A gives [A, B, C].
            for(; obj != null; obj = ((TreeNode) (obj)).getParent())
                arraylist.add(0, obj);

            TreePath treepath = new TreePath(arraylist.toArray(new TreeNode[arraylist.size()]));
            dialog._tree.getSelectionModel().setSelectionPath(treepath);
        }
    }

    PageListTreeSync(PageDialog pagedialog) {
        dialog = pagedialog;
    }

    final PageDialog dialog;
}
