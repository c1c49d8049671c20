/*
 * Generates a trigger permissions script through the inherited TriggerScriptAction flow. When a
 * script results, it opens a query window for the inherited owner and inserts the script there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTriggerPermissionsAction3 extends TriggerScriptAction {

    public ScriptTriggerPermissionsAction3() {
        super("SCRIPT_TRIGGER_PERMISSIONS");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent e) {
        // The superclass call must run first because it fills script. If script stays null, no
        // window opens.
        super.performAction(wf, e);
        if(script != null) {
            QueryPanel query = ScriptUtils.openQueryWindow(wf, owner, false);
            if(query != null) {
                query.insertText(script);
            }
        }
    }
    
}
