/*
 * Generates the constraint permission revoke script through its superclass. It then passes
 * generatedScript to ScriptUtils.saveScriptAs with the stored product properties and the
 * document.scripts key, and saves the product settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RevokeFileAsScriptAction extends ScriptConstraintsAction
{
    public RevokeFileAsScriptAction()
    {
        super("SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_FILEAS");
    }

    public void performAction(WorkspaceFrame owner, ActionEvent event)
    {
        super.performAction(owner, event);

        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(owner, this.generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
