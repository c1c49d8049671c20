/*
 * Builds a create script for the database user selected in the tree into generatedScript,
 * optionally with a preceding drop and trailing grants. performAction resolves the node, derives
 * quote strings and the qualification flag from the profile, and loads the user with
 * DbUserLister.findUser. For Informix and SQL Server it attaches the user's principals. It then
 * calls UserScriptBuilder2 for the drop and the create, and ScriptUtils.generateScript for the
 * grants. A missing node, connection, profile or user leaves generatedScript null.
 */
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
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared before any lookup, so every early return below leaves null.
		this.generatedScript = null;
		ObjectIdentity2 info = UserNodeInfoFactory.connectionInfoOf(frame);
		if (info == null)
			return;
		if ((info.connection == null) || (info.profile == null))
			return;
		Properties properties = ProductSettings.getInstance2().getProperties();
		// Passed into both user script builders and also appended after each of their statements.
		String statementSeparator = info.profile.getStatementSeparator();
		String indentSetting = properties.getProperty("scripts.spaceindent", "4");
		String indent = "\n\t";
		int i = 4;
		try
		{
			i = Integer.parseInt(indentSetting);
			String indentSpaces = "\n" + ProductSettings.repeatChar(' ', i);
		}
		catch (Exception ex)
		{
		}
		StringBuilder leftQuote = new StringBuilder();
		StringBuilder rightQuote = new StringBuilder();
		boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Fills the two builders, which every script builder below receives as strings.
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftQuote, rightQuote);
		// Looked up by database, schema and the node's object name; null ends the run with no
		// script.
		UserObject user = DbUserLister.findUser(info.profile, info.connection, info._database, info._schema, info.objectName);
		if (user == null)
			return;
		// Principals are loaded only for Informix and SQL Server users. They are stored through
		// setIndexes before any scripting.
		if (info.profile.isInformix())
		{
			ArrayList principals = new ArrayList();
			// The empty list created above is replaced by the loaded one before it is stored on
			// the user.
			principals = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.objectName);
			user.setIndexes(principals);
		}
		else if (info.profile.isSqlServer())
		{
			ArrayList principals = new ArrayList();
			principals = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.objectName);
			user.setIndexes(principals);
		}
		String script = lineSeparator;
		// The drop part comes before the create part, and each is followed by the statement
		// separator on its own line. Example: separator + drop + separator + sep + separator +
		// create + separator + sep + separator.
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			script = script + UserScriptBuilder2.buildDropUserScript(info.profile, user, statementSeparator, leftQuote.toString(), rightQuote.toString(), qualifyObjectSupported, conditionalDrop);
			script = script + lineSeparator + statementSeparator + lineSeparator;
		}
		script = script + UserScriptBuilder2.buildCreateUserScript(info.profile, user, statementSeparator, leftQuote.toString(), rightQuote.toString(), qualifyObjectSupported);
		script = script + lineSeparator + statementSeparator + lineSeparator;
		// Permissions are appended last, and only when this option is on.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
		{
			// Receives the quote builders themselves, not their strings, along with the "Users"
			// category.
			script = script + ScriptUtils.generateScript(null, info, leftQuote, rightQuote, qualifyObjectSupported, statementSeparator, "Users");
		}
		this.generatedScript = script;
	}
}
