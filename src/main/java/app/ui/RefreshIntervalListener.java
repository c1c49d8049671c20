/*
 * Change listener for the rollback panel's refresh spinner: each change reads the spinner's value
 * as an Integer, applies it as the refresh interval, then saves the settings.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshIntervalListener implements ChangeListener
{

	final RollbackPanel panel;

	RefreshIntervalListener(RollbackPanel rollbackpanel)
	{
		panel = rollbackpanel;
	}

	@Override
	public void stateChanged(ChangeEvent changeevent)
	{
		Integer 
        integer = (Integer)panel.refreshSpinner.getValue();
		panel.setRefreshInterval(integer);
		panel.saveSettings();
	}
}
