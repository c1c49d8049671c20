/*
 * Reacts to selection changes from the list or table it is attached to by asking the owning
 * DbaSessionPanel to reload the cursor statement for the new selection.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DbaSessionPanelCursorTableSelectionListener implements ListSelectionListener
{
	final DbaSessionPanel handler;

	DbaSessionPanelCursorTableSelectionListener(DbaSessionPanel panel)
	{
		this.handler = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events during a drag are skipped, so the statement loads once per settled
		// selection.
		if (!e.getValueIsAdjusting())
			this.handler.loadCursorStatement();
	}
}
