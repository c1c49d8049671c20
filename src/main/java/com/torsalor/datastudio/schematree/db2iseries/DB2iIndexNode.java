package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This class represents a database index.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iIndexNode() - Constructor for the class. Sets the name it is to display
* and the icons to use for an opened and closed folder, besides a lot of other
* things like the database name to be used when querying the data for this node.
*
* populate() - Overriding base class function. Adds the columns folder of the
* index under this node.
* 
* getObject() - Returns an index definition based on the data for this node.
*/
public class DB2iIndexNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;

	private String _database			= "";	
	private String _schema 				= "";
	private String _name 				= "";
	private String _tableName 				= "";
	private String tableSchema			= "";

	/**
	 * The index and its table can sit in different schemas, so both are kept. The index schema is
	 * what getSchema returns.
	 */
	public DB2iIndexNode(ConnectionProfile context, Connection conn, String databaseName, String indexSchema, String indexName, String tblSchema, String tblName) {
		super(indexName, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");

		this.context = context;
		this._conn = conn;
		this._name = indexName;
		this._database = databaseName;
		this._schema = indexSchema;
		this.tableSchema = tblSchema;
		this._tableName = tblName;

		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		// This reads the database from the profile, not from the _database field set in the
		// constructor.
		return context.getDatabase();
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	public String getTableName() { 
		return _tableName;
	}

	public String getTableSchema() { 
		return tableSchema;
	}


	@Override
	public String toString() {
		// The label is the display name followed by the owning table. For example, table ORDERS in
		// schema SALES adds " [SALES.ORDERS]".
		return context.getSchemaDisplayName(_schema, _name) + " [" + tableSchema + "." + _tableName + "]";
	}


	@Override
	public void populate(ArrayList items) {
		// The columns child gets an empty database name. Its arguments go table schema, table
		// name, index schema, index name, which is the order that constructor takes.
		items.add(new DB2iIndexColumnsNode(context, _conn, "", tableSchema, _tableName, _schema, _name));
	}

	// builds the editable object for this index
	@Override
	public Object getObject() {
		// The index is identified by database, schema and name. The owning table's schema goes
		// into displayName and its name into _tableName.
		IndexDefinition idxDef = new IndexDefinition(_database, _schema, _name, false, 0, 0);
		idxDef.displayName = tableSchema;
		idxDef._tableName = _tableName;
		
		return DbObjectInfo2.create(true, "INDEX", idxDef, context, _conn);

	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		JPopupMenu popup = initPopupSchemaMenus.buildIndexMenu(listener, true, false, DbaToolsDatabase.DB2i, false);
		return popup;
	}

}
