/*
 * Action that first runs the inherited performAction, then passes the script, the settings
 * properties and the document.scripts key to ScriptUtils.saveScriptAs, and finally persists the
 * product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptViewAction extends ObjectScriptAction{
	public ScriptViewAction() {
		super("SCRIPT_VIEW_DROP_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ev){
		super.performAction(frame, ev);
		// save script to different file
		ProductSettings pref = ProductSettings.getInstance2();
		Properties props = pref.getProperties();
		ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
