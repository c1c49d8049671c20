package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the cache drop script into a query window.
 */
public class ScriptCacheDropAction extends GenerateCacheDropScriptAction {

    public ScriptCacheDropAction() {
        super("SCRIPT_CACHE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Nothing opens when the superclass built no script.
        if (generatedScript != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(generatedScript);
            }
        }
    }
}
