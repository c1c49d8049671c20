/*
 * Defers the SGA manager panel's refresh to a RefreshTask posted with invokeLater and given this
 * listener. The refresh therefore runs after the current selection event has finished.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the SGA manager when the selected SQL area row changes.
 */
class SGAManagerPanelSqlAreaTableSelectionListener implements ListSelectionListener
{
	/**
	 * Panel the refresh acts on; RefreshTask reaches it through this listener.
	 */
	final SGAManagerPanel target;

	SGAManagerPanelSqlAreaTableSelectionListener(SGAManagerPanel target)
	{
		this.target = target;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection change schedules a refresh, on the event thread.
		if (!e.getValueIsAdjusting())
		{
			SwingUtilities.invokeLater(new RefreshTask(this));
		}
	}
}
