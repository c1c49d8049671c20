/*
 * Reuses the full-script generation and opens scriptText in a new window, so the window shows
 * whatever value the superclass left in that field.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the server profile create script and opens it in a new window.
 */
public class ServerProfileCreateNewWindowAction extends FullScriptAction {

    public ServerProfileCreateNewWindowAction() {
        super("SCRIPT_SERVERPROFILE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, scriptText);
    }
}
