/*
 * Runs the inherited performAction first, then passes the inherited script field and the same
 * frame to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class BackupFilegroupAction extends GenerateTableScriptAction
{

    public BackupFilegroupAction()
    {
        super("SCRIPT_BACKUP_BACKUP_FILEGROUP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        super.performAction(workspaceframe, actionevent);
        openInNewWindow(workspaceframe, script);
    }
}
