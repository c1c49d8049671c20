/*
 * Builds a create script through the inherited drop/create action and, when a script was produced,
 * opens a query window for the stored owner and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

//----------------------------------------------------------------------------
public class CreateScriptOperatorAction extends ScriptDropCreateAction {
//----------------------------------------------------------------------------
  //--------------------------------------------------------------------
  public CreateScriptOperatorAction() {
  //--------------------------------------------------------------------
    super("SCRIPT_OPERATOR_CREATE");
  }
  //--------------------------------------------------------------------
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
  //--------------------------------------------------------------------
    super.performAction(frame, e);
    if (this.script != null) {
      // The false argument is passed straight through to openQueryWindow; a null panel means no
      // window was opened, so the script is not shown anywhere.
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
      if (queryPanel != null) {
        queryPanel.setText(this.script);
        queryPanel = null;
      }
    }
  }
}
