/*
 * Action registered under a server browser window key; its only effect is deactivating the frame
 * it is given.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class ServerBrowserAction
        extends AppAction {
    public ServerBrowserAction() {
        super("WINDOW_SHOW_SERVERBROWSER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        frame.onDeactivate();
    }
}
