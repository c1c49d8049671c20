/*
 * Script action that first runs the inherited create-or-replace behaviour, then passes the
 * inherited script field to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ReplaceInNewWindowAction extends TypeCreateOrReplaceScriptAction {
  
  public ReplaceInNewWindowAction() {
    super("SCRIPT_OBJECTTYPE_REPLACE_NEWWIN");
  }
  
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);
    openInNewWindow(frame, script);
  }
  
}
