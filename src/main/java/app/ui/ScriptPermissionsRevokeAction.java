/*
 * Runs the inherited data-type scripting action, then offers the resulting scriptText for saving
 * through ScriptUtils.saveScriptAs, using the stored product properties and the "document.scripts"
 * key. The product settings are written back afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptPermissionsRevokeAction extends ScriptDataTypesAction {

  public ScriptPermissionsRevokeAction(){
    super("SCRIPT_DATATYPE_PERMISSIONS_REVOKE_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent actionEvent){
           super.performAction(frame,actionEvent);
            Properties properties = ProductSettings.getInstance().readProperties();

            ScriptUtils.saveScriptAs(frame, scriptText, properties,
                "document.scripts");
            ProductSettings.getInstance().saveSettings();

  }

}
