/*
 * Runs the inherited sequence-script action, saves its script with the loaded product properties
 * under the "document.scripts" key, then persists the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GrantScriptPermissionsAction extends SequencesScriptAction
{

  public GrantScriptPermissionsAction()
  {
    super("SCRIPT_SEQUENCE_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ev)
  {
    super.performAction(frame, ev);

    Properties properties = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame, this.script, properties, "document.scripts");

    ProductSettings.getInstance2().saveSettings();

  }
}
