/*
 * Produces a DROP script for the redo log group chosen in the workspace and keeps it in script.
 * performAction resolves the node through RedoLogNodeInfoFactory and reads the conditional-drop
 * option and the indent setting. It fills the identifier quotes for the profile, reads the group
 * definition by object name and passes it to buildStatement. Subclasses override buildStatement to
 * emit a different statement while sharing the lookup and the newline-and-terminator framing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class GenerateRedoLogGroupDropScriptAction extends AppAction
{
	/**
	 * Null until a run completes; callers read it after performAction.
	 */
	protected String script = null;

	public GenerateRedoLogGroupDropScriptAction(String actionID)
	{
		super(actionID);
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent evt)
	{
		// Read before the node lookup and only passed on to buildStatement.
		boolean useConditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);//$NON-NLS-1$
		// Cleared first so every early return leaves script null, not an earlier result.
		script = null;
		ObjectIdentity2 info = RedoLogNodeInfoFactory.resolveNodeInfo(parent);
		if (info == null)
		{
			return;
		}
		Connection connection = info.connection;
		ConnectionProfile profile = info.profile;
		if (connection == null || profile == null)
		{
			return;
		}
		Properties properties = app.ui.ProductSettings.getInstance2().getProperties();
		String terminator = profile.getStatementSeparator();
		String space = properties.getProperty("scripts.spaceindent", "4"); //$NON-NLS-1$ //$NON-NLS-2$
		String indent = "\n\t"; //$NON-NLS-1$

		// A non-numeric spaceindent keeps the tab indent; "4" gives a newline plus four spaces.
		try
		{
			int count = Integer.parseInt(space);
			// count is scoped to the try, so a failed parse leaves only the tab default behind.
			indent = "\n" + ProductSettings.repeatChar(' ', count); //$NON-NLS-1$

		}
		catch (Exception e1)
		{
		}
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);
		// The lookup uses only the object name, not the database or schema held in info.
		ObjectDefinition res = RedoLogReader.getRedoLog(profile, connection, info.objectName);
		if (res == null)
		{
			return;
		}
		String statement = buildStatement(profile,
				res, indent, openQuote.toString(), closeQuote.toString(), qualify,
				useConditional);
		// The terminator goes on its own line: "\n" + statement + "\n" + terminator + "\n".
		script = "\n" + statement + "\n" + terminator + "\n";//$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Builds the statement for the redo log group; CreateLogFileGroupScriptAction builds the create. */
	protected String buildStatement(ConnectionProfile profile, ObjectDefinition res, String indent,
			String openQuote, String closeQuote, boolean qualify, boolean useConditional)
	{
		return LogFileGroupSqlBuilder.dropLogFileGroupSql(profile, res, indent, openQuote, closeQuote,
				qualify, useConditional);
	}
}
