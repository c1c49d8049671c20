package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled s that applies the item's node to the diagram editor given at construction.
 */
class ActionBinding2 extends AbstractAction
    {
        final ERDiagramEditor target;
        final ERViewNodeItem host;

        ActionBinding2(ERViewNodeItem item, String s, ERDiagramEditor erview)
        {
            super(s);
            host=item;
            target=erview;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            host.node.performOn(target);
        }
    }
