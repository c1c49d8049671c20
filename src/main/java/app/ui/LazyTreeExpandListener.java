/*
 * Runs just before a tree node opens. If the node is a TreeNodeContainer, it calls rebuild so the
 * children are current when shown. Other node types and every collapse are left alone.
 */
package app.ui;

import java.awt.Cursor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

/**
 Rebuilds a lazily loaded node just before the tree expands it, showing a wait cursor meanwhile.
 */
class LazyTreeExpandListener implements TreeWillExpandListener
{
    final SchemaTree2 owner;

    LazyTreeExpandListener(SchemaTree2 owner)
    {
        this.owner = owner;
    }

    public void treeWillCollapse(TreeExpansionEvent tee)
    {
    }

    public void treeWillExpand(TreeExpansionEvent tee)
    {
        Object o = tee.getPath().getLastPathComponent();
        if (o instanceof TreeNodeContainer)
        {
            TreeNodeContainer tfsn = (TreeNodeContainer)o;
            // The frame may be null; the cursor changes are then skipped, but rebuild still runs.
            if (owner.frame != null)
            {
                owner.frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
            tfsn.rebuild();
            if (owner.frame != null)
            {
                owner.frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
}
