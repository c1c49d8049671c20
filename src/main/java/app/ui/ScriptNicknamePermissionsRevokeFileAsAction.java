/*
 * Runs the inherited NicknamesScriptAction step, then offers its script in a save-as dialog with
 * the product properties read via getInstance2, and finally writes the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action that lets the nicknames script be saved to a file.
 */
public class ScriptNicknamePermissionsRevokeFileAsAction extends NicknamesScriptAction {
    /**
     * Create a new instance.
     */
    public ScriptNicknamePermissionsRevokeFileAsAction() {
        super("SCRIPT_NICKNAME_PERMISSIONS_REVOKE_FILEAS");
    }

    @Override
    public void performAction(final WorkspaceFrame wf, final ActionEvent evt) {
        // The inherited execute runs first. The inherited script is read only after it returns.
        super.performAction(wf, evt);

        // Read on each invocation, after the script is generated; the same properties object goes
        // to saveScriptAs with the key "document.scripts".
        Properties props = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(wf, script, props, "document.scripts");
        ProductSettings.getInstance2();
        // Settings are saved only after the save-as step has run.
        ProductSettings.saveSettings();
    }
}
