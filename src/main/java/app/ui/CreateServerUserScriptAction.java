/*
 * Action keyed "SCRIPT_SERVERUSER_CREATE" that lets the ScriptGenerator base class build the
 * script. If a script results, the action opens a query window and inserts the script text into
 * it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateServerUserScriptAction extends ScriptGenerator {
    public CreateServerUserScriptAction() {
        super("SCRIPT_SERVERUSER_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent e) {
        super.performAction(wf, e);
        // A null script means nothing is opened; a null QueryPanel means the text is not inserted.
        if (null != script) {
            final QueryPanel qs = ScriptUtils.openQueryWindow(wf, owner, false);
            if (null != qs) {
                qs.insertText(script);
            }
        }
    }
}
