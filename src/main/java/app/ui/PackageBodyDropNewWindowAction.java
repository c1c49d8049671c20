/*
 * Drop-script action for package bodies: the inherited logic builds the script, then that script
 * opens in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class PackageBodyDropNewWindowAction extends ConditionalDropScriptAction {

    public PackageBodyDropNewWindowAction() {

        super("SCRIPT_PACKAGEBODY_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {

        super.performAction(frame, e);

        openInNewWindow(frame, script);
    }

}
