/*
 * Represents one Derby index as a tree node that carries the connection, the index schema and
 * name, the owning table, and the catalog descriptor text. Expanding the node adds one columns
 * child, built from the text inside the descriptor's parentheses. getObject wraps an
 * IndexDefinition for index actions, and the popup is the Derby index menu.
 */
package com.torsalor.datastudio.schematree.derby;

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

public class DerbyIndexNode extends CachedListNode
{
	public final ConnectionProfile profile;
	private Connection _conn = null; 
	private String _name = null;
	private String _schema = null;
	private String _database = null;
	private String _tableName = null;
	private String tableSchema = null;
	private String indexDefinition = null;
	private boolean showTableName = false;
	
	public DerbyIndexNode(boolean showTableName, boolean isRegularIndex, final ConnectionProfile profile, final Connection conn, 
						String database, String schema, final String name, String tableSchema, final String tableName, String indexDefinition)
	{
		// Starts with the system-defined index icon; only a regular index (isRegularIndex true)
		// switches both icons to the plain index icon, so constraint-backed indexes keep the
		// system-defined look.
		super(name, "TREE_CONN_INDEXES_SYSDEFINED", "TREE_CONN_INDEXES_SYSDEFINED");
		this.showTableName = showTableName;
		this.profile = profile;
		this._conn = conn;
		this._name = name;
		this._database = database;
		this._schema = schema;
		this._tableName = tableName;
		this.tableSchema = tableSchema;
		this.indexDefinition = indexDefinition;
		if (isRegularIndex)
		{
			setOpenIconPath("TREE_CONN_INDEXES");
			setClosedIconPath("TREE_CONN_INDEXES");
		}
	}
	
	public ConnectionProfile getProfile()
	{
		return profile;
	}
	
	public Connection getConnection()
	{
		return _conn;
	}
	
	public String getDatabase()
	{
		// Reads the database from the profile, not the database value passed to the constructor.
		return profile.getDatabase();
	}
	
	public String getSchema()
	{
		return _schema;
	}
	
	public String getObjectName()
	{
		return _name;
	}
	
	public String getTableName()
	{
		return _tableName;
	}
	
	public String getTableSchema()
	{
		return tableSchema;
	}
	
    @Override
    public String toString()
    {
    	String friendlyName = profile.getSchemaDisplayName(_schema, _name);
    	// With showTableName set, the owning table is appended, e.g. an index on APP.ORDERS shows
    	// as its display name followed by " [APP.ORDERS]".
    	if (showTableName)
    		return friendlyName + " [" + tableSchema + "." + _tableName + "]";
    	else
    		return friendlyName;
    }
    
	@Override
	public void populate(ArrayList list)
	{
		String columns = null;
		// Columns stay null unless the descriptor has both parentheses; the text between the first
		// "(" and the last ")" is taken, so "X (A, B)" gives "A, B", and p2 > p1 rejects text like
		// ") (" where the close comes first.
		if ((indexDefinition != null) && indexDefinition.contains("(") && indexDefinition.contains(")"))
		{
			int p1 = indexDefinition.indexOf("(");
			int p2 = indexDefinition.lastIndexOf(")");
			
			if (p2 > p1)
				columns = indexDefinition.substring(p1 + 1, p2);
		}
		list.add(new DerbyIndexColumnsNode(profile, _conn, "", _schema, _tableName, _name, columns));
	}

	@Override
	public Object getObject()
	{
		IndexDefinition index = new IndexDefinition(_database, _schema, _name, false, 0, 0);
		// The owning table's schema is carried in displayName and the table in _tableName, next to
		// the index's own schema and name.
		index.displayName = tableSchema;
		index._tableName = _tableName;
		return DbObjectInfo2.create(true, "INDEX", index, profile, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener parent)
	{
		return initPopupSchemaMenus.buildIndexMenu(parent, true, false, DbaToolsDatabase.DERBY, false);
	}
}
