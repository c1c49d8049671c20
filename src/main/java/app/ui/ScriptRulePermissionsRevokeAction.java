/*
 * Runs the inherited rules action, then, when scriptText is non-null, opens a query window and
 * places that text in the panel with insertText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the rule permissions revoke script into a query window.
 */
public class ScriptRulePermissionsRevokeAction extends RulesScriptAction {

    public ScriptRulePermissionsRevokeAction() {
        super("SCRIPT_RULE_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Nothing opens when the superclass built no script.
        if (scriptText != null) {
            // A null panel skips the insert, so nothing is inserted and nothing is reported.
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(scriptText);
            }
        }
    }
}
