/*
 * Outside CommonSchemaDialog.MODE_PROPERTIES, each item change enables each log growth spinner,
 * percent or KB, only when its own unit radio is selected, and then saves the log file growth.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for determining the enable state of the growth spinners
 */
class DatabasePropertiesDialogLogGrowthTypeListener implements ItemListener {

    final DatabasePropertiesDialog panel;

    DatabasePropertiesDialogLogGrowthTypeListener(DatabasePropertiesDialog panel) {
	super();
	this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// In mode 3 the spinners keep their state and the growth setting is not saved.
	if (panel.mode != CommonSchemaDialog.MODE_PROPERTIES) {
   	    // Unlike the data file handler, this one consults no autogrow checkbox; the two radios
   	    // alone decide the spinners' state.
   	    panel.logGrowthPercentSpinner.setEnabled(panel.logPercentRadio.isSelected());
	
	    panel.logGrowthKbSpinner.setEnabled(panel.logKbRadio.isSelected());

	    // Saved after the enable states are updated.
	    panel.saveLogFileGrowth();
	}
    }
}
