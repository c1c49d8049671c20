/*
 * Sets both the ping and cancel combos on the connection panel to UNLIMITED on every item state
 * change, selection and deselection alike.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UnlimitedItemListener implements ItemListener {
    final ConnectionPropertiesPanel propertiesPanel;

    UnlimitedItemListener(ConnectionPropertiesPanel connectionPropertiesPanel) {
        this.propertiesPanel = connectionPropertiesPanel;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent e) {
        this.propertiesPanel.pingCombo.selectText("UNLIMITED");
        this.propertiesPanel.cancelCombo.selectText("UNLIMITED");
    }
}
