/*
 * Resets both the security timeout and keep-alive combos of the shared panel to UNLIMITED on every
 * item event, whether an item was selected or deselected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UnlimitedChoiceListener implements ItemListener {

    final ConnectionPropertiesPanel panel;
    UnlimitedChoiceListener(ConnectionPropertiesPanel panel1) {
        panel = panel1;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        panel.securityTimeoutCombo.selectText("UNLIMITED");
        panel.keepAliveCombo.selectText("UNLIMITED");
    }
}
