/*
 * Leaf tree node for one user-defined type. It stores the connection, catalog, schema and type
 * name, and labels itself through the profile's display rule. getObject wraps the names in a
 * SqlDataType and hands it to DbObjectInfo2. It extends BaseTreeNode rather than CachedListNode
 * and defines no populate.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

@SuppressWarnings("unused")
public final class GenUDTNode extends BaseTreeNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;
	private String _schema = null;
	private String _database = null;

	/**
	 * Unlike the sibling nodes, this constructor takes the schema after the type name.
	 */
	public GenUDTNode(final ConnectionProfile context, final Connection conn, final String dbname, final String name, String schemaName) {
		super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
		this.context = context;
		this._conn = conn;
		this._name = name;
		this._schema = schemaName;
		this._database = dbname;
	}


	@Override
	public String toString() {
		return context.getSchemaDisplayName(_schema, _name);
	}

	@Override
	public Object getObject() {
		// The three trailing fields are empty strings.
		SqlDataType dataType = new SqlDataType(_database, _schema, this._name, "", "", "");
		return DbObjectInfo2.create(true, "FUNCTION", dataType, context, _conn);
	}


    @Override
    public TableModel createTableModel() {
        return null;
    }
}
