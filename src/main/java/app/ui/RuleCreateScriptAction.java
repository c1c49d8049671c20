/*
 * Builds the DDL script for the rule selected in the workspace frame and stores it in
 * generatedScript. It resolves the rule's node info, connection and profile, reads the indent and
 * quoting settings, and looks the rule up with RuleFinder. It then joins an optional drop, the
 * create and optional permission statements, each statement followed by the profile's separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class RuleCreateScriptAction extends AppAction
{
	/**
	 * Null until a run completes, and reset to null at the start of each run.
	 */
	protected String generatedScript = null;
	
	public RuleCreateScriptAction(String taskId)
	{
		super(taskId);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Conditional drop is read from OptionSettings, while the indent comes from the
		// ProductSettings properties read below.
		boolean dropConditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Reset first, so every early return below leaves generatedScript null.
		generatedScript = null;
		// No node info for the frame, or a missing connection or profile, ends the run with no
		// script.
		ObjectIdentity2 oi = RuleNodeInfoFactory.createRuleNodeInfo(frame);
		if (oi == null)
			return;
		
		Connection con = oi.connection;
		ConnectionProfile profile = oi.profile;
		if (con == null || profile == null)
			return;

		Properties options = ProductSettings.getInstance2().readProperties();
		String delim = profile.getStatementSeparator();
		// Used only if the indent setting fails to parse; otherwise a newline plus spaceCount
		// spaces, e.g. "2" gives "\n" followed by two spaces.
		String lineSeparator = "\n\t";
		int spaceCount = 4;
		// A missing property falls back to the default 4, which gives a newline and four spaces. A
		// value that does not parse keeps the tab separator.
		String s =options.getProperty("scripts.spaceindent", String.valueOf(spaceCount));
		try
		{
			spaceCount = Integer.parseInt(s);
			lineSeparator = "\n" + ProductSettings.repeatChar(' ',spaceCount);
		} catch(Exception x)
		{
		}
		
		StringBuilder oq = new StringBuilder();
		StringBuilder cq = new StringBuilder();
		// oq and cq are filled by appendQuoteIdentifier from the profile and passed, as strings,
		// to both rule script builders and, as builders, to ScriptUtils.
		boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile,oq,cq);

		// No rule found under the node's database, schema and name ends the run with no script.
		RuleObject r = RuleFinder.findRule(profile, con, oi._database, oi._schema, oi.objectName);
		if (r == null)
			return;

		// The script starts with a line separator.
		String text = lineSeparator;
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			text += RuleSqlScripts.dropRuleScript(profile, r, lineSeparator, oq.toString(), cq.toString(), qualifyObject, dropConditional);
			text += lineSeparator + delim + lineSeparator;
		}
		// Example with 4 spaces and the delimiter GO: the text is a newline and indent, the create
		// statement, then a newline, indent, GO, newline and indent again.
		text += RuleSqlScripts.createRuleScript(profile, r, lineSeparator, oq.toString(), cq.toString(), qualifyObject);
		text += lineSeparator + delim + lineSeparator;

		boolean isWithPermission = OptionSettings.getPropertyBool("scripts.createincludesperms", false);
		// Permission statements are appended after the create statement, only when the option is
		// set.
		if (isWithPermission)
			text += ScriptUtils.generateScript(null, oi, oq, cq, qualifyObject, delim, "Rules");

		generatedScript = text;
	}

}
