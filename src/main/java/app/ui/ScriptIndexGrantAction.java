package app.ui;

import java.awt.event.ActionEvent;

/**
 * Script the permissions on an index into a new window.
 */
public class ScriptIndexGrantAction extends IndexScriptAction
{
    public ScriptIndexGrantAction()
    {
        super( "SCRIPT_INDEX_PERMISSIONS_GRANT_NEWWIN" );
    }

    public void performAction( WorkspaceFrame w, ActionEvent ae )
    {
        // The superclass call fills script, so it must run before the window opens.
        super.performAction( w, ae );
        openInNewWindow( w, script );
    }
}
