/*
 * Lets the parent action generate the cluster alter script, then shows the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ClusterAlterScriptAction
  extends GenerateClusterAlterScriptAction
{
  public ClusterAlterScriptAction()
  {
    super("SCRIPT_CLUSTER_ALTER_NEWWIN");
  }
  
  public void performAction(WorkspaceFrame context, ActionEvent evnt)
  {
    super.performAction(context, evnt);
    openInNewWindow(context, script);
  }
}
