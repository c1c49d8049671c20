/*
 * Script action that lets the base class generate script text, then opens a query window for owner
 * and fills it with that text; nothing happens if no text was produced or no window opened.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptDefaultPermissionsAction extends ScriptGenerationAction {

  public ScriptDefaultPermissionsAction() {
    super("SCRIPT_DEFAULT_PERMISSIONS_GRANT");
  }

  @Override
  public void performAction(final WorkspaceFrame frame, final ActionEvent event) {
    super.performAction(frame, event);
    if (scriptText != null) {
      final QueryPanel query = ScriptUtils.openQueryWindow(frame, owner, false);
      if (query != null) {
        query.setText(scriptText);
        Object result = null;
      }
    }
  }
}
