/*
 * Runs the inherited package permissions revoke step, then offers the script it produced for
 * saving via ScriptUtils.saveScriptAs with the product properties, and writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * This class is an action which generates revoke permission statements and
 * saves the script.
 * 
 */
public class ScriptPackagePermissionsRevokeFileAsAction extends GeneratePackagePermissionsRevokeScriptAction
{
    public ScriptPackagePermissionsRevokeFileAsAction()
    {
        super( "SCRIPT_PACKAGE_PERMISSIONS_REVOKE_FILEAS" );
    }

    /**
     * @see GeneratePackagePermissionsRevokeScriptAction#perform(WorkspaceFrame,
     *      java.awt.event.ActionEvent)
     */
    @Override
    public void performAction( WorkspaceFrame cp, ActionEvent ev )
    {
        // Order matters: the base perform produces script, which is saved just below.
        super.performAction( cp, ev );
        // Properties are read on each invocation through getInstance2, and the same accessor is
        // called again before saveSettings.
        Properties props = ProductSettings.getInstance2()
                .readProperties();
        // script goes in unchecked, so a null left by the superclass is passed to saveScriptAs as
        // it is.
        ScriptUtils.saveScriptAs( cp, script, props,
                "document.scripts" );
        ProductSettings.getInstance2();
        // Settings are written back after saveScriptAs, which was handed the properties read just
        // before it.
        ProductSettings.saveSettings();
    }
}
