/*
 * Lets ScriptBuildAction build the backup create script first, then opens whatever that call left
 * in script, so the order of the two calls matters.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the backup create script in a new query window.
 */
public class BackupCreateNewWindowAction extends ScriptBuildAction {
    public BackupCreateNewWindowAction() {
        super("SCRIPT_BACKUP_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
