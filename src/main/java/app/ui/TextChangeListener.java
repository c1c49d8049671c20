/*
 * Calls the owner's updateEnabledState after every insertion into or removal from the watched
 * document, and ignores attribute-only changes.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener
{
	final OperatorDialog owner;

	TextChangeListener(final OperatorDialog owner)
	{
		this.owner = owner;
	}

	public void changedUpdate(final DocumentEvent evt)
	{
		//Not interested when the text's style gets changed
	}

	public void insertUpdate(final DocumentEvent evt)
	{
		this.owner.updateEnabledState();
	}

	public void removeUpdate(final DocumentEvent evt)
	{
		this.owner.updateEnabledState();
	}
}
