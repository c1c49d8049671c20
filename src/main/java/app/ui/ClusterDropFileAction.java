/*
 * Lets the inherited performAction build the script for the action ID SCRIPT_CLUSTER_DROP_FILEAS,
 * then saves that script to a file with the product settings under the document.scripts group and
 * persists the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the generated cluster drop script to a file.
 */
public class ClusterDropFileAction extends CreateScriptAction
{
    public ClusterDropFileAction()
    {
        super("SCRIPT_CLUSTER_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        
        Properties settings = ProductSettings.getInstance2().getProperties();
        String groupName = "document.scripts";
        ScriptUtils.saveScriptAs(frame, script, settings, groupName);
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
