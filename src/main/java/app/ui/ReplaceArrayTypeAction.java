package app.ui;

import java.awt.event.ActionEvent;

/** 
 * An action for building and execution the replace array type
 * statement. 
 */
@SuppressWarnings("serial")
public class ReplaceArrayTypeAction extends GenerateArrayTypeReplaceScriptAction {

    /**
     * Creates an instance of this action.
     */
    public ReplaceArrayTypeAction() {
        super("SCRIPT_ARRAYTYPE_REPLACE_NEWWIN"); //$NON-NLS-1$ 
    }
    
    /**
     * Executes this action.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev) {
        // The superclass builds the statement into script, so it must run before
        // showScript.
        super.performAction(frame, ev);
        openInNewWindow(frame, script);
    }
}
