/*
 * Builds the table column creation script through the inherited action, offers to save it to a
 * file using the document.scripts setting, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class TableColumnCreateFileAsAction extends DdlScriptAction {

	public TableColumnCreateFileAsAction() {
		super("SCRIPT_TABLE_COLUMN_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
