/*
 * Holds an item and an editor so that performing the action calls attach on the item's node with
 * that editor; the event is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled s that applies the item's node to the diagram editor given at construction.
 */
class ERViewNodeItemPropertiesAction extends AbstractAction
    {
        final DiagramEditor target;
        final ERViewNodeItem host;

        ERViewNodeItemPropertiesAction(ERViewNodeItem item, String s, DiagramEditor erview)
        {
            super(s);
            host=item;
            target=erview;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // node is read when the action runs, not at construction.
            host.node.attach(target);
        }
    }
