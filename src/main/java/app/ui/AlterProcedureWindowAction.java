package app.ui;

import java.awt.event.ActionEvent;

public class AlterProcedureWindowAction extends GenerateProcedureAlterScriptAction
{
    public AlterProcedureWindowAction()
    {
        super("SCRIPT_PROCEDURE_ALTER_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent actionevent)
    {
        // The parent call fills script, so it must run before the new window is opened.
        super.performAction(cp, actionevent);
        openInNewWindow(cp, script);
    }
}
