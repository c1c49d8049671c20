/*
 * Reloads the owning dialog's tables for the newly selected database.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DatabaseSelectionListener implements ItemListener {

    DatabaseSelectionListener(IndexDialog owner){
        this.owner = owner;
    }
    
    @Override
    public void itemStateChanged(ItemEvent evt) {
        // Only SELECTED events trigger a load, so a DESELECTED event for the previous item does
        // not reload a second time.
        if(evt.getStateChange() == ItemEvent.SELECTED)
            this.owner.loadTables(this.owner.namePanel.getDatabase());
    }
    final IndexDialog owner;
}
