/*
 * Swing action that commits a primary key constraint editor. It can be bound to a button or a key.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls the primary key editor's commit(). The name is its label.
 */
class PrimaryKeyConstraintEditorCommitAction extends AbstractAction
{
	PrimaryKeyConstraintEditorCommitAction(PrimaryKeyConstraintEditor _editor, String name)
	{
		super(name); editor = _editor;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		editor.commit();
	}
	/**
	 * Set in the constructor after super(name), and never changed.
	 */
	final PrimaryKeyConstraintEditor editor;
}
