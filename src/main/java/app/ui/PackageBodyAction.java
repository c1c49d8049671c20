package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Leaves the generated text in script for whoever runs the action.
 */
public class PackageBodyAction extends AppAction {

	protected String script = null;

	public PackageBodyAction(String id) {
		super(id);
	}

	/**
	 * Resolves the selected schema object and builds its package body script.
	 */
	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e) {

		ObjectIdentity2 ident = SelectionResolver.resolveSelection(window);
		Properties props = ProductSettings.getInstance2().readProperties();

		// With no selection, connection or profile, script stays null.
		this.script = null;
		if (ident == null) {
			return;
		}

		if (ident.connection == null || ident.profile == null) {
			return;
		}

		String stmtSeparator = ident.profile.getStatementSeparator();

		StringBuilder statement = new StringBuilder();
		StringBuilder objectParamName = new StringBuilder();

		//set indentation with predefined value
		String indentation = "\n" + "\t";
		int indentationChars = 4;

		//overwrite indentation with other value ?
		String colIndent = props.getProperty("scripts.spaceindent", String.valueOf(indentationChars));

		// A number n indents with n spaces, so 4 gives a newline plus four spaces. Text that is
		// not a number keeps the newline-plus-tab default.
		try {
			indentationChars = Integer.parseInt(colIndent);
			indentation = "\n" + ProductSettings.repeatChar(' ', indentationChars);
		} catch (Exception e2) {
			//Just swallow exception and use the default
		}

		//add the catalog prefix ?
		boolean includeCatalog = DbVendorSettings.isQualifyObjectSupported(ident.profile);

		//quote the names ?
		DbVendorSettings.appendQuoteIdentifier(ident.profile, statement, objectParamName);

		//generate the script text
		String script = ScriptUtils.generateScript(null, ident, statement, objectParamName, includeCatalog, stmtSeparator, "Package Bodies");

		// String.valueOf turns a null result into the text "null", so script is never null after a
		// full run.
		this.script = String.valueOf(script);
	}
}
