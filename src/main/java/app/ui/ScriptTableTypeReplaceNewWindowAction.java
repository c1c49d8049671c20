/*
 * Runs the inherited ScriptCopyAction and then gives generatedScript to openInNewWindow without a
 * null check.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action that replaces the script in a new window.
 */
public class ScriptTableTypeReplaceNewWindowAction extends ScriptCopyAction {
    public ScriptTableTypeReplaceNewWindowAction() {
        super("SCRIPT_TABLETYPE_REPLACE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame source, ActionEvent event) {
        super.performAction(source, event);

        // show it
        openInNewWindow(source, this.generatedScript);
    }
}
