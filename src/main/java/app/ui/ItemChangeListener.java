/*
 * Item listener that has JobSchedulePanel recompute its month day fields.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the schedule panel's month day fields when the month selection changes.
 */
class ItemChangeListener implements ItemListener
{
	final JobSchedulePanel panel;

	ItemChangeListener(JobSchedulePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		// Runs on every item event, select and deselect alike; the event is not inspected.
		panel.updateMonthDayFields();
	}
}
