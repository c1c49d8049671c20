/*
 * Saves the dialog's data file growth setting on every change event it receives, but only while
 * the dialog's KB growth spinner is enabled at that moment.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DatabasePropertiesDialogDataGrowthListener implements ChangeListener
{
	final DatabasePropertiesDialog owner;

	DatabasePropertiesDialogDataGrowthListener(DatabasePropertiesDialog dialog)
	{
		this.owner = dialog;
	}

	public void stateChanged(ChangeEvent e)
	{
		// Changes made while the growth spinner is disabled are not saved.
		if (this.owner.dataGrowthKbSpinner.isEnabled())
			this.owner.saveDataFileGrowth();
	}
}
