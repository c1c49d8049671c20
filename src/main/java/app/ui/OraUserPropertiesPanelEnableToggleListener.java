/*
 * Enables or disables the user panel's quota, tablespace, limit and profile fields from the state
 * of two radio buttons that the owner holds. Every event recomputes all seven fields from the
 * owner's current radios, so one listener can serve several buttons, and the last event always
 * leaves the fields matching the final selection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * enables accompanying fields when the radio buttons are selected.
 */

class OraUserPropertiesPanelEnableToggleListener implements ItemListener {
    final OraUserPropertiesPanel owner;

    OraUserPropertiesPanelEnableToggleListener(OraUserPropertiesPanel userPropertiesPanel) {
        owner = userPropertiesPanel;
    }

    /**
     * The fields follow the current radio selection, not the item that changed. Quota and
     * tablespace fields track defaultRadio, and profileField tracks globalRadio. With neither
     * radio selected, all of them are disabled.
     */
    public void itemStateChanged(ItemEvent ie) {
        // Each flag is read once and applied to every field it controls, so the six
        // default-dependent fields always share one enabled state.
        boolean defaultEnabled = owner.defaultRadio.isSelected();
        boolean globalEnabled = owner.globalRadio.isSelected();

        owner.quotaField.setEnabled(defaultEnabled);
        owner.tablespaceCombo.setEnabled(defaultEnabled);
        owner.quotaSizeField.setEnabled(defaultEnabled);
        owner.unlimitedField.setEnabled(defaultEnabled);
        owner.limitField.setEnabled(defaultEnabled);
        owner.extraField.setEnabled(defaultEnabled);

        owner.profileField.setEnabled(globalEnabled);
    }
}
