/*
 * List selection listener that queues a SecurityManagerPanelRefreshRunnable, which calls refresh
 * on this listener's panel.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the security manager when its selection changes.
 */
class SecurityManagerPanelTreeTableSelectionListener implements ListSelectionListener
{
	final SecurityManagerPanel owner;

	SecurityManagerPanelTreeTableSelectionListener(SecurityManagerPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Queuing with invokeLater lets the selection change finish before refresh reads the
	 * selection.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection change schedules a refresh, on the event thread.
		if (!e.getValueIsAdjusting())
		{
			SwingUtilities.invokeLater(new SecurityManagerPanelRefreshRunnable(this));
		}
	}
}
