/*
 * Forwards document attribute changes of a sequence dialog field to an action listener; inserts
 * and removals are ignored.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener
{
	final ActionListener listener;
	final SequenceDialog owner;

	DocumentChangeListener(SequenceDialog owner1, ActionListener actionlistener)
	{
		owner = owner1;
		listener = actionlistener;
	}

	@Override
	public void changedUpdate(DocumentEvent documentevent)
	{
		System.out.println("System Change");
		// The wrapped listener receives a null event, so it must not read anything from it.
		listener.actionPerformed(null);
	}

	@Override
	public void insertUpdate(DocumentEvent documentevent)
	{

	}

	@Override
	public void removeUpdate(DocumentEvent documentevent)
	{

	}

}
