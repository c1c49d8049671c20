/*
 * Action registered under the table-type revoke-permissions key; it runs the inherited table-type
 * scripting and then opens the resulting script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTableTypeRevokeAction extends ScriptTableTypesAction
{
    public ScriptTableTypeRevokeAction()
    {
        super("SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_NEWWIN");
    }
    @Override
    public void performAction(WorkspaceFrame main, ActionEvent event)
    {
      super.performAction(main, event);
      openInNewWindow(main, script);
    }
}
