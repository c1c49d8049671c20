/*
 * Runs the inherited table-type grant script generation under its own action key, then passes the
 * resulting scriptText to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class GrantTablePermissionsAction
extends GenerateTableTypePermissionsGrantScriptAction
{
    public GrantTablePermissionsAction()
    {
        super( "SCRIPT_TABLETYPE_PERMISSIONS_GRANT_NEWWIN");
    }
    
     @Override
     public void performAction( WorkspaceFrame wsFrame, ActionEvent ev)
    {
        super.performAction( wsFrame, ev);
        
        openInNewWindow( wsFrame, scriptText);
    }
 
}
