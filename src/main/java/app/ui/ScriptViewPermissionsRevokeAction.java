/*
 * Runs the inherited ViewsScriptAction and, when scriptText is non-null, opens a query window and
 * inserts the text.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptViewPermissionsRevokeAction extends ViewsScriptAction {
  public ScriptViewPermissionsRevokeAction() {
    super("SCRIPT_VIEW_PERMISSIONS_REVOKE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    // scriptText is checked only after the superclass action runs. When it is null, no window
    // opens.
    super.performAction(frame, e);

    if (scriptText != null) {
      // owner is an inherited field, passed with false to openQueryWindow as in the other
      // query-window actions.
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);

      // When no query window is returned, the script text is not inserted anywhere.
      if (queryPanel != null) {
        queryPanel.insertText(scriptText);
        queryPanel = null;
      }
    }
  }
}
