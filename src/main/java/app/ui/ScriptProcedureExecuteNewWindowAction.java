/*
 * Runs the inherited procedure execute step and passes the generatedScript it left, unchecked, to
 * the inherited openInNewWindow for the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptProcedureExecuteNewWindowAction  extends GenerateProcedureExecuteScriptAction{

    public ScriptProcedureExecuteNewWindowAction() {
        super("SCRIPT_PROCEDURE_EXECUTE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {

        // The superclass sets generatedScript; that script is then opened in a new window.
        super.performAction(context, e);
        openInNewWindow(context, generatedScript);
        
    }
}
