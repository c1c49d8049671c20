package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the generated redo log group script to a file.
 *
 */
public class RedoLogCreateAction
        extends CreateLogFileGroupScriptAction
{

    public RedoLogCreateAction()
    {
        super("SCRIPT_REDOLOGGROUP_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame m, ActionEvent actionEvent)
    {
        // The base action runs first, and script is used only after it.
        super.performAction(m, actionEvent);
        // Properties are read before the save and settings written after it.
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(m, script, props, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
