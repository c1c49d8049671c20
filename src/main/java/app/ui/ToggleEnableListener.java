package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the max value component depending on radio
 * selection.
 */
class ToggleEnableListener implements ItemListener
{
	final RollbackSegmentDialog panel;

	ToggleEnableListener(RollbackSegmentDialog panel)
	{
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Fires on both select and deselect; the field follows valueRadio's current state rather
		// than the event.
		panel.maxValueField.setEnabled(panel.valueRadio.isSelected());
	}
}
