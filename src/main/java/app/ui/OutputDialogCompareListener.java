/*
 * Forwards action events to the output dialog's showCompare; the dialog is fixed when the listener
 * is built.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the comparison of the owning dialog.
 */
class OutputDialogCompareListener implements ActionListener
{
	/**
	 * Every action event calls showCompare on this dialog, whatever its source.
	 */
	final OutputDialog owner;
	
	OutputDialogCompareListener(OutputDialog owner) {
		this.owner = owner;
	}

	/**
	 * Command Performer - Do the work here
	 * @param e Event that triggered this action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		owner.showCompare();
	}
}
