/*
 * Runs the inherited action first, then passes the script field to ScriptUtils.saveScriptAs with
 * the product properties and the document.scripts key, and then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptClusterAlterFileAction extends GenerateClusterAlterScriptAction
{
    public ScriptClusterAlterFileAction()
    {
        super("SCRIPT_CLUSTER_ALTER_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame tree, ActionEvent e)
    {
        super.performAction(tree, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(tree, this.script, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
