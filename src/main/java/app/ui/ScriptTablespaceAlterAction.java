/*
 * Action keyed by "SCRIPT_TABLESPACE_ALTER_NEWWIN" that runs the inherited CodeCopyAction
 * behaviour and then opens the inherited code in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTablespaceAlterAction 
    extends CodeCopyAction
{

    public ScriptTablespaceAlterAction() {
        super("SCRIPT_TABLESPACE_ALTER_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame profileFrame, final ActionEvent e) {
        super.performAction(profileFrame, e);
        openInNewWindow(profileFrame, code);
    }
}
