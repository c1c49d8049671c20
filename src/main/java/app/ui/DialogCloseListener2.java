/*
 * Action listener that, when fired, calls hideDialog on the ManualActivationDialog it was given at
 * construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener2 implements ActionListener
{
	final ManualActivationDialog owner;

	DialogCloseListener2( ManualActivationDialog manualactivationdialog )
	{
		owner = manualactivationdialog;
	}

	public void actionPerformed( ActionEvent actionevent )
	{
		owner.hideDialog();
	}
}
