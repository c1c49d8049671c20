/*
 * Leaf tree node for one SQL Server default object, keeping the profile, connection, database,
 * schema and name it was created with. toString asks the profile for a display name and falls back
 * to its own formatting. getObject wraps the object as a "DEFAULT" DbObjectInfo2, and
 * createPopupMenu returns the default-object menu.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DatabaseObject2;
import app.ui.DbObjectInfo2;

public class MSDefaultNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	private String _schema = null;
	
	public MSDefaultNode(ConnectionProfile context, Connection conn, String database, String schema, String name) {
		super(name, "TREE_CONN_DEFAULTS", "TREE_CONN_DEFAULTS");
		this.context = context;
		_conn = conn;
		_name = name;
		_database = database;
		_schema = schema;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}
	
    public ConnectionProfile getContext() {
        return context;
    }
	
	public Connection getConnection() {
		return _conn;
	}
	
	public String getDatabase() {
		return _database;
	}
	
	public String getSchema() {
		return _schema;
	}
	
	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		// formatDisplayName may return null, and only then is the fallback below used.
		String s = context.formatDisplayName(_schema, _name, true);
		if (s == null) {
			// When the version check passes, the bare name is shown; otherwise schema and name are
			// joined, so schema "dbo" and name "df_zero" give "dbo.df_zero". A null schema shows
			// as "null.df_zero".
			if (context.isSqlServerVersion(5, ConnectionProfile.VERSION_8_0_B)) {
				return _name;
			} else {
				return _schema + "." + _name;
			}
		} else {
			return s;
		}
	}

	@Override
	public Object getObject() {
		// The fourth argument is left empty; database, schema and name come from the constructor.
		DatabaseObject2 db = new DatabaseObject2(_database, _schema, _name, "");
		return DbObjectInfo2.create(true, "DEFAULT", db, context, _conn);
    }
    
    @Override
    public TableModel createTableModel() {
    	return null;
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildDefaultMenu(sg, true, DbaToolsDatabase.SQLSERVER);
    }

}
