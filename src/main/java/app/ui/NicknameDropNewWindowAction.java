/*
 * Built with the key SCRIPT_NICKNAME_DROP_NEWWIN, the action runs the parent action first and then
 * opens generatedScript in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NicknameDropNewWindowAction extends GenerateNicknameDropScriptAction
{
    public NicknameDropNewWindowAction()
    {
        super("SCRIPT_NICKNAME_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent actionevent)
    {
        super.performAction(cp, actionevent);
        openInNewWindow(cp, generatedScript);
    }
}
