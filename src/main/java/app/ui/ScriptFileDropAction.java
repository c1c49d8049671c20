/*
 * Action that saves the current script target to a file: after the superclass handling runs, it
 * passes the product settings and the document.scripts key to ScriptUtils.saveScriptAs, then saves
 * the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptFileDropAction extends QueryToolAction
{
	public ScriptFileDropAction()
	{
		super("SCRIPT_OBJECTTYPE_DROP_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		super.performAction(frame, evt);
		Properties props = ProductSettings.getInstance2().readProperties();
	
		ScriptUtils.saveScriptAs(frame, scriptTarget, props, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
