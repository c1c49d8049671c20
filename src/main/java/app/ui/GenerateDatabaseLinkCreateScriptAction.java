/*
 * Builds a create script for the selected database link into script, optionally with a drop before
 * it and permissions after it. It resolves the link context, checks its connection and profile,
 * and derives quoting from the profile. It finds the server by database, schema, object name and
 * the profile's role, then joins the parts with ServerScriptBuilder and ScriptUtils according to
 * scripts.dropncreate and scripts.createincludesperms.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabaseLinkCreateScriptAction extends AppAction {

	protected String script;
	
	public GenerateDatabaseLinkCreateScriptAction(String name) {
	
		super(name);
		script = null;
	}
	
	/**
	 * Scripts the server that findServer returns for the resolved link context. script stays null
	 * when info, its connection or profile, or the server is missing.
	 */
	@Override
	public void performAction(WorkspaceFrame  mainFrame, ActionEvent e) {

		// Read on every call, though only the drop part uses it.
		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		
		script = null;
		ObjectIdentity2 info = DatabaseLinkResolver.resolveLinkContext(mainFrame);
		
		if(info == null) {
			return;
		}
		
		if(info.connection == null || info.profile == null) {
			return;
		}
		
		Properties props = ProductSettings.getInstance2().readProperties();
		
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
		
		
		// The profile's role becomes the last argument to findServer.
		String compatibility = info.profile.getRole();
		
		// A profile with no role passes an empty string, so findServer never gets null here.
		if(compatibility == null) {
			compatibility = "";
		}		
		
		StringBuilder pref = new StringBuilder();
		StringBuilder suff = new StringBuilder();
		boolean isQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		
		DbVendorSettings.appendQuoteIdentifier(info.profile, pref, suff);
		

		ServerConnection2 ls =
			DatabaseLinkLoader.findServer(
				info.profile, 
				info.connection, 
				info._database,
				info._schema,
				info.objectName,
				compatibility);
				
		if(ls == null) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		
		// lfeed starts as lineSeparator, which is not declared in this class and so comes through
		// AppAction; it opens the script unless a drop part already has.
		String lfeed = lineSeparator;
		
		// With dropncreate on, the drop comes first; emptying lfeed keeps the create from getting
		// an extra blank line.
		if(OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
			sb.append(lfeed).append(
				ServerScriptBuilder.generateDropScript(
					info.profile, 
					ls, 
					false,
					sepr, 
					pref.toString(), suff.toString(), 
					isQualify, useConditionalDrop));
			sb.append(lineSeparator).append(sepr).append(lineSeparator);
			lfeed = "";
		}	

		// With dropncreate on, the result is lineSeparator, the drop, lineSeparator, sepr,
		// lineSeparator, then the create with no leading feed.
		sb.append(lfeed).append(
			ServerScriptBuilder.generateServerScript(
				info.profile, 
				ls, 
				sepr, 
				pref.toString(), suff.toString(), 
				isQualify));
			// Runs on every call despite the indent, and terminates the create statement.
			sb.append(lineSeparator).append(sepr).append(lineSeparator);
			
		// Permissions are labelled "Clusters" and follow the create statement.
		if(OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {	
			sb.append(ScriptUtils.generateScript(
				null, 
				info, pref, suff, 
				isQualify, 
				sepr,
				"Clusters"));
		}
		
		script = sb.toString();

	}
}
