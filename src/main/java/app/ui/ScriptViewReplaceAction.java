/*
 * Runs the parent action to build the view replace script first, then opens the resulting script
 * text in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptViewReplaceAction extends GenerateViewReplaceScriptAction {
    public ScriptViewReplaceAction() {
        super("SCRIPT_VIEW_REPLACE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame activeWorkspace, ActionEvent event) {
        super.performAction(activeWorkspace, event);
        openInNewWindow(activeWorkspace, this.scriptText);
    }
}
