/*
 * Looks up Oracle VARRAY collection types with their element details, status and timestamps, and
 * wraps each one as an ArrayTypeInfo. Both public methods choose the DBA_ or ALL_ dictionary views
 * from the profile's usedba property and then call queryArrayTypes, which builds the SQL with
 * optional owner and type-name filters. Non-Oracle profiles get an empty list, and SQL errors are
 * logged, leaving whatever rows were read before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class OracleArrayTypeQuery extends ManagerHolder {
	
	public static ArrayList findArrayTypes(ConnectionProfile profile, Connection connection, String database, String owner) {

		boolean dbaMode = false;
		// DBA views are used only when the profile is Oracle and its usedba property is true; the
		// default is false.
		if (profile.isOracle() && profile.getPropertyBool("property.usedba", false)) {
			dbaMode = true;
		}
	
		return queryArrayTypes(profile, connection, database,owner,null,dbaMode);
	}
	
	public static ArrayTypeInfo findArrayType(ConnectionProfile profile, Connection connection, String database, String owner, String arrayName) {

		boolean dbaMode = false;
		if (profile.isOracle() && profile.getPropertyBool("property.usedba", false)) {
			dbaMode = true;
		}
	
		ArrayList result = queryArrayTypes(profile, connection, database,owner,arrayName,dbaMode);
		
		// Only the first row is returned; an empty result gives null.
		if(result != null && result.size() != 0)
			return (ArrayTypeInfo) result.get(0);
		
			return null;
	}
	
	private static ArrayList queryArrayTypes(ConnectionProfile profile, Connection connection, String database, String schema, String array, boolean dbaMode) {

		ArrayList arrayArray = new ArrayList();
		
		// DB2 LUW and SQL Server get the empty list at once, as do all the other dialect branches
		// below.
		if (profile.isDb2Luw() || profile.isSqlServer())
			return arrayArray;

		if (profile.isOracle()) {

			String prefix = "";
			String dialect = "ALL";

			// With dbaMode the query reads SYS.DBA_COLL_TYPES and DBA_OBJECTS, otherwise
			// SYS.ALL_COLL_TYPES and ALL_OBJECTS.
			if (dbaMode) {
				dialect = "DBA";
			}

			PreparedStatement statement = null;
			ResultSet r = null;
			try {
				String query = "SELECT T.OWNER, T.TYPE_NAME, T.COLL_TYPE, T.UPPER_BOUND, T.ELEM_TYPE_NAME, " + 
							   "T.LENGTH, T.PRECISION, T.SCALE, T.ELEM_TYPE_OWNER, T.ELEM_TYPE_MOD, O.STATUS, O.CREATED, O.LAST_DDL_TIME " +
						"FROM SYS." + dialect + "_COLL_TYPES T, " + dialect + "_OBJECTS O " +
						"WHERE T.COLL_TYPE = 'VARYING ARRAY' AND O.OWNER = T.OWNER AND O.OBJECT_NAME = T.TYPE_NAME ";;
				
				// A null argument drops its clause, and the binding below skips the matching
				// value; for example owner alone adds one placeholder, bound at index 1.
				if(schema != null && array != null)
					query += "AND T.OWNER = ? AND T.TYPE_NAME = ? ";
				else if(schema != null)
					query += "AND T.OWNER = ? ";
				else if(array != null)
					query += "AND T.TYPE_NAME = ? ";

				statement = connection.prepareStatement(query);
				// Bind the owner first, then the type name, matching the placeholders above.
				int param = 1;
				if(schema != null)
					statement.setString(param++, schema);
				if(array != null)
					statement.setString(param++, array);

				// The target database is selected after the statement is prepared but before it
				// runs.
				profile.useDatabase(connection, database);
				r = statement.executeQuery();
				
				while (r.next()) {
					String owner = r.getString(1);
					String type = r.getString(2);
					// Column 3, the collection type, is not read because the WHERE clause fixes
					// it.
					String size = r.getString(4);
					String elementtype = r.getString(5);
					String length = r.getString(6);
					String precision = r.getString(7);
					String scale = r.getString(8);
					String elementowner = r.getString(9);
					String elementmod = r.getString(10);
					String status = r.getString(11);
					Timestamp created = r.getTimestamp(12);
					Timestamp modified = r.getTimestamp(13);
					
					ArrayTypeInfo ti = new ArrayTypeInfo(database, owner, type);
					ti.arraySize = size;
					ti.elementType = elementtype;
					ti.dataLength = length;
					ti.dataPrecision = precision;
					ti.dataScale = scale;
					ti.elementSchema = elementowner;
					// An element modifier of REF sets nullable; any other value, including null,
					// clears it.
					ti.nullable = (elementmod != null && elementmod.equals("REF") ? true : false);
					ti.status = status;
					ti.createTime = created;
					ti.updateTime = modified;
					
					arrayArray.add(ti);
				}
				
			} catch (SQLException e) {

				// Errors are logged, not thrown, so callers cannot tell a failed query from an
				// empty result.
				manager.logError(e);

			} finally {

				// Result set and statement are closed whether or not the query succeeded.
				GuiUtils.close(r);
				GuiUtils.close(statement);
			}

			return arrayArray;

		} else if (profile.isSybaseAse()) {
			
		} else if (profile.isSybaseAnywhere()) {
			
		} else if (profile.isSybaseIq()) {
			
		} else if (profile.isInformix()) {
			
		} else if (profile.isMySql()) {
			
		} else if (profile.isPostgres()) {
			
		} else if (profile.isGenericConnection()) {
		
		}
		
		return arrayArray;
	}
}
