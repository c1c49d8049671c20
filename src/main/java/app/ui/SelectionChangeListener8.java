package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener8 implements ListSelectionListener
{
	final DbaSessionPanel handler;

	SelectionChangeListener8(DbaSessionPanel paramSessionUI)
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
