/*
 * Handles the "SCRIPT_DATABASEDEVICE_DROP_NEWWIN" command: the parent generates the drop script,
 * which is then opened in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDropNewWindowAction extends GenerateDatabaseDeviceDropScriptAction
{

    public ScriptDropNewWindowAction()
    {
        super( "SCRIPT_DATABASEDEVICE_DROP_NEWWIN" );
    }

    @Override
    public void performAction( WorkspaceFrame frame, ActionEvent e )
    {
        super.performAction( frame, e );
        openInNewWindow( frame, generatedScript );
    }
}
