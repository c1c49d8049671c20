package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

public class DropCreateScriptAction4 extends AppAction
{
	protected String generatedScript = null;

	public DropCreateScriptAction4(String paramString)
	{
		super(paramString);
	}

	@Override
	public void performAction(WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent)
	{
		// Passed only to the drop builder.
		boolean bool = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		this.generatedScript = null;
		ObjectIdentity2 localObjectIdentity2 = ConnectionInfoFactory2.connectionInfoOf(paramWorkspaceFrame);
		if (localObjectIdentity2 == null)
			return;
		if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null))
			return;
		Properties localProperties = ProductSettings.getInstance2().getProperties();
		String str1 = localObjectIdentity2.profile.getStatementSeparator();
		String str3 = localProperties.getProperty("scripts.spaceindent", "4");
		String str4 = "\n\t";
		int i = 4;
		try
		{
			i = Integer.parseInt(str3);
			String str2 = "\n" + ProductSettings.repeatChar(' ', i);
		}
		catch (Exception localException2)
		{
		}
		StringBuilder localStringBuilder1 = new StringBuilder();
		StringBuilder localStringBuilder2 = new StringBuilder();
		boolean bool2 = DbVendorSettings.isQualifyObjectSupported(localObjectIdentity2.profile);
		// Fills the two builders, which every script builder below receives as strings.
		DbVendorSettings.appendQuoteIdentifier(localObjectIdentity2.profile, localStringBuilder1, localStringBuilder2);
		UserObject localUserObject = DbUserLister.findUser(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2._database, localObjectIdentity2._schema, localObjectIdentity2.objectName);
		if (localUserObject == null)
			return;
		// Principals are loaded only for Informix and SQL Server users. They are stored through
		// setIndexes before any scripting.
		if (localObjectIdentity2.profile.isInformix())
		{
			ArrayList localArrayList = new ArrayList();
			localArrayList = PrincipalQuery2.loadPrincipals(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2._database, localObjectIdentity2.objectName);
			localUserObject.setIndexes(localArrayList);
		}
		else if (localObjectIdentity2.profile.isSqlServer())
		{
			ArrayList localArrayList = new ArrayList();
			localArrayList = PrincipalQuery2.loadPrincipals(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2._database, localObjectIdentity2.objectName);
			localUserObject.setIndexes(localArrayList);
		}
		String str5 = lineSeparator;
		// The drop part comes before the create part, and each is followed by the statement
		// separator on its own line. Example: separator + drop + separator + sep + separator +
		// create + separator + sep + separator.
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			str5 = str5 + UserScriptBuilder2.buildDropUserScript(localObjectIdentity2.profile, localUserObject, str1, localStringBuilder1.toString(), localStringBuilder2.toString(), bool2, bool);
			str5 = str5 + lineSeparator + str1 + lineSeparator;
		}
		str5 = str5 + UserScriptBuilder2.buildCreateUserScript(localObjectIdentity2.profile, localUserObject, str1, localStringBuilder1.toString(), localStringBuilder2.toString(), bool2);
		str5 = str5 + lineSeparator + str1 + lineSeparator;
		// Permissions are appended last, and only when this option is on.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
		{
			str5 = str5 + ScriptUtils.generateScript(null, localObjectIdentity2, localStringBuilder1, localStringBuilder2, bool2, str1, "Users");
		}
		this.generatedScript = str5;
	}
}
