/*
 * Runs the inherited schemas action and, when script is non-null, opens a query window and calls
 * setText on it with the script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptSchemaPermissionsRevokeAction extends SchemasScriptAction
{
    /**
     * Creates the revoke permissions script action.
     */
    public ScriptSchemaPermissionsRevokeAction() {
        super("SCRIPT_SCHEMA_PERMISSIONS_REVOKE");
    }

    @Override
    public void performAction(WorkspaceFrame wspace, ActionEvent e)
    {
        super.performAction(wspace, e);

        // Open a query window for this script
        if (script != null) {
            // When openQueryWindow returns null, nothing is written and the method returns
            // quietly.
            QueryPanel p = ScriptUtils.openQueryWindow(wspace, owner, false);
            if (p != null) {
                p.setText(script);
            }
        }
    }
}
