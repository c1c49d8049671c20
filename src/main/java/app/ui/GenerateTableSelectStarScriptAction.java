/*
 * Builds a select-all query for the table selected in the workspace and stores it in script.
 * performAction works through nested checks for the selection, connection, profile and column
 * metadata. It then calls SqlStatements.selectAll with the separator, indent and identifier
 * quoting, and frames the result with newlines and the separator. Finally it can pass the text
 * through ScriptUtils.formatScript. Any missing input leaves script null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableSelectStarScriptAction extends AppAction {

	// created script
	protected String script = null;

	public GenerateTableSelectStarScriptAction(String actionType) {
		super(actionType);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {

		// Cleared first so that script stays null whenever the info, connection, profile or table
		// metadata is missing.
		script = null;
		// Each empty if branch is a silent exit; the work continues only down the else branches.
		ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(frame);
		if (info == null) {
		} else {

			if (info.connection == null) {
			} else {
				if (info.profile == null) {
				} else {

					// get properties for defaults
					Properties props = ProductSettings.getInstance2()
							.readProperties();
					// delim is passed to selectAll, appended after its output, and later given to
					// formatScript.
					String delim = info.profile.getStatementSeparator();

					// The indent comes from scripts.spaceindent, default "4", which gives "\n"
					// plus four spaces. A non-numeric value keeps "\n\t".
					String spaceIndent = props.getProperty(
							"scripts.spaceindent", "4");
					String newLineIndent = "\n\t"; // some default
					try {
						int spaceCount = Integer.parseInt(spaceIndent);
						char spaceChar = ' ';
						String strSpace = ProductSettings.repeatChar(spaceChar,
								spaceCount);
						newLineIndent = "\n" + strSpace;
					} catch (Exception ex) {
					}

					StringBuilder sb = new StringBuilder();
					StringBuilder eb = new StringBuilder();
					boolean supportsSchema = DbVendorSettings
							.isQualifyObjectSupported(info.profile);
					// sb and eb receive the opening and closing identifier quotes passed to
					// selectAll.
					DbVendorSettings.appendQuoteIdentifier(info.profile, sb, eb);

					// load table metadata
					TableInfo2 currentTable = ColumnReader.readColumnsChecked(
							info.profile, info.connection, info._database,
							info._schema, info.objectName, false, true, true);
					if (currentTable == null) {
					} else {

						// generate script
						String scriptContent = SqlStatements
								.selectAll(info.profile,
									currentTable, delim,
									newLineIndent, sb.toString(),
									eb.toString(), supportsSchema);

						// add the newlines
						scriptContent = "\n" + scriptContent + "\n" + delim
								+ "\n";

						// auto format
						boolean formatScript = OptionSettings.getPropertyBool("scripts.autoformat", false);
						// Formatting runs on the already framed text, so the newlines and
						// separator also pass through formatScript.
						if (formatScript == true) {
							scriptContent = ScriptUtils.formatScript(
									scriptContent, delim, info.profile);
						}

						script = scriptContent;
					}
				}
			}
		}
	}
}
