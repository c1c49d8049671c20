/*
 * Runs the inherited script creation for the SCRIPT_CLUSTER_DROP_NEWWIN key, then opens the script
 * it produced in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ClusterDropNewWindowAction extends CreateScriptAction {
  public ClusterDropNewWindowAction() {
    super("SCRIPT_CLUSTER_DROP_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);

    // Present the script in a new window
    openInNewWindow(frame, script);
  }
}
