package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DatabasePermissionsRevokeFileAsAction extends GenerateDatabasePermissionsRevokeScriptAction
{

  /**
   * Constructor.
   *
   */
  public DatabasePermissionsRevokeFileAsAction()
  {
    super("SCRIPT_DATABASE_PERMISSIONS_REVOKE_FILEAS");
  }

  /**
   * Called when this action is executed by the user.
   *
   * @param e the generated ActionEvent.
   */
  @Override
  public void performAction(WorkspaceFrame frame,ActionEvent e)
  {
    // The superclass builds the script before it is saved. Settings are saved last, after
    // saveScriptAs has used the properties.
    super.performAction(frame, e);

    Properties props = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame,script,props,"document.scripts");
    ProductSettings.getInstance2().saveSettings();
  }

}
