/*
 * A mouse listener for the key-mapping table that opens the shortcut editor on a double click.
 */
package com.torsalor.datastudio.options;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class KeymapDoubleClickListener extends MouseAdapter {
    final KeyMappingPage page;

    KeymapDoubleClickListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Only an exact click count of 2 opens the editor; a triple click does not.
     */
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            page.onEdit();
        }
    }
}
