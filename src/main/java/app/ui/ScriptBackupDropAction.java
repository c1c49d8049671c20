package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Script backup drop files action.
 */
public class ScriptBackupDropAction
  extends GenerateBackupDropScriptAction
{
  /**
   * Constructs the drop files action.
   */
  public ScriptBackupDropAction()
  {
    super("SCRIPT_BACKUP_DROP_FILEAS");
  }

  /**
   * Saves the script under the "document.scripts" setting and stores the settings.
   *
   * @param frame the frame of the currently selected tab.
   * @param ev    the event passed by the AWT event dispatch thread.
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ev)
  {
    // The inherited drop action runs first; only after it returns is generatedScript handed to
    // saveScriptAs.
    super.performAction(frame, ev);

    Properties prop = ProductSettings.getInstance().getProperties();
    ScriptUtils.saveScriptAs(frame, generatedScript, prop, "document.scripts");
    // The properties passed to saveScriptAs under "document.scripts" are written out only here,
    // after the save.
    ProductSettings.getInstance().saveSettings();
  }
}
