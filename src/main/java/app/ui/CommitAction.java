package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named Swing action whose only effect is calling commit on its host.
 */
class CommitAction  
extends AbstractAction  
{  
  
	final CellEditorHost committer;

	CommitAction(CellEditorHost committer, String name)
	{
		super(name);
		this.committer = committer;
	}

	public void actionPerformed(ActionEvent ev) 
	{ 
		committer.commit();
	}
}
