/*
 * Switches a card deck to follow the user panel's authentication combo. On each item event it
 * reads the owner's current selection and asks the card panel's CardLayout to show the card with
 * that name, so the panel must use a CardLayout or the cast fails.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * Shows the card of the authentication picked in the user panel's combo; the combo's items are
 * the card names.
 */
class OraUserPropertiesPanelAuthTypeListener implements ItemListener {
    final OraUserPropertiesPanel owner;
    final JPanel cardPanel;

    OraUserPropertiesPanelAuthTypeListener(OraUserPropertiesPanel owner, JPanel cardPanel) {
        this.owner = owner;
        this.cardPanel = cardPanel;
    }

    /**
     * Reads the combo rather than the event's item, so the deselect and select events of one
     * change both show the newly selected card.
     */
    public void itemStateChanged(ItemEvent e) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, (String) owner.authCombo.getSelectedItem());
    }
}
