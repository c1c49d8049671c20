/*
 * Generates a function replace script through the superclass and, when a script was produced, puts
 * it in a newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptFunctionReplaceAction extends GenerateFunctionReplaceScriptAction {

  /**
   * Constructs a ScriptFunctionReplaceAction.
   *
   */
  public ScriptFunctionReplaceAction() {
    super("SCRIPT_FUNCTION_REPLACE");
  }

  /**
   * Opens the generated script in a query window.
   */
  public void performAction(WorkspaceFrame frame, ActionEvent ev) {
    super.performAction(frame, ev);

    if (generatedScript != null) {
      QueryPanel editor = ScriptUtils.openQueryWindow(frame, owner, false);

      // If openQueryWindow returns null, the generated text is dropped.
      if (editor != null) {
        editor.setText(generatedScript);
      }
    }
  }
}
