/*
 * Refreshes the ER diagram dialog when an item becomes selected. Deselection events are ignored,
 * so moving from one item to another refreshes once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StateChangeListener implements ItemListener
{
    final ERDiagramDialog owner;

    StateChangeListener(ERDiagramDialog dlg)
    {
        owner = dlg;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
            owner.refresh();
    }
}
