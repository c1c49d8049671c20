/*
 * Runs the inherited datafile-add action, then prompts to save the resulting script under a chosen
 * name and stores the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDataFileAddFileAction extends DatafileAddScriptAction{

  public ScriptDataFileAddFileAction(){
    super("SCRIPT_DATAFILE_ADDFILE_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame window, ActionEvent e){
    super.performAction(window, e);
    Properties props = ProductSettings.getInstance2().readProperties();
    // The inherited script is saved using the "document.scripts" entry of the current properties.
    ScriptUtils.saveScriptAs(window, script, props, "document.scripts");
    ProductSettings.getInstance2();
    // Stores the settings after the save so the changed values are kept.
    ProductSettings.saveSettings();
  }


}
