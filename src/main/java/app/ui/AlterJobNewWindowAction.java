/*
 * Runs the inherited script action first, then opens its generatedScript field in a new window, so
 * the order of the two calls matters.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterJobNewWindowAction extends JobRenameScriptAction {

  public AlterJobNewWindowAction() {
    super("SCRIPT_JOB_ALTER_NEWWIN"); //$NON-NLS-1$
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent e) {

    super.performAction(cp, e);

    openInNewWindow(cp, generatedScript);

  }

}
