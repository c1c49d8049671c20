/*
 * Starts a new TableDataEditorThread for the workspace frame each time the action fires, passing
 * the value 2000L.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EditTableDataAction extends AppAction
{
	public EditTableDataAction()
	{
		super("EDIT_TABLE_DATA");
	}
	public void performAction(WorkspaceFrame sg, ActionEvent e )
	{
		new TableDataEditorThread(sg,2000L).start();
	}

}
