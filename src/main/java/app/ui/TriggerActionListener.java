/*
 * Forwards any action event to the find dialog, which resets its schema selection; the event
 * itself is not used.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TriggerActionListener implements ActionListener
{
	final FindDialog dialog;
	
	TriggerActionListener(FindDialog dlg)
	{
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		dialog.resetSchemaSelection();
	}
}
