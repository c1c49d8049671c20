package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action that generates a rule creation script and opens it in a query window.
 */
public class CreateScriptRuleAction extends RuleCreateScriptAction {
  public CreateScriptRuleAction() {
    super("SCRIPT_RULE_CREATE");
  }

  @Override
  public void performAction(WorkspaceFrame winWorkspace, ActionEvent event) {
    // The superclass call fills generatedScript, so it must run before the script is read here.
    super.performAction(winWorkspace, event);

    if (generatedScript != null) {
      // A null window leaves nothing to fill.
      QueryPanel win = ScriptUtils.openQueryWindow(winWorkspace, owner, false);

      if (win != null) {
        win.setText(generatedScript);
      }
    }
  }
}
