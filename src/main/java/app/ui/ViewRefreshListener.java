package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the panel's tab whenever the state changes.
 */
class ViewRefreshListener implements ChangeListener
{
	final InstanceParametersPanel panel;

	ViewRefreshListener(InstanceParametersPanel panel)
	{
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e)
	{
		panel.refreshTab();
	}
}
