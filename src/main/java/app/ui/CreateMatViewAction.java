package app.ui;

import java.awt.event.ActionEvent;

/** 
 * An action for building and execution the create materialized view
 * statement. 
 */
@SuppressWarnings("serial")
public class CreateMatViewAction extends ScriptObjectAction {

    /**
     * Creates an instance of this action.
     */
    public CreateMatViewAction() {
        super("SCRIPT_MATVIEW_CREATE_NEWWIN"); //$NON-NLS-1$ 
    }
    
    /**
     * Executes this action.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev) {
        // The superclass builds the statement into generatedScript, so it must run before
        // showScript.
        super.performAction(frame, ev);
        openInNewWindow(frame, generatedScript);
    }
}
