/*
 * Runs the inherited script generation for its resource key, then opens the resulting scriptText
 * in a new window from the source workspace.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class BackupTranslogAction extends GenerateScriptAction {
  public BackupTranslogAction() {
    super("SCRIPT_BACKUP_BACKUP_TRANSLOG_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame sourceWindow, ActionEvent event) {
    super.performAction(sourceWindow, event);
    openInNewWindow(sourceWindow, scriptText);
  }

}
