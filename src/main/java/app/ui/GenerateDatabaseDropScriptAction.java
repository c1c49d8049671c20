/*
 * Builds a drop script for the selected database into generatedScript. It resolves the database
 * node with DatabaseInfoFactory, checks its connection and profile, and reads the separator,
 * indent and quoting rules. It loads the database through DatabaseInfoQuery by _database and hands
 * it to DatabaseScriptBuilder.dropDatabaseScript together with the conditional-drop option.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a drop script for the selected database and leaves it in generatedScript. The field stays
 * null whenever a step gives up.
 */
public class GenerateDatabaseDropScriptAction extends AppAction
{

	/** Generated script. */
	protected String generatedScript = null;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 */
	public GenerateDatabaseDropScriptAction(String s)
	{
		super(s);
	}

	/**
	 * Executes the action to generate the script.
	 */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The option is read before the selection is checked, defaults to false, and reaches only
		// dropDatabaseScript.
		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first so that an early return never leaves the script from a previous run.
		generatedScript = null;

		ObjectIdentity2 context = DatabaseInfoFactory.createDatabaseInfo(frame);
		if (context == null)
		{
			return;
		}
		if (context.connection == null || context.profile == null)
		{
			return;
		}

		Properties settings = ProductSettings.getInstance2().readProperties();

		// figure out various options
		String stmtsep = context.profile.getStatementSeparator();
		String space4 = "\n\t";
		String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
		// A non-numeric indent setting is ignored and the newline-plus-tab default stays. A
		// setting of "2" gives "\n" followed by two spaces.
		try
		{
			int number = Integer.parseInt(spaceIndent);
			space4 = "\n" + ProductSettings.repeatChar(' ', number);
		}
		catch (Exception ex)
		{

		}

		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();

		boolean isQualified = DbVendorSettings.isQualifyObjectSupported(context.profile);

		DbVendorSettings.appendQuoteIdentifier(context.profile, openQuote, closeQuote);

		// fetch database info from database. give up if we can't fetch
		DatabaseInfo database = DatabaseInfoQuery.getDatabase(context.profile, context.connection, context._database);

		if (database == null)
		{
			return; // give up
		}

		// stmtsep is passed to the builder and is also appended after the result below; the quote
		// strings come from the builders filled above.
		String script = DatabaseScriptBuilder.dropDatabaseScript(context.profile, database, stmtsep, openQuote.toString(),
				closeQuote.toString(), isQualified, useConditionalDrop);

		// The script is wrapped in newlines and ends with the profile's statement separator.
		generatedScript = "\n" + script + "\n" + stmtsep + "\n";
	}

}
