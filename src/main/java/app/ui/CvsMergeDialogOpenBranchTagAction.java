/*
 * Named Swing action that opens a BranchTagDialog on the merge dialog's merger each time it fires,
 * handing it the dialog's start tag field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CvsMergeDialogOpenBranchTagAction extends AbstractAction
{
	final CvsMergeDialog owner;

	CvsMergeDialogOpenBranchTagAction(CvsMergeDialog dialog, String name)
	{
		// The name becomes the action's NAME value, which buttons and menu items built from this
		// action show as their text.
		super(name);
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The merge dialog's start tag field is the only non-null target passed to the dialog.
		BranchTagDialog dlg = new BranchTagDialog(owner.merger, null,
		                                          null, owner.startTagField);
		dlg.open();
	}
}
