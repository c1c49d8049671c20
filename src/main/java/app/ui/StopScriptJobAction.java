/*
 * Runs the inherited performAction, then opens the generatedScript field it leaves behind in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class StopScriptJobAction extends GenerateJobStopScriptAction
{

    public StopScriptJobAction()
    {
        super("SCRIPT_JOB_STOP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        super.performAction(workspaceframe, actionevent);
        openInNewWindow(workspaceframe, generatedScript);
    }
}
