/*
 * Lets the inherited performAction generate the script for the action ID
 * SCRIPT_OBJECTTYPE_CREATE_NEWWIN, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateWindowAction extends GenerateObjectTypeCreateScriptAction
{
    public CreateWindowAction()
    {
        super("SCRIPT_OBJECTTYPE_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        
        openInNewWindow(frame, script);
    }
}
