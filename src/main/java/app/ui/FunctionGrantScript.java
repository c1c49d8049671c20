/*
 * Runs the inherited grant-script action. If that produced scriptOutput, it opens a query window
 * for owner and inserts the text; a null output or a null window stops it there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class FunctionGrantScript extends FunctionPermissionsGrantAction {
  public FunctionGrantScript() {
    super("SCRIPT_FUNCTION_PERMISSIONS_GRANT"); // DT_IGNORE
  }

  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);

    if (scriptOutput != null) {
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame,
              owner, false);

      if (queryPanel != null) {
        queryPanel.insertText(scriptOutput);
        queryPanel = null;
      }
    }
  }
}
