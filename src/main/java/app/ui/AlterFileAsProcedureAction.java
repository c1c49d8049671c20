/*
 * Runs the inherited procedure-alter script action first, then offers the resulting script for
 * saving and writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class AlterFileAsProcedureAction extends GenerateProcedureAlterScriptAction {

	public AlterFileAsProcedureAction() {
		super("SCRIPT_PROCEDURE_ALTER_FILEAS");
	}

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) { 
    super.performAction(frame,evt);
	
	    Properties props = ProductSettings.getInstance2().readProperties();
	// Saves this.script with the current product properties, passing the "document.scripts" string
	// along with them.
	ScriptUtils.saveScriptAs(frame, this.script, props, "document.scripts");
	ProductSettings.getInstance2();
	ProductSettings.saveSettings();
    }
	
}
