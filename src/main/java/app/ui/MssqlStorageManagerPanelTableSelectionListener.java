/*
 * Reacts to finished table selection changes by queuing a DeferredUpdateRunner on the event
 * thread, so the owner panel updates after the current event completes.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MssqlStorageManagerPanelTableSelectionListener implements ListSelectionListener
{
	final MssqlStorageManagerPanel owner;

	MssqlStorageManagerPanelTableSelectionListener( MssqlStorageManagerPanel panel )
	{
		owner = panel;
	}

	public void valueChanged( ListSelectionEvent listselectionevent )
	{
		// Intermediate events during a drag are skipped, so only the final selection starts an
		// update.
		if( !listselectionevent.getValueIsAdjusting() )
			javax.swing.SwingUtilities.invokeLater( new DeferredUpdateRunner(this) );
	}
}
