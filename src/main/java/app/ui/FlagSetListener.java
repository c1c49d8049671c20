/*
 * On an action event, enables the owner panel's domain fields, disables its SQL fields, then asks
 * the owner to update the user name with true.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagSetListener implements ActionListener
{
	final LoginEditorPanel owner;

	FlagSetListener(LoginEditorPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.setDomainFieldsEnabled(true);
		owner.setSqlFieldsEnabled(false);

		owner.updateUserName(true);
	}
}
