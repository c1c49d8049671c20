/*
 * Registered as SCRIPT_CONSTRAINT_PERMISSIONS_GRANT, with no behavior beyond the inherited
 * generation and the query window step.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Runs the inherited constraint script generation, then inserts the script into a query window.
 * Nothing opens when scriptText is null.
 */
public class ScriptConstraintPermissionsGrantAction extends ScriptConstraintsAction2 {

  public ScriptConstraintPermissionsGrantAction() {
    super("SCRIPT_CONSTRAINT_PERMISSIONS_GRANT");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    super.performAction(owner, e);
    if (scriptText != null) {
      // The parameter named owner is the frame, so this.owner reaches the inherited field; using
      // the bare name here would pass the frame twice.
      QueryPanel panel = ScriptUtils.openQueryWindow(owner, this.owner, false);
      if (panel != null) {
        panel.insertText(scriptText);
        panel = null;
      }
    }
  }
}
