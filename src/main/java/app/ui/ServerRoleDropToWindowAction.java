package app.ui;

import java.awt.event.ActionEvent;

public class ServerRoleDropToWindowAction extends ScriptGenerationAction4 {
    public ServerRoleDropToWindowAction() {
        super("SCRIPT_SERVERROLE_DROP_NEWWIN");
    }

    public void execute(WorkspaceFrame frame, ActionEvent e) {
        super.execute(frame, e);
        this.setStatusText(frame, this.script);
    }
}
