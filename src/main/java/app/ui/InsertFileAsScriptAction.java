/*
 * Generates an insert script through the superclass action, then offers the generated script for
 * saving under the document.scripts settings key and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class InsertFileAsScriptAction extends GenerateInsertScriptAction {

	public InsertFileAsScriptAction() {
		super("SCRIPT_INSERT_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
	    
        // Runs first so that generatedScript is filled before it is saved.
        super.performAction(frame, e);
	    
		Properties properties = ProductSettings.getInstance2().getProperties();

		ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");

		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}

}
