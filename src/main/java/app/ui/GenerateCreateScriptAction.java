/*
 * Resolves the database object the frame points at, finds its server connection and builds a
 * create script, storing it in generatedScript for subclasses to use after calling performAction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateCreateScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateCreateScriptAction(String id)
	{
		super(id);
	}

	@Override
	public void performAction(WorkspaceFrame tool, ActionEvent evt)
	{
		// Cleared first so an early return leaves null rather than the previous run's script.
		generatedScript = null;
		ObjectIdentity2 obj = DatabaseLinkResolver.resolveLinkContext(tool);
		if (obj == null)
			return;
		ConnectionProfile profile = obj.profile;
		if (obj.connection == null || profile == null)
		{
			return;
		}
		Properties table = ProductSettings.getInstance2().readProperties();
		String endOfCommand = profile.getStatementSeparator();
		// Defaults used when the "scripts.spaceindent" setting is not a number: indentation stays
		// one tab.
		int spaceIndent = 4;
		String indentTab = "\n\t";
		String indent = table.getProperty("scripts.spaceindent", "4");
		try
		{
			spaceIndent = Integer.parseInt(indent);
			// For example a setting of "2" gives a newline followed by two spaces.
			indentTab = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
		}
		catch (Exception ex)
		{
		}
		String role = profile.getRole();
		if (role == null)
			role = "";
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		// Quote characters and the qualify-name flag come from the profile's vendor settings and
		// are passed through to the script builder.
		boolean qualifyName = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);
		String script = null;
		ServerConnection2 serverConn = null;
		serverConn = DatabaseLinkLoader.findServer(profile, obj.connection, obj._database, obj._schema, obj.objectName, role);
		if (serverConn == null)
		{
			return;
		}
		script = ServerScriptBuilder.generateServerScript(profile, serverConn, indentTab, openQuote.toString(), closeQuote.toString(), qualifyName);
		// The script is framed by newlines and ended with the profile's statement separator on its
		// own line.
		generatedScript = "\n" + script + "\n" + endOfCommand + "\n";
	}
}
