/*
 * Builds the select-all statement for the view chosen in the tree into generatedScript.
 * performAction resolves the node, reads the indent setting and takes quote text and qualification
 * from the profile. It loads the view definition and calls SqlStatements.selectAll. It then wraps
 * the result with newlines and the statement separator and, when scripts.autoformat is on, formats
 * it with ScriptUtils.formatScript.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateViewSelectStarScriptAction extends AppAction
{
	protected String generatedScript = null;


	public GenerateViewSelectStarScriptAction(String code)
	{
		super(code);
	}


	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev)
	{
		// Reset first, so a run that stops early leaves null instead of the previous script.
		this.generatedScript = null;

		ObjectIdentity2 nodeInfo = ViewInfoFactory.buildViewInfo(cp);

		if (nodeInfo == null)
		{
			return; // invalid selection
		}

		// Without both a connection and a profile, nothing is generated.
		if(nodeInfo.connection != null && nodeInfo.profile != null)
		{
			Properties props = ProductSettings.getInstance2().readProperties();

			// This local is named lineSeparator but holds the profile's statement separator, and
			// it hides the inherited lineSeparator for the rest of the method.
			String lineSeparator ;
			// get statement separator
			 lineSeparator = nodeInfo.profile.getStatementSeparator();

			// generate script
			String spaceIndentValue = props.getProperty("scripts.spaceindent", "4");

			// Defaults to a newline plus a tab. A numeric "scripts.spaceindent" of "2" gives a
			// newline plus two spaces; a non-number keeps the tab.
			String indent = "\n\t";
			int indentCount = 4;
			try
			{
				indentCount = Integer.parseInt(spaceIndentValue);
				indent = "\n" + ProductSettings.repeatChar(' ', indentCount);
			}
			catch(Exception ex)
			{
				// gobble
			}

			StringBuilder beforeLabel = new StringBuilder();
			StringBuilder afterLabel = new StringBuilder();
			boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(nodeInfo.profile);
			DbVendorSettings.appendQuoteIdentifier(nodeInfo.profile, beforeLabel, afterLabel);

			ViewEntry entry = MetadataLoader.getViewDefinition(nodeInfo.profile, nodeInfo.connection, nodeInfo._database, nodeInfo._schema, nodeInfo.objectName);

			// No view definition leaves generatedScript null.
			if(entry==null)
			{
				return;
			}

			// selectAll receives the statement separator as well as the indent and quote strings.
			String script = SqlStatements.selectAll(nodeInfo.profile, entry, lineSeparator, indent, beforeLabel.toString(), afterLabel.toString(), qualifyNames);
			// Adds a leading newline and puts the statement separator on its own line at the end.
			script = ("\n" + script) + "\n" + lineSeparator + "\n";

			boolean isAutoFormat = OptionSettings.getPropertyBool("scripts.autoformat", false);

			if(isAutoFormat)
			{
				// Formatting sees the already wrapped text, including the trailing separator.
				script = ScriptUtils.formatScript(script, lineSeparator, nodeInfo.profile);
			}

			this.generatedScript = script;
		}
	}
}
