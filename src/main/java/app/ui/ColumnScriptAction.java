/*
 * Builds a drop script for the constraint selected in the workspace frame and stores it in script.
 * performAction resolves the selected node, then reads the table's columns, indexes and
 * constraints. It matches the constraint by name and passes it to AlterTableSql. Any missing piece
 * makes it return early with script left null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ColumnScriptAction extends AppAction {

	/**
	 * Holds the result of the last performAction; it is reset to null at the start of every call
	 * and set only once a statement is built.
	 */
	protected String script = null;

	public ColumnScriptAction( String name) {
		super( name);
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ae) {

		boolean useCondDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false);

		script = null;

		ObjectIdentity2 nodeInfo = ConstraintInfoFactory.createConstraintInfo( frame);
		if( nodeInfo == null) {
			return;
		}
		if( nodeInfo.connection == null || nodeInfo.profile == null) {
			return;
		}

		ProductSettings sett = ProductSettings.getInstance2();
		Properties props = sett.readProperties();

		String stmtSeparator = nodeInfo.profile.getStatementSeparator();

		// Falls back to a newline and a tab when the setting is not a number; "4" yields a newline
		// followed by four repeated spaces.
		String strIndent = "\n\t";
		try {
			String spaceIndent = props.getProperty( "scripts.spaceindent", "4");
			int indent = Integer.parseInt( spaceIndent);
			strIndent = "\n" + (ProductSettings.repeatChar( ' ', indent));
		}
		catch( Exception ex) {
		}

		StringBuilder prefix = new StringBuilder();
		StringBuilder postfix = new StringBuilder();
		boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported( nodeInfo.profile);
		DbVendorSettings.appendQuoteIdentifier( nodeInfo.profile, prefix, postfix);

		TableInfo2 tblInfo = ColumnReader.readColumnsChecked(
			nodeInfo.profile,
			nodeInfo.connection,
			nodeInfo._database,
			nodeInfo._schema,
			nodeInfo._tableName,
			false,
			true,
			true
		);
		if( tblInfo == null) {
			return;
		}

		tblInfo = IndexLoader.loadTableIndexes( nodeInfo.profile, nodeInfo.connection, tblInfo);
		tblInfo = ConstraintLoader.resolveWithDba( nodeInfo.profile, nodeInfo.connection, tblInfo);

		//find the constraint whose name matches the selected node
		ConstraintInfo cInfo = null;
		int cx = tblInfo.keys.size();
		for( int ii = 0; ii < cx; ii++) {
			cInfo = (ConstraintInfo) tblInfo.keys.get( ii);

			String name = nodeInfo.objectName;
			if( cInfo._type == ConstraintInfo.UNIQUE) {
				if( nodeInfo.profile.isSybaseAnywhereVersion(
					5,
					ConnectionProfile.VERSION_8_0_C)) {
					// For unique constraints on matching Sybase Anywhere versions, only the text
					// before the first space is compared, so "ab cd" matches a constraint named
					// "ab".
					int spc = name.indexOf( ' ');
					if( spc != -1) {
						name = name.substring( 0, spc);
					}
				}
			}

			if( cInfo._name.equals( name)) {
				break;
			}
			// Cleared on each mismatch, so a null after the loop means no constraint matched.
			cInfo = null;
		}

		if( cInfo == null) {
			return;
		}

		//create script
		String sql = AlterTableSql.alterTableDrop(
			nodeInfo.profile,
			cInfo,
			tblInfo,
			strIndent,
			prefix.toString(),
			postfix.toString(),
			qualifyObject,
			useCondDrop);
		script = "\n" + sql + "\n" + stmtSeparator + "\n";
	}
}
