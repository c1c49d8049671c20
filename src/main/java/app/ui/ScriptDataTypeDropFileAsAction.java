/*
 * Action that runs the inherited data type drop step, then hands the generatedScript it left to
 * the save-as dialog and finally writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDataTypeDropFileAsAction extends DataTypeDropScriptAction
{
	public ScriptDataTypeDropFileAsAction()
	{
		super("SCRIPT_DATATYPE_DROP_FILEAS");
	}
	
	@Override
	public void performAction(
		WorkspaceFrame frame, ActionEvent e)
	{
		// super.execute runs first, and its generatedScript is then saved.
		super.performAction(frame, e);
		
		Properties props = ProductSettings.getInstance2().getProperties();
		// Every save-as action in this package passes the same key, "document.scripts", along with
		// the script and properties.
		ScriptUtils.saveScriptAs(frame, this.generatedScript, props, "document.scripts");

		// Settings are written out after the save dialog.
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
