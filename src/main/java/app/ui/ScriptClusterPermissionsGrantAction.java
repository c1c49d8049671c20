/*
 * Runs the inherited cluster grant script generation, then sets script as the text of a query
 * window opened for owner. Nothing opens when script is null, and nothing is set when the window
 * fails to open.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

//----------------------------------------------------------------------------
public class ScriptClusterPermissionsGrantAction extends GenerateClusterPermissionsGrantScriptAction {
//----------------------------------------------------------------------------
  //--------------------------------------------------------------------
  public ScriptClusterPermissionsGrantAction() {
  //--------------------------------------------------------------------
    super("SCRIPT_CLUSTER_PERMISSIONS_GRANT");
  }
  //--------------------------------------------------------------------
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
  //--------------------------------------------------------------------
    super.performAction(frame, e);
    if (this.script != null) {
      // this.owner is the action's own field and is distinct from the frame passed in, which is
      // only the parent of the window.
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
      if (queryPanel != null) {
        queryPanel.setText(this.script);
        queryPanel = null;
      }
    }
  }
}
