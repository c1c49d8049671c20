/*
 * A Swing action that passes each activation straight to the editor's commit, with no checks of
 * its own; the editor is fixed at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls the unique key editor's commit(). The name is its label.
 */
class UniqueConstraintEditorCommitAction extends AbstractAction
{
	UniqueConstraintEditorCommitAction(UniqueConstraintEditor _editor, String name)
	{
		super(name); editor = _editor;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		editor.commit();
	}
	final UniqueConstraintEditor editor;
}
