/*
 * Lets the parent action produce the buffer pool drop script, offers that script for saving using
 * the stored product properties, then saves product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDropAction extends GenerateBufferPoolDropScriptAction {

  public ScriptDropAction() {
    super("SCRIPT_BUFFERPOOL_DROP_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame workFrame, ActionEvent ae) {

    super.performAction(workFrame, ae);

    Properties allProps = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(workFrame, script, allProps, "document.scripts");
    ProductSettings.getInstance2();
    ProductSettings.saveSettings();
  }

}
