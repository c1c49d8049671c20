package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionStateListener implements ItemListener
{
	final SybaseStorageManagerPanel panel;

	SelectionStateListener(SybaseStorageManagerPanel p)
	{
		this.panel = p;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Deselection is ignored. Nothing refreshes while the panel is disabled.
		if ((e.getStateChange() == ItemEvent.SELECTED) && (this.panel.refreshEnabled))
			this.panel.refreshRows(new int[]
			{ 3 });
	}
}
