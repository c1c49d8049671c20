package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PermissionsRevokeScriptAction
  extends SequenceScriptAction
{
  public PermissionsRevokeScriptAction() { super("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE"); }
  
  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    super.performAction(context, e);
    // The superclass call fills generatedScript. If it gives none, no query window is opened, and if no
    // window opens, the script is dropped.
    if (generatedScript != null) {
      QueryPanel qp = ScriptUtils.openQueryWindow(context, owner, false);
      if (qp != null) {
        qp.insertText(generatedScript);
        qp = null;
      }
    }
  }
}
