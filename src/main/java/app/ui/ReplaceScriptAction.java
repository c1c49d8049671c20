/*
 * Runs the inherited action, then, if that left scriptText non-null, opens a query window and
 * loads the script into it; nothing is shown if either the text or the window is null.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ReplaceScriptAction extends GenerateViewReplaceScriptAction {
  /**
   * Constructor.
   */
  public ReplaceScriptAction() {
    super("SCRIPT_VIEW_REPLACE");
  }

  /**
   * Executes the action.
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ae) {
    super.performAction(frame, ae);

    if (scriptText != null) {
      QueryPanel ep = ScriptUtils.openQueryWindow(frame, owner, false);

      if (ep != null) {
        ep.setText(scriptText);
        ep = null;
      }
    }
  }
}
