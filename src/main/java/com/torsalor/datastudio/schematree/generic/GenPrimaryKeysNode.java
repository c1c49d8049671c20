/*
 * Tree folder node that lists one table's primary-key columns. populate asks the connection's JDBC
 * metadata for the key rows of the stored catalog, schema and table, then adds one GenKeyNode per
 * row, labelled with the key name, a dot and the column name. An SQLException from the metadata
 * lookup leaves the folder empty. One raised while iterating keeps the nodes already added, and
 * the result set is closed in both cases.
 */
package com.torsalor.datastudio.schematree.generic;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class GenPrimaryKeysNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = "";
	private String _schema = "";
	private String _tableName = "";

	public GenPrimaryKeysNode(final ConnectionProfile context, Connection conn, String catalog, String schema, String tableName) {
		super(SchemaStrings.primaryKeys, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.context = context;
		this._conn = conn;

		this._tableName = tableName;
		this._catalog = catalog;
		this._schema = schema;
	}

	@Override
	public String toString() {
		return SchemaStrings.primaryKeys;
	}

	@Override
	public void populate(ArrayList list) {

		ResultSet primaryKeys = null;

		try {
			DatabaseMetaData meta = _conn.getMetaData();
			String catalog = this._catalog;
			String schema = this._schema;
			// "<DEFAULT>" means no catalog/schema restriction
			if (catalog != null && catalog.equals("<DEFAULT>"))
				catalog = null;
			if (schema != null && schema.equals("<DEFAULT>"))
				schema = null;
			// With both names mapped to null, getPrimaryKeys does not narrow the search by catalog
			// or schema.
			primaryKeys = meta.getPrimaryKeys(catalog, schema, _tableName);
		} catch (SQLException se) {
			primaryKeys = null;
		}

		if (primaryKeys != null) {
			try {
				while (primaryKeys.next()) {
					// column 4 is COLUMN_NAME, column 6 is PK_NAME
					String column = primaryKeys.getString(4);
					String keyname = primaryKeys.getString(6);
					// Example: key PK_ORDERS on column ID gives the label PK_ORDERS.ID. A row with
					// a null PK_NAME gives null.ID, because string concatenation turns null into
					// that text.
					list.add(new GenKeyNode(context, keyname + "." + column));

				}
			} catch (SQLException e) {
			} finally {
				try {
					primaryKeys.close();
				} catch (SQLException e) {
				}
			}
		}
	}

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
