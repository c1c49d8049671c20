package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for item selection. When an item has been
 * selected the panels are refreshed for the selected item
 * 
 */

class ItemSelectListener implements ItemListener {

    /**
     * The panel that is refreshed whenever a new item is selected.
     */
    final MssqlStorageManagerPanel target;
    
    ItemSelectListener(MssqlStorageManagerPanel target) {
	super();
	this.target = target;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// Only SELECTED events act. The paired DESELECTED event is ignored, so each change refreshes
	// once.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    target.refreshPanels();
		if (target.getSelectedDatabaseName() != null) {
			// Applied after the refresh, and only when a database name is selected.
			target.refreshRows(new int[]{3});
		}
	}
    }
}
