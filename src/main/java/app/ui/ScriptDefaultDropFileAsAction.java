/*
 * Lets the parent action build the default drop script, then offers to save generatedScript to a
 * file using the stored properties under "document.scripts", and saves the product settings
 * afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDefaultDropFileAsAction extends DefaultDropScriptAction
{
    public ScriptDefaultDropFileAsAction()
    {
        super("SCRIPT_DEFAULT_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, generatedScript, props, "document.scripts");
        ProductSettings.getInstance().saveSettings();
    }
}
