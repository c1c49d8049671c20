package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates a script for the schema object selected in the frame. It uses the profile's statement
 * separator and identifier quoting. The result is left in scriptText rather than returned, and a
 * null value there means nothing was generated.
 */
public class ScriptGenerationAction extends AppAction {

	/**
	 * Null when the action returns early.
	 */
	protected String scriptText = null;

	public ScriptGenerationAction(String s) {
		super(s);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		scriptText = null;
		ObjectIdentity2 o = SchemaNodeInfoFactory.buildNodeInfo(frame);
		// Settings are read before the null checks, so they are read even when the action stops
		// early.
		Properties settings = ProductSettings.getInstance2().readProperties();

		if (o == null)
			return;
		if (o.connection == null || o.profile == null)
			return;

		String statementSeparator = o.profile.getStatementSeparator();

		String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
		String lineIdent = "\n\t";
		try {

			int spaceCount = Integer.parseInt(spaceIndent);
			lineIdent = "\n" + ProductSettings.repeatChar(' ', spaceCount);

		} catch (Exception e) {

		}

		StringBuilder sbStart = new StringBuilder();
		StringBuilder sbEnd = new StringBuilder();

		// Tells the script generator whether this database supports qualified object names.
		boolean ce = DbVendorSettings.isQualifyObjectSupported(o.profile);
		// The two builders start empty and get the profile's quoting from this call before
		// generateScript uses them.
		DbVendorSettings.appendQuoteIdentifier(o.profile, sbStart, sbEnd);

		StringBuilder ret = new StringBuilder();
		// The first argument is null, and "Defaults" is passed as the last argument.
		ret.append(ScriptUtils.generateScript(null, o, sbStart, sbEnd, ce,
				statementSeparator, "Defaults"));

		scriptText = ret.toString();

	}

}
