/*
 * Tree folder listing the tables of one table type, or of every type, in one catalog and schema.
 * The constructor turns the type name into a getTables type filter and a title-cased label.
 * populate lists matching table names from JDBC metadata and adds a GenTableNode for each one the
 * profile's filter accepts under that label. createTableModel builds the tabular view through
 * SchemaTableLister, passing the raw type and using "<DEFAULT>" for a null catalog or schema.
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
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.TablesTableModel;

public final class GenTablesNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = "";
	private String _catalog = "";
	private String _schema = "";
	private String tableType = "";
	/**
	 * A single-element type filter for getTables. It is set to null for the generic folder, which
	 * JDBC treats as no type restriction.
	 */
	private String[] tableTypes = new String[1];

	public GenTablesNode(final ConnectionProfile context, final Connection conn, final String dbname, final String schemaName, final String name) {
		super(name, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.context = context;
		this._conn = conn;
		// The raw type is kept for createTableModel. Example: the name "VIEW" gives tableTypes
		// {"VIEW"}, while null or the generic tables name in any letter case gives tableTypes
		// null.
		this.tableType = name;
		// the generic "tables" folder lists every table type
		if (name == null || name.equalsIgnoreCase(SchemaStrings.tables))
			this.tableTypes = null;
		else
			this.tableTypes[0] = name;
		this._catalog = dbname;
		this._schema = schemaName;
		// This label is also the filter key in populate, so tables are filtered under the
		// converted name rather than the raw type.
		this._name = GenCatalogsNode.toTitleCase(name, true);
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public void populate(ArrayList list) {

		ResultSet tables = null;

		try {
			DatabaseMetaData meta = _conn.getMetaData();
			String catalog = _catalog;
			String schema = _schema;
			// "<DEFAULT>" means no catalog/schema restriction
			if (catalog != null && catalog.equals("<DEFAULT>"))
				catalog = null;
			if (schema != null && schema.equals("<DEFAULT>"))
				schema = null;
			tables = meta.getTables(catalog, schema, "%", tableTypes);

		} catch (Exception e) {
			e.printStackTrace();
			tables = null;
		}

		if (tables != null) {
			try {
				while (tables.next()) {
					// Column 3 of the getTables result is TABLE_NAME.
					String table = tables.getString(3);
					if (context.isFilteredIn(_name, _schema, table))
						list.add(new GenTableNode(context, _conn, _catalog, _schema, table));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					tables.close();
				} catch (SQLException e) {
				}
			}
		}
	}

    @Override
    public TableModel createTableModel() {
        String catName = null;

        if (_catalog == null)
            catName = "<DEFAULT>";
        else
            catName = _catalog;

        String schma = null;
        if (_schema == null)
            schma = "<DEFAULT>";
        else
            schma = _schema;

        // The raw tableType is passed here, not the title-cased label or the type array.
        SchemaGroup group = SchemaTableLister.listTablesOfType(context, _conn, catName, schma, true, false, tableType);
        ArrayList tables = new ArrayList(group.getTables());

        return new TablesTableModel(tables);
    }

}
