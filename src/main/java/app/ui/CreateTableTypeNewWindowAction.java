/*
 * Lets the parent action build the table type CREATE script, then opens that script in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateTableTypeNewWindowAction extends CreateTableTypeScriptAction {

    public CreateTableTypeNewWindowAction() {
        super("SCRIPT_TABLETYPE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        super.performAction(context, e);
        openInNewWindow(context, this.script);
    }
}
