/*
 * Saves the dialog's data file growth setting on each state change, but only while the
 * maximum-size spinner is enabled.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleChangeListener implements ChangeListener {
	final DatabasePropertiesDialog owner;

	ToggleChangeListener(DatabasePropertiesDialog owner) {
		this.owner=owner;
	}

	public void stateChanged(ChangeEvent e) {
		if(owner.dataMaxSizeSpinner.isEnabled()){
			owner.saveDataFileGrowth();
		}
	}
}
