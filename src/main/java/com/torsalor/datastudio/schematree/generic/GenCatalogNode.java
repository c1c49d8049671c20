/*
 * Represents one catalog in the generic JDBC tree and expands into a single schemas folder. The
 * folder's title follows the driver's own schema term when it reports one.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.Messages;

public final class GenCatalogNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = "";
	private String _catalogName = "";

	public GenCatalogNode(ConnectionProfile context, Connection _conn,
			String catalog) {
		super(catalog, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");

		this.context = context;
		this._conn = _conn;
		// the placeholder name stands for "no catalog"
		if (catalog.equals("<DEFAULT>"))
			this._catalogName = null;
		else {
			this._catalogName = catalog;
		}

		this._name = catalog;
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public void populate(ArrayList children) {
		Object _rs = null;
		String schemasTitle = "";
		String schematerm;
		try {
			schematerm = _conn.getMetaData().getSchemaTerm();
		} 
		catch (SQLException _e) {
			schematerm = null;
		}
		// For a driver whose schema term is "schema", the title becomes "Schema". A null, empty or
		// failing term falls back to the localized "Schemas" label.
		if ((schematerm != null) && (schematerm.length() != 0))
			schemasTitle = GenCatalogsNode.toTitleCase(schematerm, true);
		else
			schemasTitle = Messages.get("GenCatalogNode.childSchemas", "Schemas");

		// The catalog passed down is null for the placeholder name, so the schemas folder sees no
		// catalog.
		children.add(new GenSchemasNode(context, _conn, _catalogName, schemasTitle));
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
