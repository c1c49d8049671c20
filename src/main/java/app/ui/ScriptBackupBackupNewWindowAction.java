/*
 * Registered as SCRIPT_BACKUP_BACKUP_NEWWIN. performAction chains the inherited generation to
 * openInNewWindow, and the second step reads what the first produced.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptBackupBackupNewWindowAction extends GenerateBackupScriptAction{

    public ScriptBackupBackupNewWindowAction() {
        super("SCRIPT_BACKUP_BACKUP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        // The superclass sets generatedScript, which is then opened in a new window.
        super.performAction(context, e);
        openInNewWindow(context, generatedScript);

    }

}
