/*
 * An ItemListener bound to one IndexDialog. It passes nothing from the event to loadIndexInfo; it
 * only decides whether to call it.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reads the columns of the table chosen in the index dialog's table combo.
 */
class TogglePanelListener implements ItemListener
{
	final IndexDialog owner;

	TogglePanelListener(IndexDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent)
	{
		// Only SELECTED acts, so the columns load once per change.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED)
		{
			owner.loadIndexInfo();
		}
	}
}
