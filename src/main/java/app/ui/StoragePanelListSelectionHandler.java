/*
 * List selection listener that asks the owning StoragePanel to recompute its engine status once
 * each selection change has settled.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates current engine status flags when selection changes.
 */
class StoragePanelListSelectionHandler implements ListSelectionListener
{
    final StoragePanel owner;
    
    StoragePanelListSelectionHandler(StoragePanel owner){
        this.owner = owner;
    }
    
    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips intermediate events while the selection is still changing, so the update runs once
        // when it settles.
        if(!e.getValueIsAdjusting())
            owner.updateEngineStatus();
    }
}
