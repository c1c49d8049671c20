/*
 * Generates a table-type replacement script through the inherited ScriptCopyAction behaviour and
 * inserts it into a newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ReplaceTableTypeAction extends ScriptCopyAction {
    public ReplaceTableTypeAction() {
        super("SCRIPT_TABLETYPE_REPLACE");
    }

    @Override
    public void performAction(final WorkspaceFrame actionContext, final ActionEvent actionEvent) {
        super.performAction(actionContext, actionEvent);
        // Does nothing unless the inherited performAction left a generatedScript and a query
        // window is returned.
        if (this.generatedScript != null) {
            final QueryPanel openQueryWindow = ScriptUtils.openQueryWindow(actionContext, this.owner, false);
            if (openQueryWindow != null) {
                openQueryWindow.insertText(this.generatedScript);
                final Object queryPanel = null;
            }
        }
    }
}
