/*
 * Generates a DROP script for the rule selected in the workspace into generatedScript.
 * performAction resolves the rule node and reads the indent and quote settings for the profile. It
 * finds the rule by database, schema and name, and passes it with the conditional-drop option to
 * RuleSqlScripts. Unlike most sibling actions, the connection and profile check wraps the work in
 * an if block instead of returning early, with the same effect.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateRuleDropScriptAction extends AppAction
{
	/**
	 * Null after any run that finds no rule node, connection, profile or rule.
	 */
	protected String generatedScript = null;

	public GenerateRuleDropScriptAction(String actionKey)
	{
		super(actionKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		// Read from the global option settings rather than the profile. It is off unless set.
		final boolean usingConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// clear the last generated script
		this.generatedScript = null;

		// Every return from here on leaves generatedScript null, which is how callers tell that no
		// script was produced.
		ObjectIdentity2 infoObj = RuleNodeInfoFactory.createRuleNodeInfo(frame);
		if (infoObj == null)
			return;
		// When either is null the block is skipped and generatedScript stays at the null set
		// above.
		if (infoObj.connection != null && infoObj.profile != null)
		{
			Properties prefs = ProductSettings.getInstance2().readProperties();
			final String statementSeparator = infoObj.profile.getStatementSeparator();

			final String TAB = "\t";
			String newline = "\n" + TAB;

			// An unparsable value keeps the tab indent. For example, "2" makes each new line start
			// with two spaces.
			String indentString = prefs.getProperty("scripts.spaceindent", "4");
			int numberOfSpaces = 4;
			try
			{
				numberOfSpaces = Integer.parseInt(indentString);
				newline = "\n" + ProductSettings.repeatChar(' ', numberOfSpaces);
			} 
			catch (Exception ex)
			{
				// keep the default tab indent
			}

			final StringBuilder openQuote = new StringBuilder();
			final StringBuilder closeQuote = new StringBuilder();
			// Whether the profile supports qualified object names, passed unchanged to
			// dropRuleScript.
			final boolean quoteComponents = DbVendorSettings.isQualifyObjectSupported(infoObj.profile);

			DbVendorSettings.appendQuoteIdentifier(infoObj.profile, openQuote, closeQuote);

			RuleObject rule = RuleFinder.findRule(infoObj.profile, infoObj.connection, infoObj._database, infoObj._schema, infoObj.objectName);
			if (rule == null)
				return;
			String scriptCode = RuleSqlScripts.dropRuleScript(infoObj.profile,
																rule,
																newline,
																openQuote.toString(),
																closeQuote.toString(),
																quoteComponents,
																usingConditionalDrop);
			// The script is wrapped as newline, code, newline, separator, newline, so that several
			// scripts can be joined one after another.
			this.generatedScript = "\n" + scriptCode + "\n" + statementSeparator + "\n";
		}
	}
}
