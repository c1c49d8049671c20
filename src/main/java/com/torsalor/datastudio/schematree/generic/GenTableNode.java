/*
 * Tree node for one table, holding the connection, catalog, schema and table name that its
 * children and its object description reuse. Expanding it adds column, index and primary-key
 * folders for the same table. getObject wraps the three names in a TableInfo2 and hands it to
 * DbObjectInfo2 with the kind TABLE. The getters return the stored values unchanged, including a
 * null schema when the parent schema node was "<DEFAULT>".
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class GenTableNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = "";
	private String _schema = "";
	private String _tableName = "";

	public GenTableNode(final ConnectionProfile context, Connection conn, final String dbname, final String schemaName, String tableName) {
		super(tableName, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
		this.context = context;
		this._conn = conn;

		this._catalog = dbname;
		this._schema = schemaName;
		this._tableName = tableName;

	}

	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return this._conn;
	}

	public String getDatabase() {
		return _catalog;
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _tableName;
	}
	

	@Override
	public String toString() {
		// The label applies the profile's display rule to the schema and table, while the
		// superclass receives the bare table name.
		return context.getSchemaDisplayName(_schema, _tableName);
	}

	@Override
	public void populate(ArrayList list) {
		list.add(new GenColumnsNode(context, this._conn, this._catalog, this._schema, this._tableName, true));
		list.add(new GenIndexesNode(context, this._conn, this._catalog, this._schema, this._tableName));
		list.add(new GenPrimaryKeysNode(context, this._conn, this._catalog, this._schema, this._tableName));
		list.add(new GenColumnsNode(context, this._conn, this._catalog, this._schema, this._tableName, true));
	}

	@Override
	public Object getObject() {

		// The catalog and schema go in exactly as stored, with no "<DEFAULT>" translation at this
		// point.
		TableInfo2 table = new TableInfo2(this._catalog, _schema, this._tableName);
		return DbObjectInfo2.create(true, "TABLE", table, context, _conn);
	}

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
