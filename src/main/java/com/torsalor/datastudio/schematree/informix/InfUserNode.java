/*
 * Represents one Informix database user in the schema tree, as created by InfUsersNode. It holds
 * the connection, the database, a schema value and the user name. When the object is requested, it
 * wraps them in a UserObject of type "DATABASE_USER". It has no children or table model.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.UserObject;

public class InfUserNode extends BaseTreeNode {
	public final ConnectionProfile context; 
	private Connection _conn;
	private String _name;
  private String _database;
  /**
   * InfUsersNode passes an empty string here.
   */
  private String _schema;

	public InfUserNode(ConnectionProfile context, Connection conn, String database,
			String schema, String name) {
		super(name, "TREE_CONN_USERS", "TREE_CONN_USERS");
		this.context = context;
    this._database = database;
    this._schema = schema;
		this._name = name;
    this._conn = conn;
	}

  public ConnectionProfile getContext() { return context; }

  public Connection getConnection() { return _conn; }

  public String getDatabase() { return _database; }

  public String getSchema() { return _schema; }

  public String getObjectName() { return _name; }


  @Override
	public String toString() {
		// The label is the bare user name and does not go through the profile's schema display
		// formatting used by table and view nodes.
		return _name;
	}

	@Override
	public Object getObject() {
		return DbObjectInfo2.create(true, "DATABASE_USER",
				new UserObject(_database, _schema, _name),
				context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaMenus.buildUserMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
