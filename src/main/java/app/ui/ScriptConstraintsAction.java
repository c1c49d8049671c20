package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action that generates the constraints script of the selected object.
 */
public class ScriptConstraintsAction extends AppAction
{
	// Generated script
	protected String generatedScript = null;

	public ScriptConstraintsAction(String helpId)
	{
		super(helpId);
	}


	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e)
	{
		// Cleared first so an early return leaves no script from an earlier run.
		generatedScript = null;
		ObjectIdentity2 info = ConstraintInfoFactory.createConstraintInfo(window);
		// Get the Java properties where preferences are stored
		Properties settings = ProductSettings.getInstance2().readProperties();

		// Returns without a script when nothing is selected or the selection has no connection or
		// profile.
		if (info == null)  return;
		if (info.connection == null || info.profile == null)  return;

		String endng           = info.profile.getStatementSeparator();
		// This is the indent width setting, defaulting to "4" when it is absent.
		String name        = settings.getProperty("scripts.spaceindent", "4");
		int indentAmount  = 4;
		String indent = "\n\t";

		try
		{
			// A setting of "2" gives an indent of "\n" plus two spaces. A value that cannot be
			// parsed keeps the defaults of 4 and "\n\t".
			indentAmount  = Integer.parseInt(name);
			indent        = "\n" + ProductSettings.repeatChar(' ', indentAmount);
		} catch (Exception ex)
		{
		}

		StringBuilder beginQuote   = new StringBuilder();
		StringBuilder endQuote = new StringBuilder();

		// Determine whether .schema prefix is needed for all table names
		boolean needsQualified = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Fills beginQuote and endQuote with the profile's identifier quote characters.
		DbVendorSettings.appendQuoteIdentifier(info.profile, beginQuote, endQuote);
		StringBuilder script       = new StringBuilder();
		script.append(ScriptUtils.generateScript(null, info, beginQuote, endQuote, needsQualified, endng, "Constraints", true));
		generatedScript = script.toString();
	}
}
