/*
 * A change listener for the LogViewFrame's tab pane that calls refreshArchive when one particular
 * tab is selected, so that tab's data is reloaded on each visit.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogViewFrameTabChangeListener implements ChangeListener
{
	final LogViewFrame panel;
	LogViewFrameTabChangeListener(LogViewFrame panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent event)
	{
		// Only the tab at index 2 reloads, so reordering the tabs changes which tab triggers the
		// refresh.
		if (panel.tabPane.getSelectedIndex() == 2)
		{
			panel.refreshArchive();
		}
	}
}
