package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generate DROP arrayType script action in a new window.
 */
public class ScriptArrayTypeDropNewWindowAction extends GenerateArrayTypeDropScriptAction {

    public ScriptArrayTypeDropNewWindowAction()
    {
        super("SCRIPT_ARRAYTYPE_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame aFrame, ActionEvent anActionEvent)
    {
        // Base execution runs first. showScript then displays whatever scriptText holds
        // afterwards.
        super.performAction(aFrame, anActionEvent);
        // show the generated script
        openInNewWindow(aFrame, scriptText);
    }

}
