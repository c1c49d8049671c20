/*
 * Keeps a fixed reference to the dialog and has it recompute segment usage whenever an item event
 * arrives, without reading the event.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DatabasePropertiesDialogSizeUnitComboListener implements ItemListener {

    final DatabasePropertiesDialog panel;

    DatabasePropertiesDialogSizeUnitComboListener(DatabasePropertiesDialog p) {
        this.panel = p;
    }

    /**
     * Any item change, select or deselect, recomputes segment usage.
     */
    public void itemStateChanged(ItemEvent e) {
        panel.refreshSegmentUsage();
    }
}
