/*
 * Generates the cache alter script through the parent action, then saves it through
 * ScriptUtils.saveScriptAs using the "document.scripts" key and the product properties, and
 * finally writes the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptCacheAlterAction extends GenerateCacheAlterScriptAction
{

    //
    // Constructors
    //
    
    public ScriptCacheAlterAction()
    {
        super("SCRIPT_CACHE_ALTER_FILEAS");
    }
    
    //
    // Internal Methods
    //
    
    
    @Override
    public void performAction(WorkspaceFrame host, ActionEvent e)
    {
        // generatedScript is read only after the parent action has run.
        super.performAction(host, e);

        Properties props = ProductSettings.getInstance2().readProperties();
        String key = "document.scripts";
        
        ScriptUtils.saveScriptAs(host, this.generatedScript, props, key);
        
        ProductSettings settings = ProductSettings.getInstance2();
        settings.saveSettings();

    }
}
