/*
 * Builds the array-type permission revoke script through the parent action and then opens that
 * script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ArrayTypeRevokeScriptAction
  extends ArrayTypesScriptAction2
{
  public ArrayTypeRevokeScriptAction()
  {
    super("SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_NEWWIN");
  }
  
  public void performAction(WorkspaceFrame context, ActionEvent evnt)
  {
    super.performAction(context, evnt);
    openInNewWindow(context, script);
  }
}
