/*
 * Listens to an item on the import dialog and asks it to refill its combos when that item becomes
 * selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *  Repopulates the owner's combos when an item becomes selected.
 */
class SelectOnCheckListener implements ItemListener
{

    SelectOnCheckListener(ImportDialog importdialog)
    {
        super();
        owner = importdialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Deselection is ignored; only a selected state triggers the refill.
        if(e.getStateChange() == ItemEvent.SELECTED)
            owner.populateCombos(1);
    }

    final ImportDialog owner;
}
