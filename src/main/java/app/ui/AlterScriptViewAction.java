/*
 * Runs the inherited view-alter script action, then passes the script field it leaves, with the
 * product properties and the "document.scripts" key, to ScriptUtils.saveScriptAs, and finally
 * writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class AlterScriptViewAction extends GenerateViewAlterScriptAction
{
    public AlterScriptViewAction()
    {
        super("SCRIPT_VIEW_ALTER_FILEAS");
    }

    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
        super.performAction(cp, evt);

        Properties p = ProductSettings.getInstance().getProperties();
        ScriptUtils.saveScriptAs(cp, script, p, "document.scripts");
        ProductSettings.getInstance().saveSettings();
    }
}
