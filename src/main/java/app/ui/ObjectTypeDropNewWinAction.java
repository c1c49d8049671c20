/*
 * Lets the parent query-tool action build script, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ObjectTypeDropNewWinAction extends QueryToolAction {
  public ObjectTypeDropNewWinAction() {
    super("SCRIPT_OBJECTTYPE_DROP_NEWWIN");
  }

  public void performAction(WorkspaceFrame context, ActionEvent ae) {
    super.performAction(context, ae);
    openInNewWindow(context, script);
  }

}
