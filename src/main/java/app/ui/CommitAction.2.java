package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls the editor's commit(). The name is its label.
 */
class CommitAction extends AbstractAction
{
	CommitAction(NewDiagramPanel _editor, String name)
	{
		super(name); editor = _editor;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		editor.commit();
	}
	final NewDiagramPanel editor;
}
