/*
 * Delegates the whole job to ScriptUtils.buildPermissionScript, passing the node info built from
 * the frame and the "Defaults" category.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected default into script. It stays null
 * when the default, connection or profile is missing.
 */
public class GenerateDefaultPermissionsRevokeScriptAction extends AppAction {

    protected String script = null;

    public GenerateDefaultPermissionsRevokeScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The result replaces script directly, so nothing from a previous call survives.
        script = ScriptUtils.buildPermissionScript(SchemaNodeInfoFactory.buildNodeInfo(frame), "Defaults", true);
    }
}
