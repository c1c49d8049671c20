/*
 * Builds an alter script for the profile object selected in the workspace and keeps it in
 * generatedScript. It reads the indent width from settings, takes the statement terminator and
 * identifier quoting from the connection profile, and looks up the server profile by object name.
 * The script is then generated and wrapped with newlines and the terminator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action that generates a script for the current selection and profile.
 */
public class ScriptInsertAction extends AppAction {

		protected String generatedScript = null;

		public ScriptInsertAction(String name) {
			super(name);
		}

		/**
		 * Generates script of selected type for current selection and profile.
		 *
		 * @param workspaceFrame the frame to use
		 * @param e the event to handle
		 */
		@Override
		public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e) {
			// Cleared first, so each early return below leaves generatedScript null rather than
			// holding an earlier script.
			generatedScript = null;
			ObjectIdentity2 cellSelection = ProfileNodeInfoFactory.createConnectionInfo(workspaceFrame);
			if (cellSelection == null) {
				return;
			}
			if (cellSelection.connection == null || cellSelection.profile == null) {
				return;
			}

			Properties settings = ProductSettings.getInstance2().readProperties();
			String terminator = cellSelection.profile.getStatementSeparator();
			String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
			String space = "\n\t";
			int size = 4;
			try {
				size = Integer.parseInt(spaceIndent);
				// Example: a setting of "2" makes space a newline plus two spaces. A non-numeric
				// value throws, and the catch leaves the tab default "\n\t".
				space = "\n" + ProductSettings.repeatChar(' ', size);
			} catch (Exception ex) {
				// ignore
			}
			StringBuilder openQuote = new StringBuilder();
			StringBuilder closeQuote = new StringBuilder();
			boolean useObjectQualifier = DbVendorSettings.isQualifyObjectSupported(cellSelection.profile);
			DbVendorSettings.appendQuoteIdentifier(cellSelection.profile, openQuote, closeQuote);
			ServerProfile tdef = ProfileLoader.findProfile(cellSelection.profile, cellSelection.connection, cellSelection.objectName);
			// No script is produced when the named object has no matching server profile.
			if (tdef == null) {
				return;
			}
			String script = ProfileSqlBuilder.alterProfileSql(cellSelection.profile, tdef, space, openQuote.toString(), closeQuote.toString(), useObjectQualifier);
			// The result has a leading newline, the script, a newline, the terminator, and a
			// trailing newline.
			generatedScript = "\n" + script + "\n" + terminator + "\n";
		}
	}
