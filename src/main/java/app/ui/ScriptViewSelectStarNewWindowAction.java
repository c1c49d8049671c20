/*
 * Builds the view's SELECT * script through the inherited action, then shows that script in a
 * separate window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the SELECT * script of the selected view and opens it in a new window.
 */
public class ScriptViewSelectStarNewWindowAction extends GenerateViewSelectStarScriptAction {

  public ScriptViewSelectStarNewWindowAction() {
    super("SCRIPT_VIEW_SELECT_STAR_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    // Runs first because it sets generatedScript, which the next line reads.
    super.performAction(context, e);
    openInNewWindow(context, generatedScript);
  }
}
