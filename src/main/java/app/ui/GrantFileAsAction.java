/*
 * Runs the parent action, then hands its scriptText to ScriptUtils.saveScriptAs together with the
 * current product properties and the key document.scripts, and finally saves product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GrantFileAsAction extends ScriptConstraintsAction2 {
  public GrantFileAsAction() {
    super("SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_FILEAS");
  }

  public void performAction(WorkspaceFrame context, ActionEvent ae) {
    super.performAction(context, ae);

    // Get properties
    Properties props = ProductSettings.getInstance().readProperties();

    ScriptUtils.saveScriptAs(context, this.scriptText, props, "document.scripts"); //$NON-NLS-1$

    // Save any setting changes -----
    ProductSettings.getInstance();
    ProductSettings.saveSettings();
  }

}
