package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action to drop a package. The generated script is opened in a new window.
 */

public class DropPackageNewWindowAction extends ScriptAction {
    public DropPackageNewWindowAction() {
        super("SCRIPT_PACKAGE_DROP_NEWWIN");
    }
    
    @Override
    public void performAction(WorkspaceFrame winWorkspace, ActionEvent event) {
        // The superclass call produces script, so it must run before the window is
        // opened.
        super.performAction(winWorkspace, event);

        // open the generated drop script
        openInNewWindow(winWorkspace, script);
    }
}
