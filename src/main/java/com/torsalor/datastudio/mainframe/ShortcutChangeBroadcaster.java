package com.torsalor.datastudio.mainframe;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Notifies the other shortcut toolbars to reload when one of them changes.
 */
class ShortcutChangeBroadcaster implements PropertyChangeListener {
    private ArrayList<ShortcutToolBar> panels = new ArrayList<ShortcutToolBar>();

    /**
     * Registers a toolbar to receive and send toolbar change events.
     */
    public void register(ShortcutToolBar panel) {
        // A panel registered twice is listed twice and reloads twice per change.
        panel.addPropertyChangeListener("datastudio.shortcuts", this);
        panels.add(panel);
    }

    /**
     * Receives toolbar change events and forwards to other toolbars to update UI.
     */
    public void propertyChange(PropertyChangeEvent event) {
        // The toolbar that fired the change is skipped, since only the others need to catch up.
        for (ShortcutToolBar panel : panels) {
            if (panel != event.getSource()) {
                panel.reload();
            }
        }
    }
}
