/*
 * Builds the grant script for the permissions on the view selected in the tree. performAction
 * resolves the node and takes the statement separator, quote text and qualification flag from its
 * profile. It passes them to ScriptUtils.generateScript with the "Views" category.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a views script for the active connection; subclasses read script after calling
 * performAction.
 */
public class GenerateViewPermissionsGrantScriptAction extends AppAction {
	protected String script = null;

	public GenerateViewPermissionsGrantScriptAction(String actionName) {
		super(actionName);
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		// Reset first so a skipped or failed run leaves script null rather than a stale result.
		script = null;

		ObjectIdentity2 info = ViewInfoFactory.buildViewInfo(wf);
		// Without a connection and profile no script is built, and script stays null.
		if (null == info || null == info.connection || null == info.profile) {
			return;
		}

		Properties config = ProductSettings.getInstance2().readProperties();

		final String delim = info.profile.getStatementSeparator();
		String indent = "\n\t";
		String spaceIndent = config.getProperty("scripts.spaceindent", "4");
		int indentSize = 4;
		// A non-numeric setting keeps the defaults, 4 and a newline plus tab; "4" gives a newline
		// plus four spaces.
		try {
			indentSize = Integer.parseInt(spaceIndent);
			indent = "\n" + ProductSettings.repeatChar(' ', indentSize);
		} catch ( Exception exc ) {}
		StringBuilder startDel = new StringBuilder();
		StringBuilder endDel = new StringBuilder();
		// Tells generateScript whether object names may be qualified with their schema or
		// database.
		boolean fullyQualified = DbVendorSettings.isQualifyObjectSupported(info.profile);

		// Fills startDel and endDel with the profile's identifier quote characters.
		DbVendorSettings.appendQuoteIdentifier(info.profile, startDel, endDel);

		StringBuilder buf = new StringBuilder();
		// The first argument is null and the quote builders are passed themselves, as in the other
		// permission actions.
		buf.append(
		    ScriptUtils.generateScript(
				null,
				info,
				startDel,
				endDel,
				fullyQualified,
				delim,
				"Views"));

		script = buf.toString();
	}
}
