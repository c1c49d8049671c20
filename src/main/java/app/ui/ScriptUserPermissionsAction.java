/*
 * Runs the inherited grant-script action, then, if that left a non-null script, opens a query
 * window and inserts the text into it; when no window is returned, the insert is skipped.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptUserPermissionsAction extends GenerateUserPermissionsGrantScriptAction
{
    public ScriptUserPermissionsAction()
    {
        super("SCRIPT_USER_PERMISSIONS_GRANT"); //$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        
        if(script != null)
        {
            QueryPanel queryWindow = ScriptUtils.openQueryWindow(frame, owner, false);
            if(queryWindow != null)
            {
                queryWindow.insertText(script);
            }
        }
    }
}
