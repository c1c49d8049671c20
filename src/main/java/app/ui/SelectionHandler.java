/*
 * Listens to list selection changes and queues a SelectionUpdater on the event thread once each
 * change is final.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionHandler implements ListSelectionListener
{
	final DbaSessionPanel owner;

	SelectionHandler( DbaSessionPanel _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void valueChanged( ListSelectionEvent e ) 
	{
		// Events fired while the selection is still changing, such as during a drag, are skipped.
		if ( !e.getValueIsAdjusting() ) 
		{
			SwingUtilities.invokeLater( new SelectionUpdater( this ) );
		}
	}
}
