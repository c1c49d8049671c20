/*
 * Runs the inherited GenerateTriggersScriptAction, then offers its script field for saving through
 * ScriptUtils.saveScriptAs with the properties from readProperties and the "document.scripts" key,
 * and finally writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Command class that is used to document (save) database scripts.
 */
public class ScriptTriggerPermissionsFileAsAction extends GenerateTriggersScriptAction {

  /**
   * Creation of a new document scripts action.
   */
  public ScriptTriggerPermissionsFileAsAction()
  {
    // The command key is handed to the parent action.
    super("SCRIPT_TRIGGER_PERMISSIONS_FILEAS");
  }

  /**
   * Document script action handler.
   * @param dsFrame the owning workspace frame.
   * @param e assorted data associated with the action event.
   */
  @Override
  public void performAction(WorkspaceFrame dsFrame, ActionEvent e)
  {
    // Create script.
    super.performAction(dsFrame, e);

    // Document script.
    Properties ht = ProductSettings.getInstance2().readProperties();
    // super.performAction has just built this.script. The save remembers its directory under
    // "document.scripts", and the settings are then persisted.
    ScriptUtils.saveScriptAs(dsFrame, this.script, ht, "document.scripts");

    // Runs once saveScriptAs returns, whether or not a file was saved or script was null.
    ProductSettings.getInstance2().saveSettings();
  }
}
