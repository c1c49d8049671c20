/*
 * Swing action that, when fired, commits whichever of three editors it was built with. Each
 * constructor sets exactly one target field and leaves the other two null, and actionPerformed
 * picks the target by checking them in declaration order.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named Swing action whose only effect is calling commit on its panel or editor.
 */
class CommitAction  
extends AbstractAction  
{  
  
	final ViewPropertyPanel committer;
	final RelationPropertyEditor relationEditor;
	final NewDiagramPanel editor;

	CommitAction(ViewPropertyPanel committer, String name)
	{
		super(name);
		this.committer = committer;
		this.relationEditor = null;
		this.editor = null;
	}

	CommitAction(RelationPropertyEditor relationEditor, String name)
	{
		super(name);
		this.committer = null;
		this.relationEditor = relationEditor;
		this.editor = null;
	}

	CommitAction(NewDiagramPanel _editor, String name)
	{
		super(name);
		this.committer = null;
		this.relationEditor = null;
		this.editor = _editor;
	}

	/**
	 * Falls through to editor only when both other targets are null, which is the case for an
	 * instance made by the third constructor.
	 */
	public void actionPerformed(ActionEvent ev) 
	{ 
		if (committer != null)
			committer.commit();
		else if (relationEditor != null)
			relationEditor.commit();
		else
			editor.commit();
	}
}
