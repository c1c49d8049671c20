/*
 * Runs the inherited ScriptSqlAction and passes scriptText, unchecked, to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTablespaceCreateNewWindowAction extends ScriptSqlAction {

    public ScriptTablespaceCreateNewWindowAction() {
        super("SCRIPT_TABLESPACE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        // The superclass sets scriptText, which is then opened in a new window.
        super.performAction(context, e);
        openInNewWindow(context, scriptText);

    }

}
