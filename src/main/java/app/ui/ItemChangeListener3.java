package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener3 implements ItemListener {

    final DatabasePropertiesDialog panel;

    ItemChangeListener3(DatabasePropertiesDialog p) {
        this.panel = p;
    }

    /**
     * Any item change, select or deselect, recomputes segment usage.
     */
    public void itemStateChanged(ItemEvent e) {
        panel.refreshSegmentUsage();
    }
}
