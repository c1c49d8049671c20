/*
 * Finds an index by name among the indexes of its owning table and stores its drop statement in
 * script. The node gives the table and the index name. The table's columns are read first, its
 * indexes are loaded onto it, and that list is searched for the selected name. The statement is
 * then written with the prepared indent, quotes and conditional-drop option.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a DROP script for the selected index. After any early return the script stays null.
 */
public class GenerateIndexDropScriptAction extends AppAction {

	protected String script = null;

	public GenerateIndexDropScriptAction(String cmdLine) {
		super(cmdLine);
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {

		// Read on every run, before the node checks, so changing the option affects the next
		// script.
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first so that a stale script from an earlier run is never shown.
		script = null;

		ObjectIdentity2 tableIdentity = IndexNodeInfoBuilder.buildNodeInfo(parent);
		if(tableIdentity == null) {
			return;
		}
		if(tableIdentity.connection == null || tableIdentity.profile == null)
			return;

		Properties prop = ProductSettings.getInstance2().readProperties();
		String commit = tableIdentity.profile.getStatementSeparator();
		String idn = prop.getProperty("scripts.spaceindent", "4");
		int iospaces = 4;
		String spaceindent = "\n\t";

		// "scripts.spaceindent" gives the indent width, e.g. "2" yields "\n" plus two spaces. If
		// the value does not parse, the indent stays a newline followed by a tab.
		try {
			iospaces = Integer.parseInt(idn);
			spaceindent = "\n" + ProductSettings.repeatChar(' ', iospaces);
		}
		catch(Exception _ex) {}

		IndexDefinition index = null;
		StringBuilder usr_p = new StringBuilder();
		StringBuilder pwd_p = new StringBuilder();
		boolean isQualified = DbVendorSettings.isQualifyObjectSupported(tableIdentity.profile);
		DbVendorSettings.appendQuoteIdentifier(tableIdentity.profile, usr_p, pwd_p);

		// Read table information from the db connection
		TableInfo2 table = ColumnReader.readColumnsChecked(tableIdentity.profile, tableIdentity.connection, tableIdentity._database, tableIdentity._schema, tableIdentity._tableName, false, true, true);
		if(table == null) {
			return;
		}
		// The index search below runs over this returned table, and the same table is passed on
		// when the drop statement is written.
		TableInfo2 indexTable=IndexLoader.loadTableIndexes(tableIdentity.profile, tableIdentity.connection, table);

		// For all indexes in table
		int tcount = indexTable.indexes.size();
		// Index names are matched exactly and case-sensitively. Index is reset at the end of each
		// pass, so after the loop it is non-null only on a match.
		for(int tix = 0; tix <tcount; tix++) {
			index = (IndexDefinition) indexTable.indexes.get(tix);
			if(index.name.equals(tableIdentity.objectName)) {
				break;
			}
			index = null;
		}

		// See if the selected name exists or not
		if(index == null) {
			return;
		}

		// Create drop SQL
		final String tablename = IndexSqlWriter.dropIndexSql(tableIdentity.profile, index, indexTable, spaceindent, usr_p.toString(), pwd_p.toString(), isQualified, conditionalDrop);

		// Generate script and return to user
		script = "\n" + tablename + "\n" + commit + "\n";
	}
}
