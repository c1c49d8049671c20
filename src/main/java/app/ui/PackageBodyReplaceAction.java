package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * An action for building and execution the replace package body statement. 
 */
@SuppressWarnings("serial")
public class PackageBodyReplaceAction extends ScriptTextAction {

	/**
	 * Creates an instance of this action.
	 */
    public PackageBodyReplaceAction() {
    	super("SCRIPT_PACKAGEBODY_REPLACE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev) {
        super.performAction(frame, ev);
        // scriptText is filled by the superclass. When it is null no window opens, and when no
        // query window is returned the text is not inserted.
        if(scriptText != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null) {
            	panel.insertText(scriptText);
            }
        }
    }	
}
