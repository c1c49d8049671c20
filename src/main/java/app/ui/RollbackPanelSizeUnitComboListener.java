/*
 * Applies a new size unit chosen in the rollback panel's dbCombo. The unit goes to the table
 * helper, the statement selection is refreshed, the split is repainted and the settings are saved.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RollbackPanelSizeUnitComboListener implements ItemListener {

    final RollbackPanel panel;

    RollbackPanelSizeUnitComboListener(RollbackPanel rollbackPanel) {
        panel = rollbackPanel;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        // Only SELECTED events are handled, since changing the combo also fires DESELECTED for the
        // previous item.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            // The cast assumes dbCombo holds only SizeUnit items. The unit is set before the
            // refresh so the refreshed view already uses it.
            SizeUnit unit = (SizeUnit) panel.dbCombo.getSelectedItem();
            panel.tableHelper.setSizeUnit(unit);
            panel.refreshStatementSelection();
            panel.mainSplit.repaint();
            panel.saveSettings();
        }
    }
}
