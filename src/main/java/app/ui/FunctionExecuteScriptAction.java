/*
 * Action that runs the inherited script generation under the function-execute key, then shows the
 * generated script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FunctionExecuteScriptAction extends GenerateScriptActionAlt 
{
    public FunctionExecuteScriptAction()
    {
        super("SCRIPT_FUNCTION_EXECUTE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
    	// Fills the inherited generatedScript field that openInNewWindow reads.
    	super.performAction(frame, event);
		openInNewWindow(frame, generatedScript);
    }
}
