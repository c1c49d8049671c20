/*
 * Generates the SCRIPT_MATVIEW_CREATE script through the superclass, then puts it in a new query
 * window when a script exists.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptMatViewCreateAction extends ScriptObjectAction {
  public ScriptMatViewCreateAction() {
    super("SCRIPT_MATVIEW_CREATE");
  }

  /**
   * Opens the generated script in a query window.
   */
  public void performAction(WorkspaceFrame frame, ActionEvent ev) {
    super.performAction(frame, ev);

    if (generatedScript != null) {
      QueryPanel editor = ScriptUtils.openQueryWindow(frame, owner, false);

      // No text is set when no query window was returned.
      if (editor != null) {
        editor.setText(generatedScript);
      }
    }
  }
}
