/*
 * Generates the default create script, then hands it to ScriptUtils.saveScriptAs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SaveScriptAsAction extends DefaultCreateScriptAction
{

    public SaveScriptAsAction()
    {
        super("SCRIPT_DEFAULT_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e)
    {
        // Running the parent first fills generatedScript; saveScriptAs then gets the loaded
        // settings and the document.scripts key, and saveSettings stores the settings afterwards.
        super.performAction(cp, e);
        Properties settings = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(
            cp,
            generatedScript,
            settings,
            "document.scripts");
        ProductSettings.getInstance();
        ProductSettings.saveSettings();
    }
}
