package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the action to the owning dialog.
 */
class ForwardingAction3 extends AbstractAction
{
	final LicenseInfoDialog owner;

	/**
	 * Creates a new instance of forwarding action
	 *
	 * @param aDlg owning dialog
	 * @param action action
	 */
	ForwardingAction3(LicenseInfoDialog aDlg, String action)
	{
		// The action string becomes this action's name.
		super(action);
		owner = aDlg;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Every action event opens the URL, whatever its command.
		owner.openUrl();
	}
}
