/*
 * Delegates all the work to ScriptUtils.buildPermissionScript, passing the user node's identity,
 * the "Users" category and true, and stores whatever it returns.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected user into generatedScript. It stays null
 * when the user, connection or profile is missing.
 */
public class GenerateUserPermissionsRevokeScriptAction extends AppAction {

    protected String generatedScript = null;

    public GenerateUserPermissionsRevokeScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        generatedScript = ScriptUtils.buildPermissionScript(UserNodeInfoFactory.connectionInfoOf(frame), "Users", true);
    }
}
