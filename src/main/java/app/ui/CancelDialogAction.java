package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Action that cancels and closes the owning dialog
*/
class CancelDialogAction extends AbstractAction
{
	/**
	 * Cancelling sets the result to -1 before hiding and disposing, so the dialog's caller sees a
	 * cancelled result.
	 */
	final DirectoryFilterDialog owner;

	/**
	* Constructor allowing for the object reference to initialized at creation time
	*/
	CancelDialogAction(DirectoryFilterDialog dlg, String label)
	{
		super(label);
		owner = dlg;
	}

	/**
	* Invoked when an action occurs in the control attached to this listener
	*/
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// mark the dialog as cancelled
		owner.setDialogResult(-1);

		// dismiss the dialog and release its resources
		owner.setVisible(false); owner.dispose();
	}
}
