package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.CatalogQuery;
import app.ui.DB2iMatViewsModel;
import app.ui.ConnectionProfile;

/** Class that represents DB2i Materialized Views folder
 */
public final class DB2iMatViewsNode extends SchemaFolderList {
	/**
	 * NAME is the folder label and the filter key. DB2iMySchemaNode also uses it to decide whether
	 * this folder is included.
	 */
	public static final String NAME = SchemaStrings.materializedViews;
	private String _schema = "";
        
	
	/** Constructor
	 */
	public DB2iMatViewsNode(ConnectionProfile session, Connection conn, String schema) {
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
	
	
	/** SQL query to get the contents of this Node
	 */
	@Override
	public String getQuery() {
		// TABLE_TYPE 'M' limits the list to materialized views in _schema. ORDER BY sets the tree
		// order.
		return "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE from QSYS2.systables where TABLE_TYPE = 'M' and TABLE_SCHEMA = '" + _schema + "' ORDER BY TABLE_NAME";
	}

	
	/** Map data from a User row of the result set to the specialized 
	 * Node class. Should return null if the row is not valid and should 
	 * be ignored
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		
		String matView = null; 
		String owner = null;
		try {
			// A null in either column makes trim throw. matView is then set to null and the row is
			// skipped.
			matView = rs.getString(1).trim();
			owner = rs.getString(2).trim();
		} catch (Exception ex) {
			matView = null;
		}
		
		if (matView == null) {
			return null;
		} else if (connProps.isFilteredIn(NAME, owner, matView)) {
			// owner is the row's TABLE_SCHEMA, which the query already restricts to _schema.
			return new DB2iMatViewNode(connProps, sqlConnection, owner, matView);
		}
		
		return null;
	}

	/** 
	 * Gives the node a chance to return a custom table model. In this 
	 * case it will show a table of the Materialized views. 
	 */
	@Override
	public TableModel createTableModel() {
		// The table view comes from a separate CatalogQuery call, not from the rows of getQuery.
		ArrayList data = CatalogQuery.listTableInfos(connProps, sqlConnection, _database, _schema);
		TableModel model = new DB2iMatViewsModel(data);
		return model;
	}	
	
}
