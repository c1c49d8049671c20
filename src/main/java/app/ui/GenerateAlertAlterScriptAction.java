/*
 * Builds an alter script for the alert behind the selected tree node and leaves it in the script
 * field for other code to read. It resolves the node's connection and profile, reads the indent
 * setting and the profile's quoting and qualifying rules, and loads the alert before asking
 * AlertScriptGenerator for the update text. If any of these is missing, the run ends with script
 * null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateAlertAlterScriptAction extends AppAction
{
	/**
	 * Result of the last run, or null when the run stopped early.
	 */
	protected String script = null;

	public GenerateAlertAlterScriptAction(String actionId)
	{
		super(actionId);
	}

	public void performAction(WorkspaceFrame w, ActionEvent ev)
	{
		// Cleared first so that any early return leaves script null for callers.
		script = null;

		// A null result means there is no usable selection, and the run ends.
		ObjectIdentity2 objDetails = NodeContextResolver.resolveContext(w);
		if (objDetails == null)
		{
			return;
		}

		if (objDetails.connection != null && objDetails.profile != null)
		{
			Properties p = ProductSettings.getInstance2().readProperties();
			final String statementSeparator = objDetails.profile.getStatementSeparator();

			String spaceIndent = p.getProperty("scripts.spaceindent", "4");
			String lineSeparator = "\n\t";
			// If scripts.spaceindent is not numeric, the "\n\t" default stays. A value of 4 gives
			// a newline plus four spaces.
			try
			{
				int i = Integer.parseInt(spaceIndent);
				lineSeparator = "\n" + ProductSettings.repeatChar(' ', i);
			}
			catch (Exception e)
			{
			}

			StringBuilder leadQuote = new StringBuilder();
			StringBuilder tailQuote = new StringBuilder();
			boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(objDetails.profile);
			// Fills the two builders with the profile's opening and closing identifier quotes,
			// which go to the generator as strings.
			DbVendorSettings.appendQuoteIdentifier(objDetails.profile, leadQuote, tailQuote);

			JobDefinition jobDefinition = AlertLoader.getAlert(objDetails.profile, objDetails.connection, objDetails.objectName);
			if (jobDefinition == null)
			{
				return;
			}

			// This local variable shadows the field, and only the wrapped text below is stored.
			// The third argument is passed as null.
			String script = AlertScriptGenerator.updateAlertScript(objDetails.profile, jobDefinition, null, leadQuote.toString(), tailQuote.toString(),
					qualifyNames);

			// Wrapped as newline, script, newline, separator, newline. For example, separator "GO"
			// gives "\n<script>\nGO\n".
			this.script = "\n" + script + "\n" + statementSeparator + "\n";
		}
		else
		{
			// Without a connection or a profile the field stays null.
			return;
		}
	}

}
