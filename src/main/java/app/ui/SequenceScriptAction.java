/*
 * Generates a "Sequences" script for the object identified from the workspace and keeps it in
 * `generatedScript` for subclasses to use. Generation needs both a connection and a profile. The
 * profile supplies the statement separator, the quoting and whether object names can be qualified,
 * and these are passed to `ScriptUtils.generateScript`.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SequenceScriptAction extends AppAction
{
	protected String	generatedScript = null;

	public SequenceScriptAction(String key)
	{
		super(key);
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		// Cleared first, so an early return leaves null rather than the previous run's value.
		generatedScript = null;
		ObjectIdentity2 oi = SequenceInfoFactory.create(cp);
		Properties properties = ProductSettings.getInstance2().readProperties();

		// Each of these early returns leaves `generatedScript` null, which callers treat as
		// nothing generated.
		if (oi == null)
			return;

		if ((oi.connection == null) || (oi.profile == null))
			return;

		String statementSeparator = oi.profile.getStatementSeparator();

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
		// The vendor settings for the profile fill `q1` and `q2`. Both buffers are then passed to
		// the generator together with the qualification flag.
		boolean qualifySupported = DbVendorSettings.isQualifyObjectSupported(oi.profile);
		DbVendorSettings.appendQuoteIdentifier(oi.profile,q1,q2);

		StringBuilder sb = new StringBuilder();
		
		sb.append(ScriptUtils.generateScript(null, oi, q1, q2, qualifySupported, statementSeparator, "Sequences", true));

		generatedScript = sb.toString();
	}
}
