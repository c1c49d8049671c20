/*
 * Finds the scheduled job selected in the tree and stores its disable statement in script. The
 * statement is wrapped in newlines and followed by the profile's statement separator. The node
 * supplies the connection, profile and job name, and the profile also supplies the quotes and
 * whether names are qualified. Any missing piece returns early with script null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateJobDisableScriptAction extends AppAction {
	protected String script = null;

	public GenerateJobDisableScriptAction(String name) {
		super(name);
	}

	@Override
	public void performAction(final WorkspaceFrame frame, ActionEvent e) {
		// The script is cleared first, so any early return leaves null instead of the previous
		// job's script.
		this.script = null;
		ObjectIdentity2 info = JobConnectionResolver.resolveJobConnection(frame);

		if (info == null) {
			return;
		}

		if ((info.connection == null) || (info.profile == null)) {
			return;
		}

		Properties properties = ProductSettings.getInstance2().readProperties();
		// Taken before the lookup but only appended after the statement.
		String statementSeparator = info.profile.getStatementSeparator();

		// The indent starts as a newline and a tab. A numeric setting replaces it with a newline
		// and that many spaces, e.g. "2" gives a newline and two spaces.
		String indentSetting = properties.getProperty("scripts.spaceindent", "4");
		String indent = "\n\t";
		int i = 4;
		try {
			i = Integer.parseInt(indentSetting);
			indent = "\n" + ProductSettings.repeatChar(' ', i);
		} catch (Exception ignored) {
			// an invalid setting keeps the tab indent
		}
		StringBuilder leftQuote = new StringBuilder();
		StringBuilder rightQuote = new StringBuilder();

		// Passed unchanged to the script builder along with the quote text.
		boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(info.profile);

		// Both builders are filled from the profile, and their text is passed to the script
		// builder.
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftQuote, rightQuote);

		// The job is looked up by the node's objectName. A null result means no job matched, and
		// script stays null.
		ScheduledJob2 job = DbaQueries.getJob(info.profile, info.connection, info.objectName);

		if (job == null) {
			return;
		}

		String disableScript = JobScriptBuilder.buildDisableJobScript(info.profile, job, indent, leftQuote.toString(), rightQuote.toString(), qualifyObjectSupported);

		// The script is wrapped in newlines and followed by the profile's statement terminator on
		// its own line.
		this.script = ("\n" + disableScript + "\n" + statementSeparator + "\n");
	}
}
