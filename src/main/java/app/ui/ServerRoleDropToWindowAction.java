/*
 * Generates a server-role DROP script through the superclass and opens it in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ServerRoleDropToWindowAction extends PrincipalDropScriptAction {
    public ServerRoleDropToWindowAction() {
        super("SCRIPT_SERVERROLE_DROP_NEWWIN");
    }

    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        this.openInNewWindow(frame, this.script);
    }
}
