package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateJobDisableScriptAction extends AppAction {
	protected String script = null;

	public GenerateJobDisableScriptAction(String paramString) {
		super(paramString);
	}

	@Override
	public void performAction(final WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent) {
		// The script is cleared first, so any early return leaves null instead of the previous
		// job's script.
		this.script = null;
		ObjectIdentity2 localObjectIdentity = JobConnectionResolver.resolveJobConnection(paramWorkspaceFrame);

		if (localObjectIdentity == null) {
			return;
		}

		if ((localObjectIdentity.connection == null) || (localObjectIdentity.profile == null)) {
			return;
		}

		Properties localProperties = ProductSettings.getInstance2().readProperties();
		String str1 = localObjectIdentity.profile.getStatementSeparator();

		// The indent starts as a newline and a tab. A numeric setting replaces it with a newline
		// and that many spaces, e.g. "2" gives a newline and two spaces.
		String str2 = localProperties.getProperty("scripts.spaceindent", "4");
		String str3 = "\n\t";
		int i = 4;
		try {
			i = Integer.parseInt(str2);
			str3 = "\n" + ProductSettings.repeatChar(' ', i);
		} catch (Exception ignored) {
			// an invalid setting keeps the tab indent
		}
		StringBuilder localObject = new StringBuilder();
		StringBuilder localStringBuilder2 = new StringBuilder();

		boolean bool = DbVendorSettings.isQualifyObjectSupported(localObjectIdentity.profile);

		// Both builders are filled from the profile, and their text is passed to the script
		// builder.
		DbVendorSettings.appendQuoteIdentifier(localObjectIdentity.profile, localObject, localStringBuilder2);

		ScheduledJob2 localScheduledJob = DbaQueries.getJob(localObjectIdentity.profile, localObjectIdentity.connection, localObjectIdentity.objectName);

		if (localScheduledJob == null) {
			return;
		}

		String str4 = JobScriptBuilder.buildDisableJobScript(localObjectIdentity.profile, localScheduledJob, str3, localObject.toString(), localStringBuilder2.toString(), bool);

		// The script is wrapped in newlines and followed by the profile's statement terminator on
		// its own line.
		this.script = ("\n" + str4 + "\n" + str1 + "\n");
	}
}
