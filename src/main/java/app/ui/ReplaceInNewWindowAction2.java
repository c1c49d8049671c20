package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action that replaces the script in a new window.
 */
public class ReplaceInNewWindowAction2 extends ScriptCopyAction {
    public ReplaceInNewWindowAction2() {
        super("SCRIPT_TABLETYPE_REPLACE_NEWWIN");
    }

    @Override
    public void perform(WorkspaceFrame source, ActionEvent event) {
        super.perform(source, event);

        // show it
        openScript(source, this.generatedScript);
    }
}
