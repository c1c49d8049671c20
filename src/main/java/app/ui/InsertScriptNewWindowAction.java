/*
 * Generates an insert script through the inherited action, then opens generatedScript in a new
 * window; the order matters because the inherited call fills that field.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class InsertScriptNewWindowAction extends GenerateInsertScriptAction {

    public InsertScriptNewWindowAction()
    {
        super("SCRIPT_INSERT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame mainframe, ActionEvent actionevent)
    {
        super.performAction(mainframe, actionevent);
        openInNewWindow(mainframe, generatedScript);
    }
}
