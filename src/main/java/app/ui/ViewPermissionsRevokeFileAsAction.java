package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ViewPermissionsRevokeFileAsAction extends ViewsScriptAction
{

  /**
   * Constructor.
   *
   */
  public ViewPermissionsRevokeFileAsAction()
  {
    super("SCRIPT_VIEW_PERMISSIONS_REVOKE_FILEAS");
  }

  /**
   * Called when this action is executed by the user.
   *
   * @param e the generated ActionEvent.
   */
  @Override
  public void performAction(WorkspaceFrame frame,ActionEvent e)
  {
    // The superclass builds scriptText before it is saved. Settings are saved last, after
    // saveScriptAs has used the properties.
    super.performAction(frame, e);

    Properties props = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame,scriptText,props,"document.scripts");
    ProductSettings.getInstance2().saveSettings();
  }
}
