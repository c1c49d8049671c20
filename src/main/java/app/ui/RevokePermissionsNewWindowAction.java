/*
 * Action keyed "SCRIPT_VIEW_PERMISSIONS_REVOKE_NEWWIN". It lets the inherited views-script action
 * run first, then opens the script it produced in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokePermissionsNewWindowAction extends ViewsScriptAction
{
    
//----------------------------------------------------------------
    
    public RevokePermissionsNewWindowAction()
    {
        super("SCRIPT_VIEW_PERMISSIONS_REVOKE_NEWWIN");
    }
    
//----------------------------------------------------------------    

    @Override
    public void performAction(WorkspaceFrame parent, ActionEvent e)
    {
        super.performAction(parent, e);
        
        // scriptText is the inherited field, read only after super.performAction has run, so it
        // holds whatever that call left in it.
        openInNewWindow(parent, scriptText);
    }          
    
//----------------------------------------------------------------    
    
}
