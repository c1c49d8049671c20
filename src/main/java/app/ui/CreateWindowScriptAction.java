package app.ui;

import java.awt.event.ActionEvent;

public class CreateWindowScriptAction extends GenerateFunctionCreateScriptAction
{
    public CreateWindowScriptAction()
    {
        super("SCRIPT_FUNCTION_CREATE_NEWWIN");

    }

    /**
     * Perform an action.
     * 
     * @param dbObject
     *            the associated database frame
     * @param evt
     *            the accompanying ActionEvent
     */
    @Override
    public void performAction(WorkspaceFrame dbObject, ActionEvent evt)
    {
        // openScript reads this.script, so the base perform must run first.
        super.performAction(dbObject, evt);
        openInNewWindow(dbObject, this.script);
    }

}
