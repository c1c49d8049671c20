/*
 * Lists the views of one Derby schema as a folder node. getQuery supplies SQL against the Derby
 * system catalogs, and mapRow turns each result row into a DerbyViewNode when the profile's filter
 * lets it through. createTableModel builds a grid of the schema's views through a separate lister,
 * and createPopupMenu gives the Derby view-folder menu.
 */
package com.torsalor.datastudio.schematree.derby;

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
import app.ui.DerbyViewsModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;

public class DerbyViewsNode extends SchemaFolderList {

	public static final String NAME = SchemaStrings.views;
	private String _schema = "";

	public DerbyViewsNode(ConnectionProfile connProps, Connection sqlConn, String _schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConn, connProps.getDatabase());
		this._schema = _schema;
	}

	@Override
	public String toString() {
		return NAME;
	}

	/**
	 * SYS.SYSTABLES rows with TABLETYPE 'V' are views; the join on SCHEMAID limits them to this
	 * node's schema, ordered by view name.
	 */
	@Override
	public String getQuery() {
		// single quotes are doubled so the schema name stays inside the literal
		return "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE from SYS.SYSTABLES T, SYS.SYSSCHEMAS S WHERE T.TABLETYPE = 'V' and T.SCHEMAID = S.SCHEMAID "
						+ "and S.SCHEMANAME = '"
						+ (_schema == null ? null : _schema.replace("'", "''"))
						+ "' "
						+ "ORDER BY TABLENAME";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet resultSet) {
		String name = null;
		String schema = null;
		// A null in either column makes trim throw, and the catch turns that into a null name, so
		// that row yields null instead of a node.
		try {			
			//getting results by 1-based index position
			name = resultSet.getString(1).trim();
			schema = resultSet.getString(2).trim();
		} 
		catch (Exception e) {
			name = null;
			schema = null;
		}
		if (name == null) {
			return null;
		}
		// The filter is keyed by the folder name, the schema and the view name, so a view excluded
		// by the profile also returns null.
		if (this.connProps.isFilteredIn(NAME, schema, name)) {
			return new DerbyViewNode(this.connProps, this.sqlConnection, this._database, schema, name);
		}
		return null;
	}

	@Override
	public TableModel createTableModel() {
		Object tableInfo = null;
		boolean hierformat = true;
		boolean includeColumns = false;
		SchemaGroup stats = SchemaTableLister.listViews(connProps, sqlConnection, _database, _schema, hierformat, includeColumns);
		ArrayList rows = new ArrayList(stats.getTables());
		return new DerbyViewsModel(rows);
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener frame) {
		return initPopupSchemaFolderMenus.buildViewFolderMenu(frame, DbaToolsDatabase.DERBY);
	}

}
