/*
 * Runs the parent rule drop-script action, then offers the generated script for saving to a file
 * and writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptRuleDropAction
    extends GenerateRuleDropScriptAction
{
    public ScriptRuleDropAction()
    {
        super("SCRIPT_RULE_DROP_FILEAS");
    }

    @Override
    public void performAction(
        final WorkspaceFrame frame,
        final ActionEvent event)
    {
        // Must run first, because generatedScript is read below and holds whatever the parent
        // action produced.
        super.performAction(frame, event);

        final ProductSettings settings = ProductSettings.getInstance2();
        final Properties properties = settings.readProperties();

        // noinspection ConstantConditions
        ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
        // Settings are saved only after the save-as step has returned.
        ProductSettings.getInstance2().saveSettings();
    }
}
