/*
 * Runs the inherited array-type script generation, then opens the generatedScript it produced in a
 * new window; the super call must come first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateArrayTypeAction extends ArrayTypeCreateScriptAction
{

    public CreateArrayTypeAction()
    {
        super("SCRIPT_ARRAYTYPE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        super.performAction(workspaceframe, actionevent);
        openInNewWindow(workspaceframe, generatedScript);
    }
}
