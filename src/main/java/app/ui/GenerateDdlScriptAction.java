/*
 * Looks up the stored procedure chosen in the workspace and builds a test script for it into the
 * protected script field, which callers read after performAction returns. The field is reset
 * first, so it stays null if there is no context, connection, profile or matching procedure.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDdlScriptAction extends AppAction
{
	protected String script = null;

	public GenerateDdlScriptAction(String actionId)
	{
		super(actionId);
	}

	public void performAction(WorkspaceFrame w, ActionEvent ev)
	{
		// Reset before any lookup so that every early return leaves no script from an earlier run.
		script = null;

		ObjectIdentity2 objDetails = ProcedureContextFinder.findProcedureContext(w);
		if (objDetails == null)
		{
			return;
		}

		if (objDetails.connection != null && objDetails.profile != null)
		{
			Properties p = ProductSettings.getInstance2().readProperties();
			final String statementSeparator = objDetails.profile.getStatementSeparator();

			// The indent setting defaults to "4", which gives a newline followed by four spaces. A
			// non-numeric value makes parseInt throw, and the newline-plus-tab default is kept.
			String spaceIndent = p.getProperty("scripts.spaceindent", "4");
			String lineSeparator = "\n\t";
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
			DbVendorSettings.appendQuoteIdentifier(objDetails.profile, leadQuote, tailQuote);

			StoredProcedure procedure = null;
			// DB2 LUW procedures are looked up by signature without a package name. All other
			// profiles also pass the package name.
			if (objDetails.profile.isDb2Luw())
			{
				procedure = ProcedureQueries.findProcedureBySignature(objDetails.profile, objDetails.connection, objDetails._database,
						objDetails._schema, objDetails.objectName, objDetails.specificName);
			}
			else
			{
				procedure = ProcedureQueries.findProcedureMatchingSpecific(objDetails.profile, objDetails.connection, objDetails._database,
					objDetails._schema, objDetails.packageName, objDetails.objectName, objDetails.specificName);
			}

			if (procedure == null)
			{
				return;
			}

			// Parameters are loaded into the procedure before scripting, so the script builder
			// sees its argument list.
			procedure = RoutineParamLoader.loadParameters(objDetails.profile, objDetails.connection, procedure);
			// This local variable hides the field. The field is set only on the next line.
			String script = RoutineScripter.buildTestScript(objDetails.profile, procedure, lineSeparator, leadQuote.toString(), tailQuote.toString(),
					qualifyNames, null);

			// The script is wrapped in newlines, and the profile's statement separator follows on
			// its own line.
			this.script = "\n" + script + "\n" + statementSeparator + "\n";
		}
		else
		{
			return;
		}
	}

}
