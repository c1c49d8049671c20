/*
 * An action with the given name that sends each trigger to the LookupServiceDriverDialog's
 * onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LookupServiceDriverDialogCancelAction extends AbstractAction
{
 	/**
 	 * The only state; set once in the constructor.
 	 */
 	final LookupServiceDriverDialog owner;

	LookupServiceDriverDialogCancelAction(LookupServiceDriverDialog owner, String name)
	{
		super(name);

		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) 
	{
		// The event is ignored; every invocation goes to the owner's cancel handler.
		owner.onCancel();
	}
}
