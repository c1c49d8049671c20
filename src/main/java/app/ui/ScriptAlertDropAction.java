/*
 * Generates an alert drop script through the superclass action and, when one is produced, opens a
 * query window for the owner and places the script in it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptAlertDropAction extends GenerateAlertDropScriptAction {

  public ScriptAlertDropAction() {
    super("SCRIPT_ALERT_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    super.performAction(frame, e);
    if (script != null) {
      QueryPanel qwin = ScriptUtils.openQueryWindow(frame, owner, false);
      if (qwin != null) {
        qwin.setText(script);
        Object value = null;
      }
    }
  }
}
