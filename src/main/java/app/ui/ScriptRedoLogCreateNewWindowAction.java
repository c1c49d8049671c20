/*
 * Runs the inherited SqlAction step and opens the generatedScript it left in a new window for the
 * same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRedoLogCreateNewWindowAction extends SqlAction {

  public ScriptRedoLogCreateNewWindowAction() {
    super("SCRIPT_REDOLOG_CREATE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    super.performAction(owner, e);
    // Opens the script built by super.perform, which must run first.
    openInNewWindow(owner, generatedScript);
  }
}
