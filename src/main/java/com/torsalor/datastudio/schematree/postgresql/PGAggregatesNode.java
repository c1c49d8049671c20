/*
 * Folder node that lists the aggregates of one PostgreSQL database. getQuery picks catalog SQL by
 * the profile's version check. mapRow turns each row's first column into a PGAggregateNode once
 * the profile's name filter passes it. createTableModel gets the aggregate list on its own through
 * RoutineFinder and gives it to AggregatesTableModel.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.AggregatesTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.RoutineFinder;

public final class PGAggregatesNode
extends SchemaFolderList {

	public static final String NAME = SchemaStrings.aggregates;
	private String _database;

	public PGAggregatesNode(
			final ConnectionProfile context,
			final Connection connection,
			final String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, connection, database);
		_database = database;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// When isPostgresVersion(4, VERSION_7_3) holds, the query reads aggfnoid from pg_catalog.
		// Otherwise it reads aggname from the unqualified PG_AGGREGATE table.
		if (connProps.isPostgresVersion(4,ConnectionProfile.VERSION_7_3)) {
			return "SELECT aggfnoid FROM pg_catalog.PG_AGGREGATE";
		} else {
			return "SELECT aggname FROM PG_AGGREGATE";
		}
	}

	@Override
	public BaseTreeNode mapRow(final ResultSet rs) {
		String name;
		try {
			name = rs.getString(1);
		} catch (Exception e) {
			name = null;
		}
		// Both a read exception and a null first column yield null, so that row gets no child
		// node. A name that isFilteredIn rejects under the aggregates folder name also yields
		// null.
		if (name == null) return null;
		if (!connProps.isFilteredIn(NAME, "", name))
			return null;
		return new PGAggregateNode(connProps, sqlConnection, _database, name);
	}

	@Override
	public TableModel createTableModel() {
		ArrayList data = null;
		data = RoutineFinder.listAggregates(connProps, sqlConnection, _database);
		return new AggregatesTableModel(data);
	}

}
