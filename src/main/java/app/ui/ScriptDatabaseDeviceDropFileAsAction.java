/*
 * Runs the inherited database device drop step, saves its generatedScript through
 * ScriptUtils.saveScriptAs with the product properties, and then writes the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDatabaseDeviceDropFileAsAction
  extends GenerateDatabaseDeviceDropScriptAction
{
  public ScriptDatabaseDeviceDropFileAsAction()
  {
    super("SCRIPT_DATABASEDEVICE_DROP_FILEAS");
  }
  
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ae)
  {
    // Runs first; the save below uses generatedScript afterwards.
    super.performAction(frame, ae);
    
    Properties props = ProductSettings.getInstance().readProperties();
    
    // If the superclass left generatedScript null, it is still passed on, because no check happens
    // here.
    ScriptUtils.saveScriptAs(frame, this.generatedScript, props, "document.scripts");
    ProductSettings.getInstance();
    // Writes the settings back after the save, which used the properties read above.
    ProductSettings.saveSettings();
  }
}
