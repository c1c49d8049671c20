/*
 * Lets the superclass build the view's select-star script, then, if one was built, opens a query
 * window for the owner and passes the script to insertText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptViewSelectStarAction extends GenerateViewSelectStarScriptAction {

    public ScriptViewSelectStarAction() {
        super("SCRIPT_VIEW_SELECT_STAR");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        // Nothing opens when the superclass left generatedScript null.
        if (this.generatedScript != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(this.generatedScript);
                queryPanel = null;
            }
        }
    }
}
