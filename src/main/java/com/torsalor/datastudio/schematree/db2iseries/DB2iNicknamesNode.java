package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.AliasesTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SynonymQueries;

/** Class that represents iSeries Nicknames folder
 */
public final class DB2iNicknamesNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.nicknames;
	private String _schema = "";
	
	
	/** Constructor
	 */
	public DB2iNicknamesNode(ConnectionProfile session, Connection conn, String schema) {
		super(NAME,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",session,conn, session.getDatabase());
		_schema = schema;

		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return NAME;
	}

	public String getSchema() {
		return _schema;
	}
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {
		// The aliases do not match the options they hold. Column 5 (XBASE_TABNAME) holds the
		// REMOTE_SCHEMA setting and column 6 (XBASE_TABSCHEMA) holds REMOTE_TABLE. mapRow reads by
		// position, so reordering these columns changes what is shown.
		String q = "select tab.TABNAME, tab.TABSCHEMA, tab.TYPE, sertab.SETTING as XBASE_SERVER, schtab.SETTING as XBASE_TABNAME, tabtab.SETTING as XBASE_TABSCHEMA ";
		// taboptions is joined three times, once per option. A nickname missing any of the SERVER,
		// REMOTE_SCHEMA or REMOTE_TABLE rows drops out of the result.
		q += "from syscat.tables tab, syscat.taboptions sertab, syscat.taboptions schtab, syscat.taboptions tabtab ";
		// Type 'N' selects nicknames. _schema goes into a quoted literal as is.
		q += "where tab.type = 'N' and tab.tabschema = '" + _schema + "' ";
		q += "and (tab.TABSCHEMA = sertab.TABSCHEMA and tab.TABNAME = sertab.TABNAME and sertab.option = 'SERVER') ";
		q += "and (tab.TABSCHEMA = schtab.TABSCHEMA and tab.TABNAME = schtab.TABNAME and schtab.option = 'REMOTE_SCHEMA') ";
		q += "and (tab.TABSCHEMA = tabtab.TABSCHEMA and tab.TABNAME = tabtab.TABNAME and tabtab.option = 'REMOTE_TABLE') ";
		return q; 
	}

	
	/**
	 * Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		
		String tmp = null;
		String schema = "";
		String tab = "";
		String s = "";
		try {
			tmp = rs.getString(1); 
			s = rs.getString(4);
			tab = rs.getString(5);
			schema = rs.getString(6);
			// Each value is trimmed only when it is not null, so a missing setting passes through
			// as null. Only an exception sets tmp to null and skips the row.
			if (tmp != null) {
				tmp = tmp.trim();
			}
			if (schema != null) {
				schema = schema.trim();
			}
			if (tab != null) {
				tab = tab.trim();
			}
			if (s != null) {
				s = s.trim();
			}
			
		} catch (Exception ex) {
			tmp = null; 
		}
		
		
		if (tmp == null) {
			return null;
		} else if (connProps.isFilteredIn(NAME, _schema, tmp)) {
			// The node's schema is the folder's _schema, and column 2 is never read. schema, tab
			// and s become the node's remSchema, tab and s arguments.
			return new DB2iNicknameNode(connProps, sqlConnection, _schema, tmp, schema, tab, s);
		}
		
		return null;
	}	
	
	/**
	 * Gives the node a chance to return a custom table model. In this case
	 * we return an instance of AliasesTableModel. 
	 */
	@Override
	public TableModel createTableModel() {
		// The table view is built from a separate SynonymQueries call, not from the rows of
		// getQuery.
		ArrayList data = SynonymQueries.listNicknames(connProps, sqlConnection, _database, _schema, true);
		TableModel model = new AliasesTableModel(data);
		return model;
	}	
}
