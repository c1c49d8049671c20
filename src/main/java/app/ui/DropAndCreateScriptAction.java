/*
 * Builds a SQL script for the package body selected in the workspace and keeps it in the script
 * field. The script holds an optional drop statement, then the create statement, then an optional
 * permissions script, with the first two each followed by the profile's statement terminator.
 * Option settings pick which parts appear and whether the drop is conditional.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class DropAndCreateScriptAction extends AppAction
{
	protected String script = null;

	public DropAndCreateScriptAction(String actionID)
	{
		super(actionID);
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent evt)
	{
		boolean useConditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);//$NON-NLS-1$
		// Cleared first so any early return below leaves script null rather than the previous
		// run's text.
		script = null;
		ObjectIdentity2 info = SelectionResolver.resolveSelection(parent);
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

		try
		{
			// A value of 4 gives an indent of a newline and four spaces; a value that is not a
			// number keeps the newline-and-tab default.
			int count = Integer.parseInt(space);
			indent = "\n" + ProductSettings.repeatChar(' ', count); //$NON-NLS-1$

		}
		catch (Exception e1)
		{
		}
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);
		PackageBody res = PackageBodyQueries.getPackageBodySource(profile, connection,
				info._database, info._schema, info.objectName);
		if (res == null)
		{
			return;
		}

		String statement;
		// Despite its name this local accumulates the whole script, starting with one separator;
		// each statement is appended followed by separator, terminator and separator again.
		String lineSeparator = DropAndCreateScriptAction.lineSeparator;
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))//$NON-NLS-1$
		{
			statement = PackageSqlWriter.dropPackageBodySql(profile, res, indent,
					openQuote.toString(), closeQuote.toString(), qualify, useConditional);
			lineSeparator += statement + DropAndCreateScriptAction.lineSeparator + terminator
					+ DropAndCreateScriptAction.lineSeparator;
		}
		statement = PackageSqlWriter.createPackageSql(profile, res, indent,
				openQuote.toString(), closeQuote.toString(), qualify);
		lineSeparator += statement + DropAndCreateScriptAction.lineSeparator + terminator
				+ DropAndCreateScriptAction.lineSeparator;
		// The permissions part is appended as returned, with no terminator added here.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))//$NON-NLS-1$
		{
			statement = ScriptUtils.generateScript(null, info, openQuote, closeQuote,
					qualify, terminator, "Package Bodies"); //$NON-NLS-1$
			lineSeparator += statement;
		}

		script = lineSeparator;
	}
}
