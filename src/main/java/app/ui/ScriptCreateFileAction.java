/*
 * Saves the frame's script to a chosen file after the inherited action handling runs, using the
 * stored product properties, then writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptCreateFileAction extends DropAndCreateAction {

    public ScriptCreateFileAction() {
        super("SCRIPT_EVENT_CREATE_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);
        Properties properties = ProductSettings.getInstance2().readProperties();
        
        ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
        
        ProductSettings.getInstance2().saveSettings();
    }
}
