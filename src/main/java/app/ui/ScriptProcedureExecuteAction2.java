package app.ui;

import java.awt.event.ActionEvent;

public class ScriptProcedureExecuteAction2  extends GenerateProcedureExecuteScriptAction{

    public ScriptProcedureExecuteAction2() {
        super("SCRIPT_PROCEDURE_EXECUTE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        // The superclass sets generatedScript; that script is then opened in a new window.
        super.performAction(context, e);
        openInNewWindow(context, generatedScript);
        
    }
}
