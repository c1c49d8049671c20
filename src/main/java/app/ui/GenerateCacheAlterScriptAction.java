/*
 * Produces a cache script for the selected cache node and keeps it in generatedScript. It resolves
 * the selection through CacheNodeInfoFactory and derives the indent, quote strings and
 * qualification flag from the settings and profile. It then loads the first matching CacheSettings
 * by object name and passes everything to CacheScriptBuilder.generateCacheScript before adding the
 * framing newlines and separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates a script and keeps it in generatedScript without doing anything else with it.
 */
public class GenerateCacheAlterScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateCacheAlterScriptAction(String key)
	{
		super(key);
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		// Cleared first, so any early return leaves null rather than the previous run's script.
		generatedScript = null;
		ObjectIdentity2 oi = CacheNodeInfoFactory.resolveSelection(cp);
		if (oi == null)
			return;

		if ((oi.connection == null) || (oi.profile == null))
			return;

		Properties properties = ProductSettings.getInstance2().readProperties();

		String statementSeparator = oi.profile.getStatementSeparator();
		// The default "4" gives "\n" followed by four spaces. A non-numeric value keeps "\n\t".
		String spaceIndentCount = properties.getProperty("scripts.spaceindent", "4");
		String indent = "\n\t";
		try
		{
			int count = Integer.parseInt(spaceIndentCount);
			indent = "\n" + ProductSettings.repeatChar(' ', count);
		}
		catch (Exception ex)
		{
			// fall back to default - already set
		}

		StringBuilder q1 = new StringBuilder();
		StringBuilder q2 = new StringBuilder();
		// Both the qualification flag and the quote strings depend only on the profile, so they
		// stay the same for the whole script.
		boolean qualifySupported = DbVendorSettings.isQualifyObjectSupported(oi.profile);
		DbVendorSettings.appendQuoteIdentifier(oi.profile, q1, q2);

		// The trailing true is passed through to loadFirstMatching unchanged, and the lookup is
		// keyed on oi.objectName.
		CacheSettings cachops = SqlServerMetadataLoader.loadFirstMatching(oi.profile, oi.connection, oi.objectName, true);

		// With no cache settings found, no script is produced.
		if (cachops == null)
			return;

		// statementSeparator goes to the builder here and is also appended after the script below.
		String script = CacheScriptBuilder.generateCacheScript(oi.profile, cachops, indent, statementSeparator, q1.toString(), q2.toString(), qualifySupported);

		StringBuilder sb = new StringBuilder();

		// With separator ";" the result is "\n", the script, then "\n;\n".
		sb.append("\n");
		sb.append(script);
		sb.append("\n").append(statementSeparator).append("\n");

		generatedScript = sb.toString();
	}
}
