/*
 * Generates a rule drop script through the superclass action. If a script was produced, it opens a
 * query window for the owner and puts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropRuleScriptAction extends GenerateRuleDropScriptAction {
    public DropRuleScriptAction() {
        super("SCRIPT_RULE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame parent, ActionEvent event) {
        super.performAction(parent, event);
        if(this.generatedScript != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(parent, this.owner, false);
            // openQueryWindow can return null, in which case the generated script is not shown
            // anywhere.
            if(panel != null) {
                panel.setText(this.generatedScript);
                panel = null;
            }
        }

    }
}
