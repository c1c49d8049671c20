/*
 * Runs the superclass's drop-script generation, then passes the resulting scriptText to
 * ScriptUtils.saveScriptAs with the product settings and the document.scripts key.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the drop script of an agent operator and saves it to a file.
 */
public class OperatorDropFileAsAction extends ConditionalDropAction {
    public OperatorDropFileAsAction() {
        super("SCRIPT_OPERATOR_DROP_FILEAS");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        // The superclass builds scriptText, which is saved below.
        super.performAction(context, e);
        // Settings are loaded fresh for each run and saved again only after saveScriptAs returns.
        Properties settings = ProductSettings.getInstance2().readProperties();
        ScriptUtils.saveScriptAs(context, scriptText, settings, "document.scripts");
        ProductSettings.saveSettings();
    }
}
