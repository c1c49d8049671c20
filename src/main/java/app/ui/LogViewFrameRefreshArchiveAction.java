/*
 * Forwards each trigger to the given frame's refreshArchive; the title and icon passed in label
 * it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Refreshes the log viewer's archive list.
 */
class LogViewFrameRefreshArchiveAction extends AbstractAction
{
	final LogViewFrame frame;
	LogViewFrameRefreshArchiveAction(LogViewFrame lvf, String title, Icon icon)
	{
		super(title, icon);
		frame=lvf;
	}
	public void actionPerformed(ActionEvent e)
	{
		frame.refreshArchive();
	}
}
