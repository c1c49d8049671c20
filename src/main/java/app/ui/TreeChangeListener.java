/*
 * Turns each of the four tree model events (change, insertion, removal and structure change) into
 * the same scheduleRefresh call on the ColumnTreeTableModel, without looking at the event details.
 * Any edit to the tree therefore takes the same refresh path.
 */
package app.ui;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeChangeListener implements TreeModelListener
{
    final ColumnTreeTableModel tree;

    TreeChangeListener(final ColumnTreeTableModel tree)
    {
        this.tree = tree;
    }

    @Override
    public void treeNodesChanged(final TreeModelEvent e)
    {
        tree.scheduleRefresh();
    }

    @Override
    public void treeNodesInserted(final TreeModelEvent e)
    {
        tree.scheduleRefresh();
    }

    @Override
    public void treeNodesRemoved(final TreeModelEvent e)
    {
        tree.scheduleRefresh();
    }

    @Override
    public void treeStructureChanged(final TreeModelEvent e)
    {
        tree.scheduleRefresh();
    }
}
