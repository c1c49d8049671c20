/*
 * A named Swing action that closes the dialog given to its constructor whenever it fires, ignoring
 * the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction
{
	final MountPropertiesDialog dialog;
	CloseDialogAction(MountPropertiesDialog dialog, String name)
	{
		super(name);
		this.dialog=dialog;
	}
	public void actionPerformed(ActionEvent e)
	{
		dialog.close();
	}

}
