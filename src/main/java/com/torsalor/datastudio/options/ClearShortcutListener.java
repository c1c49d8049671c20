/*
 * A button listener that clears the selected binding's shortcut through the key-mapping bean. On a
 * profile that cannot be edited, it shows a message instead.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.DialogUtils;
import javax.swing.JOptionPane;

class ClearShortcutListener implements ActionListener {
    final KeyMappingPage page;

    ClearShortcutListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * On a profile that is not editable, clearing is refused with the copy-first message.
     * Otherwise the current binding's shortcut is cleared.
     */
    public void actionPerformed(ActionEvent event) {
        if (!page.keyMappingBean.isProfileEditable()) {
            DialogUtils.showMessageWithTitle(page.getParent(), KeyMappingPage.copyToEditMessage, KeyMappingPage.cannotEditTitle, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        page.keyMappingBean.clearShortcut();
        // Button states are refreshed so they match the binding's new, empty shortcut.
        page.updateButtonStates();
    }
}
