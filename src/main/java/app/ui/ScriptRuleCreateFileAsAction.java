/*
 * Runs the inherited rule-create action, then passes generatedScript to saveScriptAs with
 * properties read from ProductSettings, and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptRuleCreateFileAsAction extends RuleCreateScriptAction
{
    public ScriptRuleCreateFileAsAction()
    {
        super("SCRIPT_RULE_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent evt)
    {
        // The parent fills generatedScript first. Settings are saved after the file dialog
        // returns.
        super.performAction(window, evt);

        // getInstance2 is called again for the save at the end, so reading and writing go through
        // the same accessor.
        ProductSettings settings = ProductSettings.getInstance2();
        Properties prop = settings.readProperties();

        ScriptUtils.saveScriptAs(window, generatedScript, prop, "document.scripts");

        ProductSettings.getInstance2().saveSettings();
    }

}
