/*
 * The superclass fills generatedScript first and openInNewWindow then shows that text, so the two
 * calls must keep this order.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the backup drop script and opens it in a new window.
 */
public class ScriptBackupDropNewWindowAction extends GenerateBackupDropScriptAction {

    public ScriptBackupDropNewWindowAction() {
        super("SCRIPT_BACKUP_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, generatedScript);
    }
}
