/*
 * Lets the superclass generate the SQL, then opens a query window and inserts that SQL into it. No
 * window opens when no SQL was produced.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptIndexPermissionsRevokeAction extends CreateIndexAction {

  public ScriptIndexPermissionsRevokeAction() {
    super("SCRIPT_INDEX_PERMISSIONS_REVOKE");
  }

  @Override
  public void performAction(WorkspaceFrame window, ActionEvent e) {
    super.performAction(window, e);

    if(generatedSql!=null){
      QueryPanel panel= ScriptUtils.openQueryWindow(window, owner, false);
      if(panel!=null){
        panel.insertText(generatedSql);
      }
    }
  }
}
