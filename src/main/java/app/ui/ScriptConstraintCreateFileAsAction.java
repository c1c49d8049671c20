/*
 * After the base action builds the constraint create script, runs a save-as flow for it that is
 * seeded with properties read from product settings under the document.scripts key, then saves the
 * settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public
class ScriptConstraintCreateFileAsAction
    extends ScriptGeneratingAction {
    public ScriptConstraintCreateFileAsAction() {
        super("SCRIPT_CONSTRAINT_CREATE_FILEAS");
    }

    @Override
    public
    void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);
        Properties startValues = ProductSettings.getInstance2().
            readProperties();
        ScriptUtils.saveScriptAs(frame, script,
                                 startValues, "document.scripts");
        ProductSettings.getInstance2().saveSettings();
    }
}
