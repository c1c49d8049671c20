/*
 * Runs the inherited script insertion, then lets the user save the resulting script to a file, and
 * afterwards saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** <code>AlterServerProfileScriptAction</code> saves the script for altering a server profile as a file. */
public class AlterServerProfileScriptAction extends ScriptInsertAction {

    public AlterServerProfileScriptAction() {
        super("SCRIPT_SERVERPROFILE_ALTER_FILEAS");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, ActionEvent ae) {
        // generatedScript is read only after the inherited action has run.
        super.performAction(frame, ae);
        
        Properties toRun = ProductSettings.getInstance2().getProperties();
        // The shared settings properties go to the save helper under the key "document.scripts".
        // The settings are saved right after this call, so any change the helper makes to them is
        // kept.
        ScriptUtils.saveScriptAs(frame, generatedScript,
                                 toRun, "document.scripts");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

}
