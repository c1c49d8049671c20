/*
 * A Swing action with a title and icon that asks the log view frame to open its selected archive
 * whenever it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class OwnerAction extends AbstractAction
{
	final LogViewFrame frame;
	OwnerAction(LogViewFrame lvf, String title, Icon icon)
	{
		super(title, icon);
		frame=lvf;
	}
	public void actionPerformed(ActionEvent e)
	{
		frame.openSelectedArchive();
	}
}
