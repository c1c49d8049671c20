package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokePermissionsScriptAction extends FunctionScriptAction {
    
    public RevokePermissionsScriptAction(){
        super("SCRIPT_FUNCTION_PERMISSIONS_REVOKE");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e){
        // The superclass fills in scriptOutput; no query window opens when it leaves it null.
        super.performAction(frame, e);
        if (scriptOutput != null){
            QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
            if (qp != null){
                qp.insertText(scriptOutput);
                qp = null;
            }
        }
    }

}
