/*
 * Opens a query window and inserts the server-role creation script left by the superclass step,
 * unless that script is null.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ServerRoleCreateAction extends ScriptAction
{
    public ServerRoleCreateAction()
    {
        super("SCRIPT_SERVERROLE_CREATE");
    }
    
    @Override
    public void performAction(WorkspaceFrame window, ActionEvent e)
    {
        // When this step leaves script null, the method returns without opening a window.
        super.performAction(window, e);
        if (script == null) return;
        
        QueryPanel panel = ScriptUtils.openQueryWindow(window, owner, false);
        // If no query panel is returned, the script is not inserted anywhere.
        if (panel != null)
        {
            panel.insertText(script);
            panel = null;
        }
    }
}
