/*
 * Finds the scheduled job selected in the tree and builds its script in generatedScript. The text
 * starts with the inherited lineSeparator. When scripts.dropncreate is set, a delete part comes
 * first and the create part follows, each ending with the statement separator on its own line. The
 * conditional-drop flag affects only the delete part.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a job's create script, preceded by its delete script when scripts.dropncreate is set, and
 * leaves the result in generatedScript.
 */
public class GenerateJobCreateScriptAction extends AppAction
{

	public GenerateJobCreateScriptAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e)
	{

		boolean usecondtionaldrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Reset first, so every early return leaves generatedScript null.
		generatedScript = null;

		ObjectIdentity2 ObjectIdentity2 = JobConnectionResolver.resolveJobConnection(workspaceFrame);
		if (ObjectIdentity2 == null)
		{
			return;
		}

		if (ObjectIdentity2.connection == null || ObjectIdentity2.profile == null)
		{
			return;
		}

		Properties cp = null;
		// Only scripts.spaceindent is read from these settings; the drop and create options come
		// from OptionSettings.
		cp = ProductSettings.getInstance().readProperties();

		String statementSeparator = ObjectIdentity2.profile.getStatementSeparator();
		String nl = GenerateJobCreateScriptAction.lineSeparator;
		String tabspaces = cp.getProperty("scripts.spaceindent","4");

		int spaceindent = 4;
		String tab = "\n\t";
		// A non-numeric scripts.spaceindent keeps the default "\n\t". A value of 4 gives a newline
		// followed by four spaces.
		try
		{
			spaceindent = Integer.parseInt(tabspaces);
			tab = ProductSettings.repeatChar(' ', spaceindent);
			tab = "\n" + tab;

		} catch (Exception ex)
		{

		}

		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(ObjectIdentity2.profile);
		DbVendorSettings.appendQuoteIdentifier(ObjectIdentity2.profile, openQuote, closeQuote);

		// Looks up the job by the node's objectName. A null result ends the run with
		// generatedScript still null.
		ScheduledJob2 job = DbaQueries.getJob(ObjectIdentity2.profile,ObjectIdentity2.connection,ObjectIdentity2.objectName);
		if (job == null) return;

		// The parts are concatenated onto this string in order, so a delete part always precedes
		// the create part.
		String script = nl;
		boolean dropandcreate = OptionSettings.getPropertyBool("scripts.dropncreate", false);
		if(dropandcreate)
		{
			// The delete part and the create part each end with the statement separator on its own
			// line.
			String delscript = JobScriptBuilder.buildDeleteJobScript(ObjectIdentity2.profile, job,statementSeparator,openQuote.toString(),closeQuote.toString(),qualifyObjectSupported,usecondtionaldrop);
			script += delscript;
			script += nl + statementSeparator + nl;
		}

		// The create part uses the indent built from scripts.spaceindent, along with the quote
		// strings and the qualify flag prepared above.
		String createscript = JobScriptBuilder.buildCreateJobScriptSimple(ObjectIdentity2.profile, job,tab,openQuote.toString(),closeQuote.toString(),qualifyObjectSupported);
		script += createscript;
		script += nl + statementSeparator + nl;

		generatedScript = script;

	}

	/**
	 * Null until a run reaches the final assignment in performAction, and every run resets it
	 * first.
	 */
	protected String generatedScript = null;


}
