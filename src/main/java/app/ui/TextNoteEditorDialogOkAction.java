/*
 * Keeps the dialog passed in at construction and ignores the event, so every control that shares
 * this action runs the same onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The label becomes the action name shown on the button; triggering it calls the dialog's onOk.
 */
class TextNoteEditorDialogOkAction extends AbstractAction
{
	final TextNoteEditorDialog dialog;

	TextNoteEditorDialogOkAction(TextNoteEditorDialog dialog0, String label)
	{
		super(label);
		dialog = dialog0;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		dialog.onOk();
	}
}
