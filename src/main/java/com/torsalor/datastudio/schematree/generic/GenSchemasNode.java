/*
 * Tree folder that lists the schemas of one catalog. populate reads schema names from JDBC
 * metadata, maps null or empty names to "<DEFAULT>", and skips names the profile excludes or that
 * were already seen. It adds a GenSchemaNode for each remaining name. When the list is still empty
 * afterwards, one "<DEFAULT>" schema node is added, and createTableModel lists schemas through
 * SchemaTableLister instead.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaTableLister;
import app.ui.SchemaTableModel;

public final class GenSchemasNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String schemaName = "";
	private String _catalogName = "";

	public GenSchemasNode(final ConnectionProfile context, final Connection conn, final String dbname, final String schemaName) {
		super(schemaName, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS");
		this.context = context;
		this._conn = conn;
		this._catalogName = dbname;
		this.schemaName = schemaName;
	}

	@Override
	public String toString() {
		return schemaName;
	}

	@Override
	public void populate(ArrayList list) {

		ResultSet schemalist = null;
		// Records the names already added, so a schema reported twice, or several blank names all
		// mapped to "<DEFAULT>", yields only one node.
		HashMap schemas = new HashMap();
		try {
			schemalist = _conn.getMetaData().getSchemas();
		} catch (Exception ex) {
			schemalist = null;
		}
		if (schemalist != null) {
			try {
				while (schemalist.next()) {
					String schema = schemalist.getString(1);
					if (schema == null || schema.length() == 0) {
						schema = "<DEFAULT>";
					}
					if (context.isSchemaIncluded(schema) && schemas.get(schema) == null) {
						schemas.put(schema, schema);
						list.add(new GenSchemaNode(context, _conn, _catalogName, schema));
					}
				}

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					schemalist.close();
				} catch (SQLException e) {
				}
			}
		}

		// The fallback runs when the list is still empty, which covers both a failed schema query
		// and a filter that excluded every schema.
		if (list.size() == 0)
			list.add(new GenSchemaNode(context, _conn, _catalogName, "<DEFAULT>"));
	}
    

    @Override
    public TableModel createTableModel() {
    			boolean cache = false;
    			ArrayList schemas  = SchemaTableLister.listSchemas(context, _conn, _catalogName, cache);
    			return new SchemaTableModel(schemas);
    	}
}
