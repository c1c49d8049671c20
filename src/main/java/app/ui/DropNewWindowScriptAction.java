/*
 * Runs the inherited server-profile drop script generation, then opens the resulting script in a
 * new workspace window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropNewWindowScriptAction extends GenerateServerProfileDropScriptAction
{
    public DropNewWindowScriptAction()
    {
        super("SCRIPT_SERVERPROFILE_DROP_NEWWIN");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {                        
        super.performAction(frame, e);        
        openInNewWindow(frame, script);        
    }
}
