/*
 * Swing action labelled with the given name that forwards every trigger to the owning note editor
 * dialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelNoteAction extends AbstractAction
{
	final TextNoteEditorDialog owner;

	CancelNoteAction(final TextNoteEditorDialog dialog, final String name) {
		super(name);
		owner = dialog;
	}

	public void actionPerformed(final ActionEvent event) {
		owner.onCancel();
	}
}
