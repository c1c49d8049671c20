/*
 * Builds the script through the parent action, then shows the generatedScript it left in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class IndexCreateNewWinAction extends ScriptTableAction {
  public IndexCreateNewWinAction() {
    super("SCRIPT_INDEX_CREATE_NEWWIN");
  }

  public void performAction(WorkspaceFrame context, ActionEvent ae) {
    super.performAction(context, ae);

    openInNewWindow(context, this.generatedScript);
  }
}
