/*
 * Extends the procedure drop-script action: after the inherited logic runs, any script left in
 * pendingScript is put into a query window opened through ScriptUtils.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropProcedureScriptAction extends GenerateProcedureDropScriptAction {
  
  public DropProcedureScriptAction() {
    super("SCRIPT_PROCEDURE_DROP");
  }
  
  @Override
  public void performAction(WorkspaceFrame parentFrame, ActionEvent e) {
    super.performAction(parentFrame, e);
    
    // A null pendingScript means there is nothing to show, so no window is opened.
    if(pendingScript!=null) {
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(parentFrame, owner, false);
      if(queryPanel!=null) {
        queryPanel.setText(pendingScript);
        queryPanel=null;
      }
    }

  }

}
