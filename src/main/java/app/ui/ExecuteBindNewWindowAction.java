/*
 * A variant of the function execute-bind script action that, after the usual generation, also
 * opens the result in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ExecuteBindNewWindowAction extends GenerateFunctionExecuteBindScriptAction
{
	public ExecuteBindNewWindowAction()
    {
        super( "SCRIPT_FUNCTION_EXECUTE_BIND_NEWWIN" );
	}
   
    @Override
    public void performAction( WorkspaceFrame opener, ActionEvent e )
    {
        // The superclass runs first, and openInNewWindow then reads whatever generatedScript holds
        // afterwards.
        super.performAction( opener, e );
        openInNewWindow( opener, generatedScript );
    } 
}
