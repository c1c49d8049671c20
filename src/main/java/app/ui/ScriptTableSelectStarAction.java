/*
 * Generates the SELECT * table script through the parent action, opens the save-as step for it
 * under the document.scripts settings, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableSelectStarAction extends GenerateTableSelectStarScriptAction
{

    public ScriptTableSelectStarAction()
    {
        super("SCRIPT_TABLE_SELECT_STAR_FILEAS");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        super.performAction(frame, event);

        Properties settings = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, script, settings, "document.scripts");
        
        ProductSettings.getInstance().saveSettings();
        
    }
    
}
