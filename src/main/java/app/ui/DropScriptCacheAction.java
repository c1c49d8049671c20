/*
 * Cache drop-script action that runs the parent's script generation, then opens the resulting
 * generatedScript in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropScriptCacheAction extends GenerateCacheDropScriptAction {

    public DropScriptCacheAction() {
        super("SCRIPT_CACHE_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame editor, ActionEvent evt) {
        super.performAction(editor, evt);
        openInNewWindow(editor, generatedScript);
    }
}
