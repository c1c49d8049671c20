/*
 * Menu action that runs the package permissions grant script generation in its superclass and then
 * places the resulting text in a newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptPackagePermissionsGrantAction extends PackagesScriptAction {
  public ScriptPackagePermissionsGrantAction() {
    super("SCRIPT_PACKAGE_PERMISSIONS_GRANT");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);
    // A null script means nothing was generated, so no window is opened; a window that fails to
    // open is skipped as well.
    if (script != null) {
      QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
      if (qp != null) {
        qp.insertText(script);
        qp = null;
      }
    }
  }

} //class ScriptPackagePermissionsGrantAction
