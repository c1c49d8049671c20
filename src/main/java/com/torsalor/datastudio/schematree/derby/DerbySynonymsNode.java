/*
 * Folder listing the synonyms of one Derby schema. getQuery joins the catalog's alias rows to the
 * tables they point at, and mapRow turns each row that passes the profile filter into a
 * DerbySynonymNode labelled with its target. createTableModel loads the same synonyms through
 * SynonymQueries for the table view.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SynonymQueries;
import app.ui.SynonymsTableModel;

public class DerbySynonymsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.synonyms;
	private String _schema;

	public DerbySynonymsNode(ConnectionProfile profile, Connection conn, String schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, profile.getDatabase());
		_schema = schema;
	}

	@Override
	public String toString() {
		return NAME;
	}

	public String getSchema() {
		return _schema;
	}

	@Override
	public String getQuery() {
		String query = "";
		// The columns come back as synonym schema, synonym name, target schema and target table,
		// and mapRow reads them by these positions.
		query = query + "SELECT SA.SCHEMANAME, TA.TABLENAME, ST.SCHEMANAME, T.TABLENAME ";
		query = query + "from SYS.SYSTABLES TA, SYS.SYSTABLES T, SYS.SYSSCHEMAS SA, SYS.SYSSCHEMAS ST, SYS.SYSALIASES A ";

		query = query + "where TA.TABLETYPE = 'A' AND TA.SCHEMAID = SA.SCHEMAID AND T.SCHEMAID = ST.SCHEMAID AND A.ALIAS = TA.TABLENAME AND A.SCHEMAID = SA.SCHEMAID ";
		// A synonym is matched to its target by comparing its alias info, cast to text, with the
		// quoted pair built from the candidate target. For example, a synonym of APP.ORDERS
		// matches only when that text is exactly "APP"."ORDERS", double quotes included.
		query = query + "AND VARCHAR(A.ALIASINFO, 200)= '\"'||ST.SCHEMANAME||'\".\"'||T.TABLENAME||'\"' ";
		// Doubling single quotes keeps the schema inside one literal, so O'NEIL becomes 'O''NEIL'.
		// A null schema turns into the text null through String.valueOf.
		query = query + "AND SA.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ";

		query = query + "order by TA.TABLENAME ";
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String tableName = null;
		String aliasSchemaName = "";
		String aliasName = "";
		String targetSchemaName = "";
		String targetName = "";
		try {
			aliasSchemaName = rs.getString(1);
			tableName = rs.getString(2);
			targetSchemaName = rs.getString(3);
			targetName = rs.getString(4);
		} catch (Exception e) {
			tableName = null;
		}
		// A failure reading any column clears the name, so such rows, like rows with a null name,
		// add no child.
		if (tableName == null) {
			return null;
		}
		// exclude it?
		if (!connProps.isFilteredIn(NAME, _schema, tableName)) {
			return null;
		}

		// The folder's own schema is used for the synonym instead of the first column, which the
		// query already limits to that schema.
		return new DerbySynonymNode(connProps, sqlConnection, _database, _schema, tableName, targetSchemaName, targetName);
	}// mapRow

	@Override
	public TableModel createTableModel() {
		SchemaGroup schemaGroup = null;
		ArrayList<Object> sortVector = null;

		//list synonyms
		schemaGroup = SynonymQueries.addSynonyms(null, connProps, sqlConnection, _database, _schema, true, false);
		sortVector = new ArrayList<Object>(schemaGroup.getObjects());
		return new SynonymsTableModel(sortVector);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildSynonymFolderMenu(sg, Menus.SYNONYM, DbaToolsDatabase.DERBY);
	}

}
