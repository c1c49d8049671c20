/*
 * Lets the user save a server role drop script to a file. The superclass builds script, which then
 * goes to a save-as step using the "document.scripts" setting. Product settings are saved
 * afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropServerRoleScriptAction extends PrincipalDropScriptAction {
    
    public DropServerRoleScriptAction(){
        super("SCRIPT_SERVERROLE_DROP_FILEAS");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e){
        super.performAction(frame, e);
        
        Properties prop = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, script, prop, "document.scripts");
        
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

}
