/*
 * Swing action that refreshes the controller's graph, then repaints its graph component to show
 * the refreshed state.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction4 extends AbstractAction
{
    final GraphEditorController owner;
    RefreshAction4(GraphEditorController parent)
    {
        owner = parent;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.refreshGraph();
        owner.graphComponent.repaint();
    }
}
