/*
 * Subclass that reuses the parent's script generation under the SCRIPT_FUNCTION_EXECUTE_FILEAS key
 * and adds a save step driven by the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the function execute script, then offers to save it to a file.
 */
public class ExecuteFunctionScriptAction extends GenerateScriptActionAlt
{
    public ExecuteFunctionScriptAction()
    {
        super("SCRIPT_FUNCTION_EXECUTE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        // Must run first, since generatedScript is read right after it.
        super.performAction(frame, event);
        Properties properties = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
