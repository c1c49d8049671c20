package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateScriptAction8 extends AppAction
{
	protected String generatedScript = null;

	public CreateScriptAction8(String paramString)
	{
		super(paramString);
	}

	@Override
	public void performAction(WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent)
	{
		this.generatedScript = null;
		ObjectIdentity2 localObjectIdentity2 = JobConnectionResolver.resolveJobConnection(paramWorkspaceFrame);
		if (localObjectIdentity2 == null)
			return;
		if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null))
			return;
		Properties localProperties = ProductSettings.getInstance2().getProperties();
		String str1 = localObjectIdentity2.profile.getStatementSeparator();
		String str2 = localProperties.getProperty("scripts.spaceindent", "4");
		String str3 = "\n\t";
		int i = 4;
		try
		{
			// A non-numeric indent setting keeps the tab indent. With "2", str3 becomes a newline
			// followed by two spaces.
			i = Integer.parseInt(str2);
			str3 = "\n" + ProductSettings.repeatChar(' ', i);
		}
		catch (Exception localException2)
		{
		}
		StringBuilder localStringBuilder1 = new StringBuilder();
		StringBuilder localStringBuilder2 = new StringBuilder();
		boolean bool = DbVendorSettings.isQualifyObjectSupported(localObjectIdentity2.profile);
		DbVendorSettings.appendQuoteIdentifier(localObjectIdentity2.profile, localStringBuilder1, localStringBuilder2);
		ScheduledJob2 localScheduledJob2 = DbaQueries.getJob(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2.objectName);
		if (localScheduledJob2 == null)
			return;
		String str4 = JobScriptBuilder.buildRenameJobScript(localObjectIdentity2.profile, localScheduledJob2, str3, localStringBuilder1.toString(), localStringBuilder2.toString(), bool);
		// The script is wrapped in newlines, with the separator on its own line. For separator GO
		// this gives "\n<script>\nGO\n".
		this.generatedScript = ("\n" + str4 + "\n" + str1 + "\n");
	}
}
