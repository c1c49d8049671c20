/*
 * Runs the inherited replace-script generation for a function, then opens the resulting script in
 * a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ReplaceFunctionInNewWindowAction extends GenerateFunctionReplaceScriptAction {

    public ReplaceFunctionInNewWindowAction() {
        super("SCRIPT_FUNCTION_REPLACE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame actioncontext, ActionEvent actionevent) {
        // The parent action must run first. openInNewWindow then receives generatedScript as it
        // stands after that call.
        super.performAction(actioncontext, actionevent);
        openInNewWindow(actioncontext, generatedScript);
    }
}
