/*
 * Reacts to a new selection in the owner's unit combo box. It stores the chosen SizeUnit in the
 * column settings, reapplies the unit filter, repaints the tabs and saves the choice.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogManagerPanelSizeUnitComboListener implements ItemListener
{
    final LogManagerPanel owner;
    
    LogManagerPanelSizeUnitComboListener(final LogManagerPanel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Deselect events are skipped so each unit change is handled once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The cast assumes the combo holds only SizeUnit items; any other item type would
            // throw ClassCastException here.
            final SizeUnit nu = (SizeUnit)this.owner.unitCombo.getSelectedItem();
            // The unit is stored in the column settings before the filter, repaint and save use
            // it.
            this.owner.columnSettings.setSizeUnit(nu);
            this.owner.applyUnitFilter();
            this.owner.tabs.repaint();
            this.owner.saveSizeUnit();
        }
    }
}
