package app.ui;

import java.awt.event.ActionEvent;

public class ScriptObjectPermissionsGrantAction extends GenerateScriptAction10 {

  public ScriptObjectPermissionsGrantAction() {
    super("SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_NEWWIN");
  }

  @Override
  public void execute(ActionContext context, ActionEvent e) {
    // generatedScript is read only after the superclass call, so that call must come first.
    super.execute(context, e);
    showScript(context, generatedScript);
  }

}
