/*
 * Generates the sequence create script through the base action and inserts it into a query window
 * obtained from ScriptUtils; nothing happens if the script or the window is null.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptSequenceCreateAction
    extends SequenceCreateScriptAction {
    public ScriptSequenceCreateAction() {
        super("SCRIPT_SEQUENCE_CREATE");
    }

    @Override
    public
    void performAction(WorkspaceFrame wnd, ActionEvent evt) {
        super.performAction(wnd, evt);

        if (script != null) {
            QueryPanel editor = ScriptUtils.openQueryWindow(wnd, owner, false);

            if (editor != null) {
                editor.insertText(script);
            }
        }
    }
}
