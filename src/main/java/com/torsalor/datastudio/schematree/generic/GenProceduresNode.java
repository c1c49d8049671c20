/*
 * Tree folder listing the stored procedures of one catalog and schema. populate reads procedure
 * names from JDBC metadata and keeps those the connection profile's filter accepts for this folder
 * name. It adds a GenProcedureNode for each, while createTableModel builds its tabular view
 * through ProcedureQueries instead. The two paths translate the "<DEFAULT>" marker in opposite
 * directions: populate turns it into null for the metadata call, and createTableModel turns null
 * into it.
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
import app.ui.ProcedureQueries;
import app.ui.GenProceduresModel;

public final class GenProceduresNode extends CachedListNode {

	/**
	 * GenSchemaNode checks this name against the profile before adding the folder, and populate
	 * uses it as the filter key.
	 */
	public static final String NAME = SchemaStrings.procedures;


  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalogName = "";
	private String _schemaName = "";

	public GenProceduresNode(final ConnectionProfile context, final Connection conn, final String catalogName, final String schemaName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.context = context;
		this._conn = conn;
		this._schemaName = schemaName;
		this._catalogName = catalogName;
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
			// The "%" pattern matches every procedure name. Any exception here, not only
			// SQLException, leaves the folder empty.
			procedures = meta.getProcedures(catalog, schema, "%");
		} catch (Exception e) {
			procedures = null;
		}

		if (procedures != null) {
			try {
				while (procedures.next()) {
					// Column 3 of the getProcedures result is PROCEDURE_NAME.
					String procedure_name = procedures.getString(3);

					if (context.isFilteredIn(NAME, this._schemaName, procedure_name))
						list.add(new GenProcedureNode(context, _conn, _catalogName, _schemaName, procedure_name));
				}
			} catch (SQLException e) {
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
    		
			 ArrayList procs  = ProcedureQueries.listProcedures(context, _conn, catName, schma);
			 return new GenProceduresModel(procs);
    	}
}
