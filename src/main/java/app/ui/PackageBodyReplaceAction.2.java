package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class PackageBodyReplaceAction
  extends ScriptTextAction
{
  public PackageBodyReplaceAction() { super("SCRIPT_PACKAGEBODY_REPLACE_FILEAS"); }
  
  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    // The superclass builds scriptText first. The file is then saved with the loaded properties
    // under document.scripts, and the settings are saved afterward.
    super.performAction(context, e);
    Properties rs = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(context, scriptText, rs, "document.scripts");
    ProductSettings.getInstance2();
    ProductSettings.saveSettings();
  }
}
