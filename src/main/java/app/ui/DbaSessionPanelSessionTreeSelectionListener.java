/*
 * Turns each settled selection change into a DbaSessionPanelRefreshTask posted with invokeLater.
 * The panel's refresh therefore runs after the current event finishes, not inside the listener
 * call.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the session panel when its selection changes.
 */
class DbaSessionPanelSessionTreeSelectionListener implements ListSelectionListener
{
	final DbaSessionPanel owner;

	DbaSessionPanelSessionTreeSelectionListener(DbaSessionPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection change schedules a refresh, on the event thread.
		if (!e.getValueIsAdjusting())
		{
			SwingUtilities.invokeLater(new DbaSessionPanelRefreshTask(this));
		}
	}
}
