package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.DialogUtils;

class KeyMappingPage$10 implements ActionListener {
    final KeyMappingPage page;

    KeyMappingPage$10(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * On a profile that is not editable, clearing is refused with the copy-first message.
     * Otherwise the current binding's shortcut is cleared.
     */
    public void actionPerformed(ActionEvent event) {
        if (!page.keyMappingBean.isProfileEditable()) {
            DialogUtils.showMessageWithTitle(page.getParent(), KeyMappingPage.copyToEditMessage, KeyMappingPage.cannotEditTitle, 1);
            return;
        }
        page.keyMappingBean.clearShortcut();
        page.updateButtonStates();
    }
}
