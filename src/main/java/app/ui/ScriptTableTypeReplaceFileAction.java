/*
 * Runs the inherited action first, then passes generatedScript to ScriptUtils.saveScriptAs with
 * the product properties and the document.scripts key, and then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableTypeReplaceFileAction extends ScriptCopyAction
{
    public ScriptTableTypeReplaceFileAction()
    {
        super("SCRIPT_TABLETYPE_REPLACE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame tree, ActionEvent e) {
        super.performAction(tree, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(tree, this.generatedScript, props, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
