/*
 * Builds a confirmation dialog for disabling one scheduled job. The superclass receives the title
 * and a prompt that carries the job's name. The constructor then sizes the dialog and fills its
 * SQL text with the generated disable script.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Confirms and runs the disabling of a scheduled job from the instance panel.
 */
public class OraDisableJobDialog extends ExecuteStatementDialog {

	public OraDisableJobDialog(JFrame parent, ConnectionProfile connectionProfile,
			Connection connection, ScheduledJob2 target) {
		// target.name is the value handed to getFormatted for the prompt, so target must be
		// non-null from this point on.
		super(
				parent,
				connectionProfile,
				connection,
				Messages.get("OraDisableJobDialog.titleDisableJob", "Disable Job"),
				Messages.getFormatted("OraDisableJobDialog.msgDisableJob",
						"Disable Job '{0}'?", target.name), "");

		reSize(parent, 480, 240);

		// The script is built from the same profile and job as the prompt and replaces the
		// dialog's SQL text.
		String script = JobScriptBuilder.buildDisableJobScript(connectionProfile, target, "GO", "", "", true);
		this.setSqlText(script);
	}

}
