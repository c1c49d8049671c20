package app.ui;

import java.awt.event.ActionEvent;

public class DropNewWindowScriptFunction extends GenerateFunctionDropScriptAction {

  public DropNewWindowScriptFunction() {
    super("SCRIPT_FUNCTION_DROP_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
    // generatedScript is read only after the superclass action has run, so this call must stay first.
    super.performAction(workspaceframe, actionevent);

    openInNewWindow(workspaceframe, this.generatedScript);
  }
}
