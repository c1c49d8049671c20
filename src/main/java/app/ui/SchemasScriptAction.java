/*
 * Produces a "Schemas" script for the connection identity that ConnectionInfos builds from the
 * workspace and stores it in the script field. performAction takes the profile's statement
 * separator, whether names may be qualified, and the quoting text filled into pref and suff. It
 * passes them to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SchemasScriptAction extends AppAction {

	protected String script;
	
	public SchemasScriptAction(String name) {
	
		super(name);
		script = null;
	}
	
	/**
	 * Builds the "Schemas" script. On an early return, script is null.
	 */
	@Override
	public void performAction(WorkspaceFrame  mainFrame, ActionEvent e) {
		// Reset before any return, so a missing identity, connection or profile leaves script null
		// instead of stale text.
		script = null;
	
		ObjectIdentity2 info = ConnectionInfos.buildConnectionInfo(mainFrame);
		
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
			"Schemas", true));
		
		script = sb.toString();

	}
}
