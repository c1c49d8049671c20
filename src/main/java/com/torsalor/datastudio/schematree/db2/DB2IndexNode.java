/*
 * Shows one DB2 index in the schema tree, labelled with its schema and name followed by the owning
 * table in brackets. The node starts with the system-defined index icon and switches to the user
 * index icon when the caller flags it as user-defined. Its only child is a DB2IndexColumnsNode for
 * the same index and table. getObject describes the index to the rest of the application through
 * an IndexDefinition wrapped by DbObjectInfo2.create.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;

public class DB2IndexNode extends CachedListNode {
	public final ConnectionProfile session;
	private Connection _conn = null;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	private String _tableName = "";
	private String tableSchema = "";

    public DB2IndexNode(boolean userDefined, ConnectionProfile session, Connection conn, String database, String schema, String name, String tableSchema, String tableName) {
        // The label passed to the base class is schema.name. toString builds a longer label that
        // includes the table.
        super(schema + "." + name, "TREE_CONN_INDEXES_SYSDEFINED", "TREE_CONN_INDEXES_SYSDEFINED");

        this.session = session;

        _conn = conn;
		_name = name;
		_database = database;
		_schema = schema;
		this.tableSchema = tableSchema;
		_tableName = tableName;
		
		// Only user-defined indexes swap both icon paths; all others keep the system-defined icon
		// set above.
		if(userDefined) {
			setOpenIconPath("TREE_CONN_INDEXES");
			setClosedIconPath("TREE_CONN_INDEXES");
		}
		
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getSession() {	return this.session; }
    public Connection        getConnection() {	return _conn; }
    public String            getDatabase()   {	return this.session.getDatabase(); }
    public String            getSchema()     {	return _schema; }
    public String            getObjectName() {	return _name; }
	public String			 getTableName() {	return _tableName; }
	public String 			 getTableSchema() { return tableSchema; }

	@Override
	public String toString() {
		// The index part goes through the profile's schema display rule, then the table is
		// appended. For an index on table APP.ORDERS, the label ends in " [APP.ORDERS]".
		return session.getSchemaDisplayName(_schema, _name) + " [" + tableSchema + "." + _tableName + "]";
	}

	@Override
	public void populate(ArrayList children) {
        // The child receives an empty database name. The table schema and name come before the
        // index schema and name, matching that constructor's parameter order.
        children.add(new DB2IndexColumnsNode(this.session, _conn, "",  tableSchema, _tableName, _schema, _name));
	}
	
	 @Override
	 public Object getObject() {
		  // The definition carries the index's database, schema and name. Its displayName is set
		  // to the table schema, and _tableName to the owning table.
		  IndexDefinition idx = new IndexDefinition(_database, _schema, _name, false, 0, 0);
		  idx.displayName = tableSchema;			
		  idx._tableName = _tableName;

        // The true flag and the "INDEX" type string go to DbObjectInfo2.create together with this
        // node's profile and connection.
        DbObjectInfo2 ninfo = DbObjectInfo2.create(true, "INDEX", idx, this.session, _conn);

		  return ninfo;
	  }

	@Override
	public TableModel createTableModel() {
		// No table view is offered for a single index.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaMenus.buildIndexMenu(listener, true, false, DbaToolsDatabase.DB2, true);
	}
}
