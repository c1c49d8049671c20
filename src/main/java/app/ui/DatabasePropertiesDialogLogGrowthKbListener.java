/*
 * Saves the dialog's log file growth when a change event arrives while the KB log growth spinner
 * is enabled; the percent spinner has a matching listener of its own.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DatabasePropertiesDialogLogGrowthKbListener implements ChangeListener {
  final DatabasePropertiesDialog owner;

	DatabasePropertiesDialogLogGrowthKbListener(final DatabasePropertiesDialog owner) {
    this.owner = owner;
	}

	
	@Override
	public void stateChanged(ChangeEvent event) {
		// Changes arriving while the growth spinner is disabled are not saved.
		if (owner.logGrowthKbSpinner.isEnabled()) {
			owner.saveLogFileGrowth();
		}
	}
}
