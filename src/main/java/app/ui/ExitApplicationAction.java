/*
 * Named action that disposes its dialog and then ends the whole JVM with exit status 0, whatever
 * else is still open.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExitApplicationAction extends AbstractAction
{
    final BaseDialog2 dialog;
    
	ExitApplicationAction(String s, BaseDialog2 sizeddialog2)
	{
		super(s);
        dialog = sizeddialog2;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
        dialog.dispose();
        System.exit(0);
	}
}
