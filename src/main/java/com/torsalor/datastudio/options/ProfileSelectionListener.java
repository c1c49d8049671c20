/*
 * Listens to the keymap profile list. When a selection settles, it switches the bean to the chosen
 * profile and shows that profile's bindings.
 */
package com.torsalor.datastudio.options;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.ui.Messages;

class ProfileSelectionListener implements ListSelectionListener {
    final KeyMappingPage page;

    ProfileSelectionListener(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Skips the intermediate events sent while the selection is adjusting. A profile switch
     * replaces the table model with the one the bean returns, then updates the name label and the
     * buttons.
     */
    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            // When the selection is cleared this is null, and null is passed on to the label and
            // to setCurrentProfile.
            final String selectedName = (String)page.profileList.getSelectedValue();
            page.keymapNameLabel.setText(Messages.getFormatted("KeyMappingPage.Label-KeymapName",
            "Keymap name: {0}", selectedName));
            // The page field is set before the table, because the expand and collapse listeners
            // act on page.keymapModel.
            page.keymapModel = page.keyMappingBean.setCurrentProfile(selectedName);
            page.keymapTable.setModel(page.keymapModel);
            page.updateButtonStates();
        }
    }
}
