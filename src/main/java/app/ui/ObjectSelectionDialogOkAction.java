/*
 * Works on the dialog's package-visible fields directly; if nothing was highlighted, selectedItem
 * is null and OK yields the same null result as cancel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that records the dialog's highlighted item as its result, then closes it.
 */
class ObjectSelectionDialogOkAction extends AbstractAction
{
	final ObjectSelectionDialog dialog;

	ObjectSelectionDialogOkAction(ObjectSelectionDialog dialog, String caption)
	{
		super(caption);
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The result is set before dispose so it is in place once the dialog closes.
		this.dialog.selectedObject = dialog.selectedItem;
		this.dialog.dispose();
	}	
}
