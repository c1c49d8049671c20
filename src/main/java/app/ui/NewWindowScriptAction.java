package app.ui;

import java.awt.event.ActionEvent;

public class NewWindowScriptAction extends TableScriptAction2 {

    public NewWindowScriptAction() {
        super("SCRIPT_TABLE_SELECT_NEWWIN");
    }

    @Override
    public void a(WorkspaceFrame workspaceFrame, ActionEvent event) {
        super.a(workspaceFrame, event);
        // Runs after the superclass has built script, which may be null if it returned early.
        setStatusText(workspaceFrame, this.script);
    }
}
