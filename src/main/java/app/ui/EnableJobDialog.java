package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Confirmation dialog for enabling a scheduled job. The title and prompt are localized and the
 * prompt names the job. The SQL text is a generated enable script that uses "GO" as its batch
 * separator.
 */
public class EnableJobDialog extends ExecuteStatementDialog {

	public EnableJobDialog(JFrame parent, ConnectionProfile connectionProfile,
			Connection connection, ScheduledJob2 target) {
		// target.name is read while building the prompt, so a null target fails here.
		super(
				parent,
				connectionProfile,
				connection,
				Messages.get("OraEnableJobDialog.titleEnableJob", "Enable Job"),
				Messages.getFormatted("OraEnableJobDialog.msgEnableJob",
						"Enable Job '{0}'?", target.name), "");

		
		reSize(parent, 480, 240);

		// The OK button takes the focus when the window opens.
		this.addWindowCloseHandler(null);

		// Built after the superclass is set up, so setSqlText replaces the empty SQL text passed
		// to super.
		String script = JobScriptBuilder.buildEnableJobScript(connectionProfile, target, "GO", "", "",true);
		this.setSqlText(script);
	}

}
