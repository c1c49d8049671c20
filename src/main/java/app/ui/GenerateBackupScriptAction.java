/*
 * Resolves the backup target, reads the indent and quoting settings, and finds the device by name.
 * It then stores the output of ScriptTextBuilder.backupDatabaseScript framed by the statement
 * separator, and any missing step leaves generatedScript null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the database backup script of the backup device selected in the tree into
 * generatedScript, as GenerateScriptAction builds the log backup.
 */
public class GenerateBackupScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateBackupScriptAction(String name)
	{
		super(name);
	}

	public void performAction(WorkspaceFrame parent, ActionEvent e)
	{
		// Cleared first so any early return leaves generatedScript null.
		generatedScript = null;
		ObjectIdentity2 si = BackupNodeInfoFactory.resolveTarget(parent);
		// A missing target, connection or profile ends the run here.
		if (si == null || si.connection == null || si.profile == null)
			return;

		Properties props = ProductSettings.getInstance2().readProperties();
		String stmtSeparator = si.profile.getStatementSeparator();
		String indentLevel = "\n\t";
		try
		{
			// Parsing and repeating share one try, so any failure, including a non-numeric
			// setting, keeps the tab indent; "3" gives a newline and three spaces.
			indentLevel = "\n" + ProductSettings.repeatChar(' ', Integer.parseInt(props.getProperty("scripts.spaceindent", "4")));
		}
		catch (Exception ex2)
		{
		}

		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(si.profile);
		DbVendorSettings.appendQuoteIdentifier(si.profile, openQuote, closeQuote);

		BackupDevice device = BackupReader.findDevice(si.profile, si.connection, si.objectName);
		// If no device is found under the object name, the run ends.
		if (device == null)
			return;

		String script = ScriptTextBuilder.backupDatabaseScript(si.profile, device, indentLevel,
			openQuote.toString(), closeQuote.toString(), qualifyNames);
		// The statement separator sits on its own line after the backup text.
		generatedScript = "\n" + script + "\n" + stmtSeparator + "\n";
	}
}
