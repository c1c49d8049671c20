/*
 * Builds the SQL script for the array type selected in the workspace tree and leaves it in
 * generatedScript. It resolves the node, looks the type up through OracleArrayTypeQuery, then
 * joins an optional drop, the create statement and optional permission statements. Options from
 * OptionSettings and ProductSettings choose the indent, the conditional drop, drop-and-create and
 * permissions.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ArrayTypeCreateScriptAction extends AppAction {
	/**
	 * Null after performAction whenever no script was built, so callers must check it after each
	 * call.
	 */
	protected String generatedScript = null;

	public ArrayTypeCreateScriptAction(String key) {
		super(key);
	}

	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		// Read up front but passed only to the drop statement builder.
		boolean useConditionalClause = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first so that every early return leaves no stale script behind.
		generatedScript = null;
		ObjectIdentity2 ft = SchemaNodeDescriber.describeNode(frame);
		if (ft == null)
			return;
		// Both a connection and a profile are needed for the lookup and the quoting below.
		if (ft.connection == null || ft.profile == null)
			return;
		Properties props = ProductSettings.getInstance2().readProperties();
		String separator = ft.profile.getStatementSeparator();
		String sp = props.getProperty("scripts.spaceindent", "4");
		String sep = "\n\t";
		// A numeric setting such as "4" gives a newline plus four spaces. A value that does not
		// parse keeps the tab indent.
		try {
			int si = Integer.parseInt(sp);
			sep = "\n" + ProductSettings.repeatChar(' ', si);
		} catch (Exception ex) {
		}
		StringBuilder start = new StringBuilder();
		StringBuilder end = new StringBuilder();
		// start and end are filled with the profile's identifier quoting and handed as strings to
		// every builder.
		boolean allowOwner = DbVendorSettings.isQualifyObjectSupported(ft.profile);

		DbVendorSettings.appendQuoteIdentifier(ft.profile, start, end);

		ArrayTypeInfo funcInfo = OracleArrayTypeQuery.findArrayType(ft.profile, ft.connection, ft._database,
				ft._schema, ft.objectName);

		// If no matching array type is found, no script is produced.
		if (funcInfo == null)
			return;

		// The script starts with a line break before the first statement.
		String script = lineSeparator;
		boolean addDropNCreate = OptionSettings.getPropertyBool("scripts.dropncreate", false);
		// The optional drop comes before the create, and each statement is followed by the
		// separator on its own line.
		if (addDropNCreate) {
			script += VarrayTypeSqlBuilder.dropTypeSql(ft.profile, funcInfo, sep, start.toString(), end.toString(),
					allowOwner, useConditionalClause);
			script += lineSeparator + separator + lineSeparator;
		}

		script += VarrayTypeSqlBuilder.createTypeSql(ft.profile, funcInfo, sep, start.toString(), end.toString(),
				allowOwner);

		script += lineSeparator + separator + lineSeparator;
		boolean addPermissions = OptionSettings.getPropertyBool("scripts.createincludesperms", false);
		// The permission statements follow the create statement's separator.
		if (addPermissions) {
			script += ScriptUtils.generateScript(null, ft, start, end, allowOwner, separator, "Array Types");
		}

		generatedScript = script;
	}
}
