/*
 * Delegates the whole job to ScriptUtils.buildPermissionScript, passing the node info built from
 * the frame, the "Nicknames" category and false, and stores whatever it returns in script on every
 * run.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the grant script of the permissions on the selected nickname into script. It stays null
 * when the nickname, connection or profile is missing.
 */
public class GenerateNicknamePermissionsGrantScriptAction extends AppAction {

    protected String script = null;

    public GenerateNicknamePermissionsGrantScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        script = ScriptUtils.buildPermissionScript(NodeInfoFactory.buildInfo(frame), "Nicknames", false);
    }
}
