/*
 * Runs the inherited script action, then opens the inherited script field's content in a new
 * window of the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTableColumnDropNewWindowAction extends TableScriptAction3 {
  public ScriptTableColumnDropNewWindowAction() {
    super("SCRIPT_TABLE_COLUMN_DROP_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt) {
    super.performAction(frame, evt);
    openInNewWindow(frame, script);
  }
}
