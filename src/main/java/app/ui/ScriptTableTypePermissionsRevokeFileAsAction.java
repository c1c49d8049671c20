/*
 * Runs the inherited ScriptTableTypesAction, then offers script for saving through saveScriptAs
 * with properties from readProperties, and saves the product settings last.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableTypePermissionsRevokeFileAsAction extends ScriptTableTypesAction
{
    public ScriptTableTypePermissionsRevokeFileAsAction()
    {
        super("SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_FILEAS");

    }

    @Override
    public void performAction(WorkspaceFrame dbObject2, ActionEvent evt)
    {
        // Runs first so the script exists before saving.
        super.performAction(dbObject2, evt);
        Properties props = ProductSettings.getInstance2().readProperties();
        // The properties come from product settings, and "document.scripts" is the settings key
        // passed along.
        ScriptUtils.saveScriptAs(dbObject2, script, props, "document.scripts"); //$NON-NLS-1$

        // The result is not used; the following static saveSettings performs the write regardless
        // of what saveScriptAs did.
        ProductSettings.getInstance2();
        // Settings are written after saving so changes made during saveScriptAs persist.
        ProductSettings.saveSettings();
    }

}
