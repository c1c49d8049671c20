/*
 * A button listener that forwards every action event to the dialog's moveUp, ignoring the event's
 * details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener
{
	final ColumnSelectDialog dialog;
	MoveUpListener(ColumnSelectDialog csd)
	{
		dialog=csd;
	}
	public void actionPerformed(ActionEvent e)
	{
		dialog.moveUp();
	}

}
