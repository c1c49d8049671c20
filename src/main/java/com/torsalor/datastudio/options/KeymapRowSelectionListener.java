/*
 * Listens to row selection in the key-mapping table. After each final selection change it moves
 * the bean's current row and updates the shortcut label and buttons from the bean's current
 * binding.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.EditableKeyBinding;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class KeymapRowSelectionListener implements ListSelectionListener {
    final KeyMappingPage page;

    KeymapRowSelectionListener(KeyMappingPage page) {
        this.page = page;
    }

    // Updates the shortcut label and the button states when a different row is selected.
    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            int row = page.keymapTable.getSelectedRow();
            // getSelectedRow gives -1 when no row is selected, and that value goes to the bean
            // unchanged.
            page.keyMappingBean.selectRow(row);
            EditableKeyBinding binding = page.keyMappingBean.getCurrentBinding();
            // The label text is built from the binding the bean reports after selectRow, not from
            // the table row directly.
            page.shortcutLabel.setText(page.getShortcutText(binding));
            page.updateButtonStates();
        }
    }
}
