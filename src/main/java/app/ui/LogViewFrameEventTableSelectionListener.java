/*
 * Refreshes the owning LogViewFrame's detail text when the selection of the list or table it
 * listens to changes.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LogViewFrameEventTableSelectionListener implements ListSelectionListener {
	/**
	 * Keeps the frame it is given; the handler below calls only its updateDetailText.
	 */
	LogViewFrameEventTableSelectionListener( LogViewFrame logFrame)
	{
		owner = logFrame;
	}

	@Override
	public void valueChanged( ListSelectionEvent e)
	{
		// Waits for the selection to settle so the detail text is refreshed once, not per
		// intermediate event.
		if( e.getValueIsAdjusting())
			return; // several events will be fired until the selection is adjusted

		owner.updateDetailText();
	}
	final LogViewFrame owner;
}
