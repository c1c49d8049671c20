/*
 * Produces a "Package Bodies" script for the object that SelectionResolver finds in the workspace
 * selection and stores it in the script field. performAction gathers three things from the
 * profile: its statement separator, whether names may be qualified, and the quoting text filled
 * into pref and suff. It passes these with the resolved identity to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class PackageBodiesScriptAction extends AppAction {

	protected String script;
	
	public PackageBodiesScriptAction(String name) {
	
		super(name);
		script = null;
	}
	
	/**
	 * Builds the "Package Bodies" script for the resolved selection. Returns with script null
	 * when nothing resolves or the selection lacks a connection or profile.
	 */
	@Override
	public void performAction(WorkspaceFrame  mainFrame, ActionEvent e) {
		// Cleared first, so a caller reading script after an early return sees null rather than
		// the previous run's output.
		script = null;
	
		ObjectIdentity2 info = SelectionResolver.resolveSelection(mainFrame);
		
		Properties props = ProductSettings.getInstance2().readProperties();
		
		if(info == null) {
			return;
		}
		
		if(info.connection == null || info.profile == null) {
			return;
		}
		
		String sepr = info.profile.getStatementSeparator();
		String oprop = props.getProperty("scripts.spaceindent", "4");
		String sep = "\n\t";
		
		int len = 4;
		try {
			len = Integer.parseInt(oprop);
			sep = "\n" + ProductSettings.repeatChar(' ', len);
			
		}
		catch(Exception e2) {
		}
		
		
		StringBuilder pref = new StringBuilder();
		StringBuilder suff = new StringBuilder();
		boolean isQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		
		
		DbVendorSettings.appendQuoteIdentifier(info.profile, pref, suff);
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(ScriptUtils.generateScript(
			null, 
			info, pref, suff, 
			isQualify, 
			sepr,
			"Package Bodies", true));
		
		script = sb.toString();

	}
}
