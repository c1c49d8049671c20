/*
 * Application action named "UNDO" that calls undo on the active document when it is a file editor
 * panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final 
class 
UndoAction extends AppAction
{
	  public UndoAction() 
	  { super("UNDO"); }
	
		public void performAction(WorkspaceFrame frame, ActionEvent e)
		{
			CPanelView panel = frame.getActiveDocument();
			if(panel != null && panel instanceof FileEditorPanel)
				((FileEditorPanel)frame.getActiveDocument()).undo();	
		}
}
