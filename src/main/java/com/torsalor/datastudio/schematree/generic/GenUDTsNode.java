/*
 * Tree folder listing the user-defined types of one catalog and schema. populate asks JDBC
 * metadata for all types matching the "%" name pattern, keeps those the profile's filter accepts,
 * and adds a GenUDTNode for each. createTableModel gets its rows from DataTypeQuery, with a null
 * catalog or schema replaced by "<DEFAULT>". GenSchemaNode adds this folder only when the profile
 * includes NAME.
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
import app.ui.DataTypeQuery;
import app.ui.UdtTableModel;

@SuppressWarnings("unused")
public final class GenUDTsNode extends CachedListNode {

	public static final String NAME = SchemaStrings.userDefinedTypes;

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalogName = "";
	private String _schemaName = "";


	public GenUDTsNode(final ConnectionProfile context, final Connection conn, final String catalogName, final String schemaName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.context = context;
		this._conn = conn;
		this._catalogName = catalogName;
		this._schemaName = schemaName;
	}


	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public void populate(ArrayList list) {

		ResultSet procedures = null;

		try {
			DatabaseMetaData meta = _conn.getMetaData();
			String catalog = this._catalogName;
			String schema = this._schemaName;
			// "<DEFAULT>" means no catalog/schema restriction
			if (catalog != null && catalog.equals("<DEFAULT>"))
				catalog = null;
			if (schema != null && schema.equals("<DEFAULT>"))
				schema = null;
			// A null types argument asks for every kind of UDT. Any exception here, not only
			// SQLException, leaves the folder empty.
			procedures = meta.getUDTs(catalog, schema, "%", null);
		} catch (Exception e) {
			procedures = null;
		}

		if (procedures != null) {
			try {
				while (procedures.next()) {
					// Each child uses the schema reported on its own row (column 2, TYPE_SCHEM)
					// rather than this folder's schema. This matters when the folder's schema is
					// null and types from several schemas come back. Column 3 is TYPE_NAME.
					final String schema = procedures.getString(2);
					final String procedure_name = procedures.getString(3);

					if (context.isFilteredIn(NAME, schema, procedure_name))
						list.add(new GenUDTNode(context, _conn, _catalogName, procedure_name, schema));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					procedures.close();
				} catch (SQLException e) {
				}
			}
		}
	}
    	
    @Override
    public TableModel createTableModel() {
		String catName = null;
		
			if (_catalogName == null)
				catName = "<DEFAULT>";
			else
				catName = _catalogName;

			String schma = null;
			if (_schemaName == null)
				schma = "<DEFAULT>";
			else
				schma = _schemaName;
		
			 ArrayList types  = DataTypeQuery.listTypes(context, _conn, catName, schma);
			 return new UdtTableModel(types);
	}
}
