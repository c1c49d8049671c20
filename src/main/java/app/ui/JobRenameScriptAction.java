/*
 * Builds a rename script for the resolved job and keeps it in generatedScript rather than showing
 * it. Settings are gathered first: the statement separator from the profile, the indent from
 * scripts.spaceindent, the vendor's identifier quotes, and whether objects may be qualified. The
 * job is then loaded through DbaQueries and passed with these settings to JobScriptBuilder.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class JobRenameScriptAction extends AppAction
{
	protected String generatedScript = null;

	public JobRenameScriptAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Reset first, so any early return leaves generatedScript null rather than a previous
		// job's script.
		this.generatedScript = null;
		ObjectIdentity2 info = JobConnectionResolver.resolveJobConnection(frame);
		if (info == null)
			return;
		if ((info.connection == null) || (info.profile == null))
			return;
		Properties properties = ProductSettings.getInstance2().getProperties();
		String statementSeparator = info.profile.getStatementSeparator();
		String indentSetting = properties.getProperty("scripts.spaceindent", "4");
		String indent = "\n\t";
		int i = 4;
		try
		{
			// A non-numeric indent setting keeps the tab indent. With "2", indent becomes a newline
			// followed by two spaces.
			i = Integer.parseInt(indentSetting);
			indent = "\n" + ProductSettings.repeatChar(' ', i);
		}
		catch (Exception ex)
		{
		}
		StringBuilder leftQuote = new StringBuilder();
		StringBuilder rightQuote = new StringBuilder();
		boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// The quote strings are appended to the two builders, which start empty.
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftQuote, rightQuote);
		ScheduledJob2 job = DbaQueries.getJob(info.profile, info.connection, info.objectName);
		// A job that the query cannot find yields no script.
		if (job == null)
			return;
		String renameScript = JobScriptBuilder.buildRenameJobScript(info.profile, job, indent, leftQuote.toString(), rightQuote.toString(), qualifyObjectSupported);
		// The script is wrapped in newlines, with the separator on its own line. For separator GO
		// this gives "\n<script>\nGO\n".
		this.generatedScript = ("\n" + renameScript + "\n" + statementSeparator + "\n");
	}
}
