/*
 * Runs the inherited nickname grant step, offers its script in a save-as dialog with the product
 * properties, then persists them with saveProperties.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptNicknamePermissionsGrantFileAsAction extends GenerateNicknamePermissionsGrantScriptAction
{
  public ScriptNicknamePermissionsGrantFileAsAction()
  {
    super("SCRIPT_NICKNAME_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    super.performAction(frame, e);

    // Reads through getProperties on getInstance, and saves through saveProperties instead of
    // saveSettings.
    Properties props = ProductSettings.getInstance().getProperties();

    // Runs after the superclass has set script. The chosen location is kept in the product
    // properties, which are then saved to disk.
    ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
    ProductSettings.getInstance().saveProperties();
  }

}
