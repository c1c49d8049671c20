/*
 * Generates the job create script through the inherited action, then saves it to a file the user
 * picks. The product properties are read first and written back afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Save the script as to a file.
 *
 *
 */
public class CreateScriptFileAsAction extends GenerateJobCreateScriptAction
{
    public CreateScriptFileAsAction()
    {
        super("SCRIPT_JOB_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Runs first, since generatedScript is read only after it.
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, props, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
