package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMappingPage$11 implements ActionListener {
    final KeyMappingPage page;

    KeyMappingPage$11(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Restores the current binding through the bean, then refreshes the buttons and the shortcut
     * label.
     */
    public void actionPerformed(ActionEvent event) {
        page.keyMappingBean.restoreKeyBinding();
        page.updateButtonStates();
    }
}
