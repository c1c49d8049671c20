/*
 * Generates the index drop script through the parent action, then opens the resulting script in a
 * separate window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropScriptNewWindowAction extends GenerateIndexDropScriptAction {
  public DropScriptNewWindowAction() {
    super("SCRIPT_INDEX_DROP_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);
    openInNewWindow(frame, script);
  }
}
