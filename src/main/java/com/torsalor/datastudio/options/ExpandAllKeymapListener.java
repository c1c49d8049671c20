/*
 * A button listener that expands every node of the key-mapping page's current table model.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllKeymapListener implements ActionListener {
    final KeyMappingPage page;

    ExpandAllKeymapListener(KeyMappingPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        // Expands every node of the model set by the last profile selection.
        page.keymapModel.expandAll();
    }
}
