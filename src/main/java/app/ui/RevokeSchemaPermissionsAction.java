/*
 * Generates the schema permission revoke script through the inherited action, then opens the
 * resulting script in a new window; the super call must run first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokeSchemaPermissionsAction extends SchemasScriptAction
{

    public RevokeSchemaPermissionsAction()
    {
        super("SCRIPT_SCHEMA_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        super.performAction(workspaceframe, actionevent);
        openInNewWindow(workspaceframe, script);
    }
}
