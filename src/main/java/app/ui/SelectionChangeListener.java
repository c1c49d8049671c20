/*
 * Forwards list selection changes to the storage manager panel, skipping events sent while the
 * selection is still adjusting so one user gesture gives one call to onSelectionChanged.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener
{
	final MssqlStorageManagerPanel target;

	SelectionChangeListener(MssqlStorageManagerPanel target)
	{
		this.target = target;
	}

	@Override
	public void valueChanged(ListSelectionEvent event)
	{
		if (!event.getValueIsAdjusting())
			target.onSelectionChanged();
	}
}
