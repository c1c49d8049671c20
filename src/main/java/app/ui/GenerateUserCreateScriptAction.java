package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

public class GenerateUserCreateScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateUserCreateScriptAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Passed only to the drop builder.
		boolean bool = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		this.generatedScript = null;
		ObjectIdentity2 info = UserNodeInfoFactory.connectionInfoOf(frame);
		if (info == null)
			return;
		if ((info.connection == null) || (info.profile == null))
			return;
		Properties properties = ProductSettings.getInstance2().getProperties();
		String str1 = info.profile.getStatementSeparator();
		String str3 = properties.getProperty("scripts.spaceindent", "4");
		String str4 = "\n\t";
		int i = 4;
		try
		{
			i = Integer.parseInt(str3);
			String str2 = "\n" + ProductSettings.repeatChar(' ', i);
		}
		catch (Exception ex)
		{
		}
		StringBuilder leftQuote = new StringBuilder();
		StringBuilder rightQuote = new StringBuilder();
		boolean bool2 = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Fills the two builders, which every script builder below receives as strings.
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftQuote, rightQuote);
		UserObject user = DbUserLister.findUser(info.profile, info.connection, info._database, info._schema, info.objectName);
		if (user == null)
			return;
		// Principals are loaded only for Informix and SQL Server users. They are stored through
		// setIndexes before any scripting.
		if (info.profile.isInformix())
		{
			ArrayList principals = new ArrayList();
			principals = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.objectName);
			user.setIndexes(principals);
		}
		else if (info.profile.isSqlServer())
		{
			ArrayList principals = new ArrayList();
			principals = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.objectName);
			user.setIndexes(principals);
		}
		String str5 = lineSeparator;
		// The drop part comes before the create part, and each is followed by the statement
		// separator on its own line. Example: separator + drop + separator + sep + separator +
		// create + separator + sep + separator.
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			str5 = str5 + UserScriptBuilder2.buildDropUserScript(info.profile, user, str1, leftQuote.toString(), rightQuote.toString(), bool2, bool);
			str5 = str5 + lineSeparator + str1 + lineSeparator;
		}
		str5 = str5 + UserScriptBuilder2.buildCreateUserScript(info.profile, user, str1, leftQuote.toString(), rightQuote.toString(), bool2);
		str5 = str5 + lineSeparator + str1 + lineSeparator;
		// Permissions are appended last, and only when this option is on.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
		{
			str5 = str5 + ScriptUtils.generateScript(null, info, leftQuote, rightQuote, bool2, str1, "Users");
		}
		this.generatedScript = str5;
	}
}
