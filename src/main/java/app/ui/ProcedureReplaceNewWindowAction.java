package app.ui;

import java.awt.event.ActionEvent;

public class ProcedureReplaceNewWindowAction
    extends GenerateProcedureReplaceScriptAction
{
    public ProcedureReplaceNewWindowAction()
    {
        super("SCRIPT_PROCEDURE_REPLACE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        // The base generation runs first. The new window then gets pendingScript as it stands
        // afterward.
        super.performAction(frame, event);
        openInNewWindow(frame, pendingScript);
    }
}
