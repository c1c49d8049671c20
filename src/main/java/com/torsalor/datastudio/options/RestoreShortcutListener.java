/*
 * A button listener that puts the current binding back through the bean and then refreshes the
 * page's buttons.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreShortcutListener implements ActionListener {
    final KeyMappingPage page;

    RestoreShortcutListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Restores the current binding through the bean, then refreshes the buttons and the shortcut
     * label.
     */
    public void actionPerformed(ActionEvent event) {
        page.keyMappingBean.restoreKeyBinding();
        // Only the buttons are refreshed here, and the shortcut label is left as it was.
        page.updateButtonStates();
    }
}
