/*
 * Runs the inherited user-create action, then offers generatedScript for saving through
 * ScriptUtils.saveScriptAs under the "document.scripts" key, using the product properties, and
 * writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

//----------------------------------------------------------------------------
public class ScriptUserCreateFileAsAction extends GenerateUserCreateScriptAction {
//----------------------------------------------------------------------------
  //--------------------------------------------------------------------
  public ScriptUserCreateFileAsAction() {
  //--------------------------------------------------------------------
    super("SCRIPT_USER_CREATE_FILEAS");
  }
  //--------------------------------------------------------------------
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
  //--------------------------------------------------------------------
    super.performAction( frame, e );
    
    // Runs after super.perform, which produces generatedScript. The properties are read just
    // before saving so saveScriptAs gets their current values.
    Properties props = ProductSettings.getInstance2().readProperties();
    // Every file-save action shown passes this same "document.scripts" key to saveScriptAs.
    ScriptUtils.saveScriptAs(frame, generatedScript, props, "document.scripts");
    // The instance returned here is not used; the static saveSettings call that follows does the
    // write, after saveScriptAs has returned, whether or not generatedScript was null.
    ProductSettings.getInstance2();
    // Settings are saved once saveScriptAs returns.
    ProductSettings.saveSettings();
  }
}
