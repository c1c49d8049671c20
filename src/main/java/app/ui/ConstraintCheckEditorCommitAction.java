/*
 * Holds the editor given to the constructor and forwards every action event to it, whatever the
 * event's source.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls the check constraint editor's commit(). The name is its label.
 */
class ConstraintCheckEditorCommitAction extends AbstractAction
{
	ConstraintCheckEditorCommitAction(ConstraintCheckEditor _editor, String name)
	{
		super(name); editor = _editor;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		editor.commit();
	}
	final ConstraintCheckEditor editor;
}
