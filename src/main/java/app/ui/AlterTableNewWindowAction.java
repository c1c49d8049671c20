/*
 * Runs the inherited table alter-script generation, then opens the resulting script in a separate
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterTableNewWindowAction extends GenerateTableAlterScriptAction {

  public AlterTableNewWindowAction() {
    super("SCRIPT_TABLE_ALTER_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);
    openInNewWindow(frame, script);
  }
}
