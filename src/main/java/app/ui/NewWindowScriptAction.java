/*
 * Runs the parent table select script action, then opens its script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewWindowScriptAction extends TableScriptAction2 {

    public NewWindowScriptAction() {
        super("SCRIPT_TABLE_SELECT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
        super.performAction(workspaceFrame, event);
        openInNewWindow(workspaceFrame, this.script);
    }
}
