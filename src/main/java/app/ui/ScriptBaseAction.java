/*
 * Base for data-type script actions: performAction finds the selected type, reads indent, quoting
 * and option settings, and builds the script from an optional DROP, the CREATE and optional
 * permissions; subclasses call it first, then act on script.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptBaseAction extends AppAction {
	/**
	 * Null means no script was built; subclasses must check it.
	 */
	protected String script = null;

	public ScriptBaseAction(String actionID) {
		super(actionID);
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		boolean useConditionalDrop = OptionSettings.getPropertyBool(
				"scripts.useconditionaldrop", false);
		// Reset first, so any early return below leaves no script from an earlier run.
		this.script = null;
		ObjectIdentity2 ident = DataTypeNodeInfoFactory.buildInfo(frame);
		if (ident == null) {
			return;
		}

		// With no connection or profile, nothing is built and script stays null.
		if (ident.connection != null && ident.profile != null) {

			Properties values = ProductSettings.getInstance2().readProperties();
			String statementTerminator = ident.profile.getStatementSeparator();
			String indentSpaces = values.getProperty("scripts.spaceindent",
					"4");
			// Tab indent used when scripts.spaceindent is not a number; "2" gives a newline plus
			// two spaces.
			String indentString = "\n\t";
			int defaultSpaces = 4;

			try {
				int numSpaces = Integer.parseInt(indentSpaces);
				indentString = "\n" + ProductSettings.repeatChar(' ',
						numSpaces);
			} catch (Exception ex) {
			}

			StringBuilder prefix = new StringBuilder();
			StringBuilder suffix = new StringBuilder();
			// Both the mangleCase flag and the quote characters are passed to every generator call
			// below.
			boolean mangleCase = DbVendorSettings
					.isQualifyObjectSupported(ident.profile);
			DbVendorSettings.appendQuoteIdentifier(ident.profile, prefix,
					suffix);
			SqlDataType dataType = DataTypeQuery.findType(ident.profile,
					ident.connection, ident._database, ident._schema,
					ident.objectName);
			if (dataType == null) {
				return;
			}

			// Despite its name, separator holds the whole script, starting with one line
			// separator.
			String separator = lineSeparator;
			// With scripts.dropncreate set, the DROP comes before the CREATE, so running the
			// script replaces an existing type.
			if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
				separator = separator
						+ TypeDdlGenerator.dropStatement(ident.profile,
								dataType, indentString, prefix.toString(),
								suffix.toString(), mangleCase,
								useConditionalDrop);
				// Each statement is followed by line separator, terminator, line separator, so
				// with terminator GO the DROP and CREATE come out as separate batches.
				separator = separator + lineSeparator + statementTerminator
						+ lineSeparator;
			}

			separator = separator
					+ TypeDdlGenerator.createStatement(ident.profile, dataType,
							indentString, prefix.toString(), suffix.toString(),
							mangleCase);
			separator = separator + lineSeparator + statementTerminator
					+ lineSeparator;

			if (OptionSettings.getPropertyBool(
					"scripts.createincludesperms", false)) {
				// With scripts.createincludesperms set, permission statements for the type are
				// appended under the "Data Types" category.
				separator = separator
						+ ScriptUtils.generateScript(null, ident, prefix,
								suffix, mangleCase, statementTerminator,
								"Data Types");
			}

			this.script = separator;
		}

	}
}
