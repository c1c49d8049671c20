package app.ui;

import java.awt.event.ActionEvent;

/**
 * This action generates a SQL script to create a constraint and displays it
 * in a new workspace window.
 */

public class ScriptConstraintNewWindowAction extends ScriptGeneratingAction
{
    public ScriptConstraintNewWindowAction()
    {
        super( "SCRIPT_CONSTRAINT_CREATE_NEWWIN" );
    }

    @Override
    public void performAction(
        WorkspaceFrame frame,
        ActionEvent evt )
    {
        // The superclass generates the script into the script field, so it must run before the
        // script is shown.
        super.performAction( frame, evt );
        openInNewWindow( frame, script );
    }
}
