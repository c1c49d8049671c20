/*
 * A button listener that collapses every node of the key-mapping page's current table model.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllKeymapListener implements ActionListener {
    final KeyMappingPage page;

    CollapseAllKeymapListener(KeyMappingPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        // Collapses every node of the model set by the last profile selection.
        page.keymapModel.collapseAll();
    }
}
