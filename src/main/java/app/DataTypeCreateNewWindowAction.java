/*
 * Calls ScriptBaseAction.performAction first and then passes the inherited script field to
 * openInNewWindow, so the script must be ready once the parent call returns.
 */
package app;

import java.awt.event.ActionEvent;

import app.ui.ScriptBaseAction;
import app.ui.WorkspaceFrame;

/**
 * Opens the selected data type's CREATE script in a new window.
 */
public class DataTypeCreateNewWindowAction extends ScriptBaseAction {
    public DataTypeCreateNewWindowAction() {
        super("SCRIPT_DATATYPE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, this.script);
    }
}
