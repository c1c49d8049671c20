/*
 * Builds the array-type drop script through the parent action, then asks the user to save that
 * script to a file and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropScriptArrayTypeAction extends GenerateArrayTypeDropScriptAction
{
  public DropScriptArrayTypeAction()
  {
    super("SCRIPT_ARRAYTYPE_DROP_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    // This call must run first because it fills scriptText, which saveScriptAs writes out.
    super.performAction(frame, e);

    Properties properties = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame, this.scriptText, properties, "document.scripts");
    ProductSettings.getInstance2();
    ProductSettings.saveSettings();
  }
}
