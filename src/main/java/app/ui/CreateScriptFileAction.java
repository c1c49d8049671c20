package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action for saving db scripts to a new file.
 */
public class CreateScriptFileAction extends PackageCreateScriptAction
{

  /**
   * Constructor
   */
  public CreateScriptFileAction()
  {
    super("SCRIPT_PACKAGE_CREATE_FILEAS");
  }


  /**
   * Called when user selects menu
   *
   * @param parent parent frame
   * @param event  event that triggered this
   */
  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent event)
  {
    // The superclass handling runs before the save below, which reads script.
    super.performAction(parent, event);
    
    Properties props = ProductSettings.getInstance2().readProperties();
    
    ScriptUtils.saveScriptAs(parent, script, props, "document.scripts");
    
    ProductSettings.getInstance2();
    // Settings are written only after the script has been saved.
    ProductSettings.saveSettings();
  }

}
