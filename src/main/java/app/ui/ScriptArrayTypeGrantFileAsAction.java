/*
 * Lets the parent action build the array-type grant script, then offers to save scriptText to a
 * file using the stored properties under "document.scripts", and saves the product settings
 * afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptArrayTypeGrantFileAsAction extends ArrayTypesScriptAction
{
    public ScriptArrayTypeGrantFileAsAction()
    {
        super("SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        Properties props = ProductSettings.getInstance().readProperties();
        ScriptUtils.saveScriptAs(frame, scriptText, props, "document.scripts");
        ProductSettings.getInstance().saveSettings();
    }
}
