/*
 * Keeps the lookup dialog's buttons in step with the table selection: run stays enabled, cancel
 * needs a selected message, and delete also needs it to be a user message.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionButtonsListener implements ListSelectionListener
{
	final LookupDialog owner;
	SelectionButtonsListener( final LookupDialog owner )
	{
		this.owner = owner;
	}
	
	// process table selection events
	public void valueChanged(ListSelectionEvent e)
	{
		final SqlMessage m = owner.getSelectedItem();
		final boolean isOK = (m != null);

		owner.runButton.setEnabled(true);
		
		owner.cancelButton.setEnabled(isOK);

		// isOK is tested first, so isUserMessage is never called on a null selection.
		owner.deleteButton.setEnabled(isOK && m.isUserMessage());
	}
}
