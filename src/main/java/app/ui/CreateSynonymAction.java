/*
 * Builds the synonym create script through the parent action, then offers to save it as a file,
 * keeping the chosen location in product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateSynonymAction extends DropCreateScriptAction
{
    public CreateSynonymAction()
    {
    	super("SCRIPT_SYNONYM_CREATE_FILEAS");
    }

	@Override
	public void performAction(WorkspaceFrame tool, ActionEvent evt)
	{
		super.performAction(tool, evt);
		// The settings table is read before the save dialog and written back afterwards, so the
		// "document.scripts" entry the dialog uses persists.
		Properties table = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(tool, script, table, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
