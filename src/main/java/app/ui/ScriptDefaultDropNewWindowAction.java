/*
 * Runs the inherited default drop step and then opens the generatedScript it produced in a new
 * window through the inherited openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDefaultDropNewWindowAction extends DefaultDropScriptAction
{
    public ScriptDefaultDropNewWindowAction()
    {
        super( "SCRIPT_DEFAULT_DROP_NEWWIN" );
    }

    @Override
    public void performAction( WorkspaceFrame context, ActionEvent e )
    {
        super.performAction( context, e );
        // Opens generatedScript only after the superclass action has run.
        openInNewWindow( context, generatedScript );
    }
}
