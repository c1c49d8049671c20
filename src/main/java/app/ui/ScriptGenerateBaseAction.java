/*
 * Builds the script from RedoLogSqlBuilder.dropMemberSql for the object RedoLogQueries.findLogFile
 * finds from the current selection, and stores it in generatedScript. Indent, quote characters,
 * qualified-name support and conditional drop come from settings and the profile.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

/** 
 * Generates a script for the selected object and keeps it in {@link #generatedScript}.
 */
public class ScriptGenerateBaseAction extends AppAction
{
	protected String generatedScript = null;
	
	public ScriptGenerateBaseAction(String actionName)
	{
		super(actionName);
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		boolean condDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Reset first, so any early return leaves generatedScript null.
		generatedScript = null;
		ObjectIdentity2 info = NodeInfoBuilder.createInfo(frame);
		if (info == null)
			return;
	
		if (info.connection == null)
			return;
		if (info.profile == null)
			return;
	
		ConnectionProfile profile = info.profile;
		Connection conn           = info.connection;
	
		// Try to determine the statement separator we should append to the end of the gen script
		
		Properties propDefaults = ProductSettings.getInstance2().getDefaultProperties();
		String statementSeparator = profile.getStatementSeparator();
		String tabSpacing = propDefaults.getProperty("scripts.spaceindent", "4");
		
		// The default is newline plus tab; a spaceindent of "4" gives a newline and four spaces,
		// and a non-numeric setting keeps the tab.
		String tab = "\n\t";
		try
		{
			int tabDistance = Integer.parseInt(tabSpacing);
			tab = "\n"+ProductSettings.repeatChar(' ', tabDistance);
		}
		catch (Exception nfe)
		{
		}
		
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean supportsQualifiedNames = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);
	
		SqlFragment memberInfo = RedoLogQueries.findLogFile(profile, conn, info._schema, info.objectName);
		if (memberInfo == null)
			return;
		
		String script = RedoLogSqlBuilder.dropMemberSql(profile, memberInfo, tab, openQuote.toString(), closeQuote.toString(), supportsQualifiedNames, condDrop);
		
		// Wraps the script as newline, script, newline, the profile's separator, newline.
		generatedScript = "\n" + script + "\n" + statementSeparator + "\n";
	}
}
