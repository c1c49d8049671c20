/*
 * Builds a backup-log script for the selected node and stores it in scriptText. scriptText stays
 * null when no target, connection, profile or device is found. Indentation comes from the
 * scripts.spaceindent setting, and identifier quoting comes from the profile's vendor settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateScriptAction extends AppAction
{
	protected String scriptText = null;
	
	public GenerateScriptAction(String name)
	{
		super(name);
	}
		
	public void performAction(WorkspaceFrame parent, ActionEvent e)
	{
		
		// Cleared first so that a failed run never leaves the previous script in place.
		scriptText  = null;
		
		ObjectIdentity2 si = BackupNodeInfoFactory.resolveTarget(parent);
		
		if (si == null)
		{
			return;
		}
		
		if (si.connection == null || si.profile == null)
			return;
		
		ConnectionProfile connProfile = si.profile;
		
			Properties props = ProductSettings.getInstance2().readProperties();
			
			String stmtSeparator = si.profile.getStatementSeparator();
			
			String indentProperty = props.getProperty("scripts.spaceindent", "4");
			int indentCount = 4;
			String indentLevel = "\n\t";
			
			try
			{
				// A setting of "2" gives a newline plus two spaces. A non-numeric setting throws
				// here, and indentLevel stays a newline plus a tab.
				indentCount = Integer.parseInt(indentProperty);
				indentLevel = "\n" + ProductSettings.repeatChar(' ', indentCount);
			}
			catch (Exception ex2)
			{
				indentCount = 4;
			}	
			
			StringBuilder openQuote = new StringBuilder();
			StringBuilder closeQuote = new StringBuilder();
			boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(si.profile);
			DbVendorSettings.appendQuoteIdentifier(si.profile, openQuote, closeQuote);
			
			
			BackupDevice schema = BackupReader.findDevice(connProfile, si.connection, si.objectName);
			if ( schema == null )
				return;

			String script = ScriptTextBuilder.backupLogScript(connProfile, schema, indentLevel, 
				openQuote.toString(), closeQuote.toString(), qualifyNames);
				

			// The script is framed by newlines and ended with the profile's statement separator.
			scriptText  = "\n" + script + "\n" + stmtSeparator + "\n";			
	}
}
