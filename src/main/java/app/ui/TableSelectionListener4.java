package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener4 implements ListSelectionListener
{
	final StorageManagerPanel2 owner;

	TableSelectionListener4( StorageManagerPanel2 storagemanagerpanel2 )
	{
		owner = storagemanagerpanel2;
	}

	public void valueChanged( ListSelectionEvent listselectionevent )
	{
		if( !listselectionevent.getValueIsAdjusting() )
			javax.swing.SwingUtilities.invokeLater( new DeferredUpdateRunner(this) );
	}
}
