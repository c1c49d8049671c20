/*
 * After the parent action runs, inserts its script into a newly opened query window; nothing
 * happens when the script is null or no query panel comes back.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens a query window and inserts the generated script.
 */
public class ObjectTypeDropAction extends QueryToolAction {
    public ObjectTypeDropAction() {
        super("SCRIPT_OBJECTTYPE_DROP");
    }

    @Override
    public void performAction(final WorkspaceFrame context, ActionEvent event) {
        super.performAction(context, event);

        if (script != null) {
            QueryPanel queryPanel = app.ui.ScriptUtils.openQueryWindow(
                    context, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(script);
                queryPanel = null;

            }
        }
    }
}
