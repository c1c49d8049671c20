package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * Shows the card of the authentication picked in the user panel's combo; the combo's items are
 * the card names.
 */
class CardSwitchListener6 implements ItemListener {
    final UserPropertiesPanel2 owner;
    final JPanel cardPanel;

    CardSwitchListener6(UserPropertiesPanel2 owner, JPanel cardPanel) {
        this.owner = owner;
        this.cardPanel = cardPanel;
    }

    public void itemStateChanged(ItemEvent e) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, (String) owner.authCombo.getSelectedItem());
    }
}
