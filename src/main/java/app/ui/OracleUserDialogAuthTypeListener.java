/*
 * Item listener that keeps the visible card of a CardLayout panel in step with the dialog's
 * authCombo. On each item event it reads the combo's current selection and shows the card with
 * that name.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * The combo box item strings must equal the card names used in the panel's CardLayout.
 */
class OracleUserDialogAuthTypeListener implements ItemListener {
    final JPanel cardPanel;

    OracleUserDialogAuthTypeListener(OracleUserDialog owner, JPanel cardPanel) {
        this.owner = owner;
        this.cardPanel = cardPanel;
    }

    /**
     * Runs for both select and deselect events. Each time, it shows the currently selected item.
     */
    public void itemStateChanged(ItemEvent e) {
        String authName = (String) owner.authCombo.getSelectedItem();
        // cardPanel must use a CardLayout, or this cast throws ClassCastException.
        CardLayout cardLayout = (CardLayout) cardPanel.getLayout();

        // If no card has this name, CardLayout.show changes nothing, so the previous card stays
        // visible.
        cardLayout.show(cardPanel, authName);
    }

    final OracleUserDialog owner;
}
