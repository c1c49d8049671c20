package app.ui;

import java.awt.event.ActionEvent;

public class ReplaceFunctionInNewWindowAction extends KeyedAction {

    public ReplaceFunctionInNewWindowAction() {
        super("SCRIPT_FUNCTION_REPLACE_NEWWIN");
    }

    @Override
    public void perform(WorkspaceFrame actioncontext, ActionEvent actionevent) {
        // The base perform runs first; openScript then reads generatedScript.
        super.perform(actioncontext, actionevent);
        openScript(actioncontext, generatedScript);
    }
}
