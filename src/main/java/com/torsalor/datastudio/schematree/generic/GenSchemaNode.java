/*
 * Tree node for one schema. Its children are one folder per table type the driver reports, plus a
 * procedures folder and a user-defined-types folder, each added only if the connection profile
 * includes it. The schema name "<DEFAULT>" is stored as null so the child nodes query without a
 * schema restriction, while the raw name is kept for the label. Every child receives the same
 * connection, catalog and schema.
 */
package com.torsalor.datastudio.schematree.generic;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class GenSchemaNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalogName = "";
	private String _schemaName = "";
	private String _name = "";

	public GenSchemaNode(final ConnectionProfile context, final Connection conn, final String dbname, final String name) {
		super(name, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
		this.context = context;
		this._conn = conn;
		this._catalogName = dbname;

		// Example: the name "<DEFAULT>" gives a null _schemaName with the label "<DEFAULT>", and
		// the name "sales" gives "sales" for both. The name must be non-null, since equals is
		// called on it.
		if (name.equals("<DEFAULT>"))
			this._schemaName = null;
		else
			this._schemaName = name;

		this._name = name;

	}

	@Override
	public String toString() {
		return _name;
	}

	public String getObjectName() {
		return _name;
	}
	

	@Override
	public void populate(ArrayList list) {

		ResultSet tabletypes = null;
		try {
			tabletypes = _conn.getMetaData().getTableTypes();
		} catch (Exception ex) {
			tabletypes = null;
		}
		if (tabletypes != null) {            
			try {
				while (tabletypes.next()) {
					String type = tabletypes.getString(1);
					// the filter checks the display name, the node gets the raw table type
					String title = GenCatalogsNode.toTitleCase(type, true);
					if (context.isObjectIncluded(title)) {
						GenTablesNode node = new GenTablesNode(context, _conn, _catalogName, _schemaName, type);
						// Skips a folder the list already contains, as judged by the equals the
						// node type inherits.
						if (!list.contains(node))
							list.add(node);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					tabletypes.close();
				} catch (SQLException e) {
				}
			}
			
			// If the driver reported no types, or none passed the profile, fall back to a single
			// generic tables folder, which GenTablesNode treats as covering every type.
			if (list.size() == 0) {
				if (context.isObjectIncluded(SchemaStrings.tables))
					list.add(new GenTablesNode(context, _conn, _catalogName, _schemaName, SchemaStrings.tables));
			}

		} else {
			// The same fallback applies when the table-type query itself failed.
			if (context.isObjectIncluded(SchemaStrings.tables))
				list.add(new GenTablesNode(context, _conn, _catalogName, _schemaName, SchemaStrings.tables));
		}
		
		// FOLDER OF PROCEDURES
				if (context.isObjectIncluded(GenProceduresNode.NAME))
					list.add(new GenProceduresNode(context, _conn, _catalogName, _schemaName));

				// FOLDER OF USERDEFINEDTYPES
				if (context.isObjectIncluded(GenUDTsNode.NAME))
					list.add(new GenUDTsNode(context, _conn, _catalogName, _schemaName));
	
	}


    @Override
    public TableModel createTableModel() {
        return null;
    }

}
