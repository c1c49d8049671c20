package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DbaSessionPanelCursorTableSelectionListener implements ListSelectionListener
{
	final DbaSessionPanel handler;

	DbaSessionPanelCursorTableSelectionListener(DbaSessionPanel paramSessionUI)
	{
		this.handler = paramSessionUI;
	}

	@Override
	public void valueChanged(ListSelectionEvent paramListSelectionEvent)
	{
		// Intermediate events during a drag are skipped, so the statement loads once per settled
		// selection.
		if (!paramListSelectionEvent.getValueIsAdjusting())
			this.handler.loadCursorStatement();
	}
}
