/*
 * Finds the scheduled job selected in the tree and stores its delete statement in generatedScript.
 * The node supplies the connection, profile and job name, and the settings supply the indent. The
 * profile supplies the quotes, the qualify flag and the statement separator. The conditional-drop
 * option is passed through to the statement builder.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates a script for dropping the selected job.
 */
public class GenerateJobDropScriptAction extends AppAction {

	protected String generatedScript = null;

	public GenerateJobDropScriptAction(String id) {
		super(id);
	}

	@Override
	public void performAction(WorkspaceFrame c, ActionEvent e) {
		// Read on every run, so a change of the option applies to the next script.
		boolean USE_CONDITIONAL_DROP = OptionSettings.getPropertyBool(
				"scripts.useconditionaldrop", false);

		// Cleared first, so any early return leaves no script from an earlier run.
		generatedScript = null;
		ObjectIdentity2 ident = JobConnectionResolver.resolveJobConnection(c);
		if (ident == null)
			return;
		if (ident.connection == null || ident.profile == null)
			return;
		Properties props = ProductSettings.getInstance2()
				.readProperties();
		String statementSeparator = ident.profile.getStatementSeparator();
		String indent = props.getProperty("scripts.spaceindent", "4");
		// Default indent is newline plus tab. A numeric scripts.spaceindent replaces it with that
		// many spaces, e.g. 4 gives newline plus four spaces. Non-numeric text keeps the tab.
		String indent2 = "\n\t";
		try {
			int spaces = Integer.parseInt(indent);
			// A char plus a String concatenates as text, so the '\n' here yields the same newline
			// as "\n".
			indent2 = '\n' + ProductSettings.repeatChar(' ', spaces);
		} catch (Exception ex) {
			// do nothing
		}
		StringBuilder quoteBuffer = new StringBuilder();
		StringBuilder quoteBuffer2 = new StringBuilder();
		boolean isQualifyObjectSupported = DbVendorSettings
				.isQualifyObjectSupported(ident.profile);
		DbVendorSettings.appendQuoteIdentifier(ident.profile, quoteBuffer,
				quoteBuffer2);

		// A null job means nothing matched objectName, and generatedScript stays null.
		ScheduledJob2 job = DbaQueries.getJob(ident.profile,
				ident.connection, ident.objectName);
		if (job == null) {
			return;
		}
		String ddlText = JobScriptBuilder.buildDeleteJobScript(ident.profile, job, indent2,
				quoteBuffer.toString(), quoteBuffer2.toString(), isQualifyObjectSupported,
				USE_CONDITIONAL_DROP);
		// The script is wrapped in newlines and ends with the profile's statement separator.
		generatedScript = '\n' + ddlText + '\n' + statementSeparator + '\n';
	}

}
