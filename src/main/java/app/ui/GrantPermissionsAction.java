package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Script to grant permissions on a procedure
 */
public class GrantPermissionsAction extends GenerateProcedurePermissionsGrantScriptAction
{    
    public GrantPermissionsAction() {
	super("SCRIPT_PROCEDURE_PERMISSIONS_GRANT");
    }
    
    /**
     * Open a query console and paste in the specified statement
     * @param context A reference to the workspace frame
     * @param e The action event
     */
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        super.performAction(context, e);
        
        // Nothing opens when the superclass produced no script. Insertion is also skipped when no
        // query window could be opened.
        if (script != null) { 
            QueryPanel querySurface = ScriptUtils.openQueryWindow(context, owner, false);
            if (querySurface != null) {
                querySurface.insertText(script);
                querySurface = null;
            }
        }
    }
}
