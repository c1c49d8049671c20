package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDropNewWindowAction2 extends DefaultDropScriptAction
{
    public ScriptDropNewWindowAction2()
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
