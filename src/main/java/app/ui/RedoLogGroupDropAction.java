/*
 * Runs the inherited redo log group drop script generation, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RedoLogGroupDropAction extends GenerateRedoLogGroupDropScriptAction {
  public RedoLogGroupDropAction() {
    super("SCRIPT_REDOLOGGROUP_DROP_NEWWIN");
  }
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);

    openInNewWindow(frame, script);
  }
}
