/*
 * A button listener that opens the shortcut editor for the selected binding through the page's
 * onEdit.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditShortcutListener implements ActionListener {
    final KeyMappingPage page;

    EditShortcutListener(KeyMappingPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        // Takes the same path as a double click on a table row.
        page.onEdit();
    }
}
