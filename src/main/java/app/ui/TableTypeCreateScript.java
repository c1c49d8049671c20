/*
 * After the inherited action fills script, passes it to saveScriptAs with the stored properties
 * and the document.scripts key, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class TableTypeCreateScript extends CreateTableTypeScriptAction {
  public TableTypeCreateScript() {
    super("SCRIPT_TABLETYPE_CREATE_FILEAS"); // DT_IGNORE
  }
  
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);
    Properties properties = ProductSettings.getInstance2().readProperties();

    ScriptUtils.saveScriptAs(frame, script,
        properties, "document.scripts"); // DT_IGNORE
    ProductSettings.getInstance2();
    ProductSettings.saveSettings();
  }
}
