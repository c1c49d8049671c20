/*
 * Lists the catalogs a JDBC connection reports and makes one GenCatalogNode per distinct,
 * profile-included name. Unnamed catalogs appear under a localized default label, and when nothing
 * survives, a single default catalog node is added, so populate never leaves the list empty.
 * toTitleCase also labels GenCatalogNode's schemas folder.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.CatalogsTableModel;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfoQuery;
import app.ui.Messages;

public final class GenCatalogsNode extends CachedListNode {

	/**
	 * Used both for catalogs the driver returns with a null or empty name and for the fallback
	 * node.
	 */
	private String defaultCatalogName = Messages.get("GenCatalogsNode.DefaultCatalogName", "<DEFAULT>");
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String catalogName = "";

	public GenCatalogsNode(ConnectionProfile context, Connection connection, String name) {
		super(name, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES");

		this.context = context;
		this._conn = connection;
		this.catalogName = name;
	}

	@Override
	public String toString() {
		return catalogName;
	}

	@Override
	public void populate(ArrayList children) {
		ResultSet _rs = null;
		String _StrCatalogName = "";
		HashMap _h = new HashMap();
		try {
			DatabaseMetaData dmd = _conn.getMetaData();
			_rs = dmd.getCatalogs();
		} catch (Exception _e) {
			_rs = null;
		}
		if (_rs != null) {

			try {
				while (_rs.next()) {
					boolean _includeCatalog = false;
					_StrCatalogName = _rs.getString(1);
					if ((_StrCatalogName == null)
							|| (_StrCatalogName.length() == 0)) {
						_StrCatalogName = defaultCatalogName;
					}
					_includeCatalog = context.isSchemaIncluded(_StrCatalogName);
					// The map holds names already added, so a catalog reported twice, or several
					// unnamed catalogs that all map to the default label, produce only one node.
					if ((_includeCatalog)
							&& (_h.get(_StrCatalogName) == null)) {
						_h.put(_StrCatalogName, _StrCatalogName);
						children.add(new GenCatalogNode(context, _conn, _StrCatalogName));
					}
				}
			} catch (SQLException _e) {
			} finally {
				try {
					_rs.close();
				}
				catch (SQLException _ignore) {
				}
			}
		}

		// Reached with no children when getCatalogs fails, returns no rows, or every name is
		// filtered out.
		if (children.size() == 0)
			children.add(new GenCatalogNode(context, _conn, defaultCatalogName));
	}

	// Upper-cases the first letter of each word and lower-cases the rest
	public static String toTitleCase(String str, boolean lowerRestOfWord) {
		// Input is trimmed first, and the letter after each space is upper-cased, so " schema
		// owner" gives "Schema Owner"; null returns null.
		if (null == str) {
			return null;
		}
		str = str.trim();
		StringBuilder res = new StringBuilder();

		boolean space = true;

		for (int i = 0; i < str.length(); i++) {
			if (space) {
				res.append(Character.toUpperCase(str.charAt(i)));
				space = false;
			} else {
				res.append(Character.toLowerCase(str.charAt(i)));
			}

			if (str.charAt(i) == ' ') {
				space = true;
			}
		}

		return res.toString();
	}

	@Override
	public TableModel createTableModel() {
		Object temp = null;
		ArrayList databases = DatabaseInfoQuery.listDatabases(context, this._conn);
		return new CatalogsTableModel(databases);
	}
}
