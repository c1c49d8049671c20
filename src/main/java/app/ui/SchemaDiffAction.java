/*
 * Action under TOOLS_SCHEMADIFF that opens the schema diff dialog for the invoking window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class SchemaDiffAction extends AppAction
{
	public SchemaDiffAction()
	{
		super("TOOLS_SCHEMADIFF");
	}

	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e) 
	{
		SchemaDiffDialog.show(window);		
	}
	
}
