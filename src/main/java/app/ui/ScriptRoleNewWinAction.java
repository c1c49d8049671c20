/*
 * Generates the role create script through the inherited action, then opens the generated script
 * in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRoleNewWinAction extends GenerateRoleCreateScriptAction
{
    public ScriptRoleNewWinAction()
    {
        super("SCRIPT_ROLE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
