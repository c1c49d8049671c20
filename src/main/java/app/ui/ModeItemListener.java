/*
 * Item listener for a mode control that refreshes the owning panel's object view when an item
 * becomes selected, and also refreshes row 3 when a database is selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener 
{
    final SybaseStorageManagerPanel owner;

    ModeItemListener(SybaseStorageManagerPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored, so one mode switch triggers one refresh rather than two.
        if (e.getStateChange() != ItemEvent.SELECTED) { return; }
        owner.refreshObjectView();
        if (owner.getSelectedDatabase() != null) {
            owner.refreshRows(new int[] { 3 });
        }
    }
}
