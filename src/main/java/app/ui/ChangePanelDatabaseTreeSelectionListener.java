/*
 * Refreshes the change panel after the database tree's row selection settles, by queuing a
 * ConnectionRefreshTask, which is given this listener, on the event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChangePanelDatabaseTreeSelectionListener implements ListSelectionListener
{
	final ChangePanel panel;

	ChangePanelDatabaseTreeSelectionListener(ChangePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		// Events fired while the selection is still changing are ignored, so the refresh runs once
		// per settled change.
		if (listSelectionEvent.getValueIsAdjusting())  return;
		// refresh on the event thread once the selection has settled
		SwingUtilities.invokeLater(new ConnectionRefreshTask(this));
	}
}
