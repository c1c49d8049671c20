/*
 * Tree node for one stored procedure, named by the catalog, schema and procedure name that
 * GenProceduresNode passes in. Expanding it adds a single GenParametersNode built from the same
 * connection and names. getObject wraps those names in a StoredProcedure description and hands it
 * to DbObjectInfo2 with the kind PROCEDURE.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

@SuppressWarnings("unused")
public final class GenProcedureNode extends CachedListNode {

  public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalogName = "";
	private String _schemaName = "";
	private String _procName = "";

	public GenProcedureNode(final ConnectionProfile context, final Connection conn, final String catalogName, final String schemaName,
			final String procName) {
		super(procName, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
		this.context = context;
		this._conn = conn;
		this._catalogName = catalogName;
		this._schemaName = schemaName;
		this._procName = procName;
	}

	@Override
	public String toString() {
		// The label comes from the profile's display rule for the schema and procedure name, not
		// from the bare name given to the superclass.
		return context.getSchemaDisplayName(_schemaName, _procName);
	}


	@Override
	public void populate(ArrayList list) {
			list.add(new GenParametersNode(context, this._conn, this._catalogName, this._schemaName, this._procName));
	}

	@Override
	public Object getObject() {
		// Only the three names are known here, so the remaining five fields are filled with empty
		// strings.
		StoredProcedure storedProcedure = new StoredProcedure(_catalogName, _schemaName, _procName, "", "",
				"", "", "");
		return DbObjectInfo2.create(true, "PROCEDURE", storedProcedure, context, _conn);
	}



    @Override
    public TableModel createTableModel() {
        return null;
    }
}
