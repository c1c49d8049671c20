/*
 * Runs the inherited script generation, then saves generatedScript as a file using the stored
 * product properties and the "document.scripts" key, and afterwards saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptSynonymRevokeAction extends GeneratedScriptAction {
 
	
	public ScriptSynonymRevokeAction() {
		super("SCRIPT_SYNONYM_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(final WorkspaceFrame workspaceFrame, ActionEvent e) {
		
	super.performAction(workspaceFrame,e);
	
	final Properties properties = ProductSettings
				.getInstance().readProperties();
	
	ScriptUtils.saveScriptAs(workspaceFrame,
			generatedScript, properties,
					"document.scripts");
	
	ProductSettings.getInstance();
	ProductSettings.saveSettings();
			
	}
}
