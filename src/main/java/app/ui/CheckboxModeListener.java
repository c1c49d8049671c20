package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the panel's row focus change when the item becomes selected.
 */
class CheckboxModeListener implements ItemListener
{
	final InstanceManagerPanel modePanel;

	CheckboxModeListener(InstanceManagerPanel panel0)
	{
		modePanel = panel0;
	}

	@Override
	public void itemStateChanged(ItemEvent evt2)
	{
		// Deselection is ignored; only a newly selected item moves the panel's row focus.
		if ( evt2.getStateChange() == ItemEvent.SELECTED ) modePanel.focusRow(InstanceManagerPanel.TAB_ERRORLOG, false);
	}
}
