/*
 * Reloads the panel's archived-log list when a time range is picked in its combo box. The "all"
 * item empties the list, and any other item queries the archived logs newer than the panel's
 * cutoff and times that query.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;

class ArchiveLogListener implements ItemListener
{
	final LogManagerPanel panel;

	ArchiveLogListener(LogManagerPanel t)
	{
		panel = t;
	}


	@Override
	public void itemStateChanged(ItemEvent itemEvent)
	{
		// Only selection events act, so the deselection of the previous item is ignored and each
		// change runs one query.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED)
		{
			// Refresh archive list.
			if (panel.timeCombo.getSelectedString().equals(LogManagerPanel.ITEM_ALL) )
			{
				panel.archiveModel.setList( new ArrayList() );
			}
			else
			{
				// The cutoff comes from the panel and is read at event time.
				Timestamp cutoff = panel.getArchiveCutoff();
				PerformanceTimer timer = new PerformanceTimer(ConnectionToolPanel.verbose);
				timer.start();
				ArrayList archLogs = ArchivedLogQuery.querySince(
					panel.profile, panel._conn, cutoff);
				timer.stop();
				timer.print("LogManager :: ExtractArchiveLog.getArchiveLogs()");
				panel.archiveModel.setList(archLogs);
			}
		}
	}
}
