/*
 * Queries Oracle's collection type catalog view for nested table types and turns each row into a
 * UserDefinedType. Both public methods share one query builder. It adds owner and name filters
 * only for non-null arguments and binds them in the same order. Errors are logged, not thrown, so
 * callers always get a list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads Oracle nested table types (CREATE TYPE ... AS TABLE OF) into UserDefinedType, the way
 * OracleArrayTypeQuery reads the varrays. The element type's owner, name, length, precision and
 * scale go to sourceText, headerText, ownerName, tablespaceName and storageClause, where
 * SqlTypeScripts reads them, and a REF element sets isSystem.
 */
public class CollectionTypeQuery {

	/**
	 * Lists the table types of the owner, or of all owners when owner is null; DBA views are used
	 * when the profile sets property.usedba. Other databases give an empty list.
	 */
	public static ArrayList<UserDefinedType> listCollectionTypes(ConnectionProfile profile, Connection connection, String database, String owner) {
		return queryCollectionTypes(profile, connection, database, owner, null);
	}

	/**
	 * Returns the first match, or null when nothing matches or the query fails.
	 */
	public static UserDefinedType findCollectionType(ConnectionProfile profile, Connection connection, String database, String owner, String typeName) {
		ArrayList<UserDefinedType> result = queryCollectionTypes(profile, connection, database, owner, typeName);
		return result.isEmpty() ? null : result.get(0);
	}

	private static ArrayList<UserDefinedType> queryCollectionTypes(ConnectionProfile profile, Connection connection, String database, String schema, String typeName) {
		ArrayList<UserDefinedType> types = new ArrayList<UserDefinedType>();
		// Non-Oracle profiles return before any SQL is built or run.
		if (!profile.isOracle()) {
			return types;
		}

		// Only the fixed prefix DBA or ALL is put into the SQL text; owner and name go in as bound
		// parameters.
		String dialect = profile.getPropertyBool("property.usedba", false) ? "DBA" : "ALL";
		String query = "SELECT OWNER, TYPE_NAME, ELEM_TYPE_OWNER, ELEM_TYPE_NAME, LENGTH, PRECISION, SCALE, ELEM_TYPE_MOD " +
				"FROM SYS." + dialect + "_COLL_TYPES WHERE COLL_TYPE = 'TABLE' ";
		// A null owner or name leaves that filter off.
		if (schema != null)
			query += "AND OWNER = ? ";
		if (typeName != null)
			query += "AND TYPE_NAME = ? ";

		PreparedStatement statement = null;
		ResultSet r = null;
		try {
			statement = connection.prepareStatement(query);
			// Parameters are numbered in the order their clauses were appended, owner before name,
			// so the two blocks must stay in step.
			int param = 1;
			if (schema != null)
				statement.setString(param++, schema);
			if (typeName != null)
				statement.setString(param++, typeName);

			profile.useDatabase(connection, database);
			r = statement.executeQuery();
			while (r.next()) {
				UserDefinedType type = new UserDefinedType(database, r.getString(1), r.getString(2));
				type.sourceText = r.getString(3);
				type.headerText = r.getString(4);
				type.ownerName = r.getString(5);
				type.tablespaceName = r.getString(6);
				type.storageClause = r.getString(7);
				// Any element modifier other than REF, null included, leaves isSystem false.
				type.isSystem = "REF".equals(r.getString(8));
				types.add(type);
			}
		} catch (SQLException e) {
			// After an error the rows read so far are still returned.
			ErrorLog.logError(e);
		} finally {
			// Both are closed whether or not the query worked; either may still be null if
			// preparing failed.
			GuiUtils.close(r);
			GuiUtils.close(statement);
		}
		return types;
	}
}
