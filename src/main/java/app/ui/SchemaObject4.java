/*
 * Abstract base for schema objects, carrying a table list and create and update timestamps, plus
 * static helpers that build quoted names per database type. buildFullName calls buildQualifiedName
 * for the schema and object part, then may prefix a database part; wrap does the quoting in both.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public abstract class SchemaObject4 implements Cloneable {
	public ArrayList tables = null;
	public Timestamp createTime = null;
	public Timestamp updateTime = null;

	// Encloses the name between the two qualifier strings, or returns it as is when there is no opening qualifier.
	public static String wrap(String qualifier1, String qualifier2, String objName) {
		String qualifiedName = "";
		if (qualifier1 == null) {
			qualifiedName = objName;
		} else {
			qualifiedName = qualifier1 + objName + qualifier2;
		}
		return qualifiedName;
	}

	public static String buildQualifiedName(ConnectionProfile cp, boolean quoted, String qualifier1, String qualifier2, String schemaName, String objName) {
		String qualifiedName = "";
		// With quoting, a non-empty schema and qualifiers [ and ], a profile of none of the named
		// types gives [dbo].[t] for schema dbo and object t, or dbo.t without qualifier1. MySQL
		// never keeps the schema here, and Postgres keeps it only with qualifiers and when
		// isPostgresVersion(4, VERSION_7_3) holds.
		if (quoted && schemaName != null && schemaName.length() != 0) {
			if (qualifier1 == null) {
				if (cp.isMySql()) {
					qualifiedName = objName;
				} else if (cp.isPostgres()) {
					qualifiedName = objName;
				} else {
					qualifiedName = schemaName + "." + objName;
				}
			} else if (cp.isMySql()) {
				qualifiedName = wrap(qualifier1, qualifier2, objName);
			} else if (cp.isPostgres()) {
				if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
					qualifiedName = wrap(qualifier1, qualifier2, schemaName) + "." + wrap(qualifier1, qualifier2, objName);
				} else {
					qualifiedName = wrap(qualifier1, qualifier2, objName);
				}
			} else if (cp.isInformix()) {
				// Informix quotes only the schema; wrap with empty strings leaves the object name
				// bare.
				qualifiedName = wrap(qualifier1, qualifier2, schemaName) + "." + wrap("", "", objName);
			} else {
				qualifiedName = wrap(qualifier1, qualifier2, schemaName) + "." + wrap(qualifier1, qualifier2, objName);
			}
		} else if (qualifier1 == null) {
			qualifiedName = objName;
		} else if (cp.isInformix()) {
			qualifiedName = wrap("", "", objName);
		} else {
			qualifiedName = wrap(qualifier1, qualifier2, objName);
		}
		return qualifiedName;
	}

	public static String buildFullName(ConnectionProfile cp, boolean fullyQualified, boolean quoted, String qualifier1, String qualifier2, String dbName, String schemaName, String objName) {
		String fullQualifiedName = buildQualifiedName(cp, quoted, qualifier1, qualifier2, schemaName, objName);
		// Oracle, DB2 LUW, DB2 iSeries, Postgres and Derby never get a database prefix. Unquoted
		// with null qualifier1, database sales and object t give sales..t; quoted with [ and ] and
		// schema dbo they give [sales].[dbo].[t].
		if (fullyQualified && !cp.isOracle() && !cp.isDb2Luw() && !cp.isDb2iSeries() && !cp.isPostgres() && !cp.isDerby()) {
			// Without a schema part the database is joined with "..", leaving the schema slot empty
			String separator = quoted ? "." : "..";
			if (cp.isMySql()) {
				separator = ".";
			}
			if (qualifier1 == null) {
				fullQualifiedName = dbName + separator + fullQualifiedName;
			} else if (cp.isInformix()) {
				fullQualifiedName = wrap(qualifier1, qualifier2, dbName) + ":" + fullQualifiedName;
			} else {
				fullQualifiedName = wrap(qualifier1, qualifier2, dbName) + separator + fullQualifiedName;
			}
		}
		return fullQualifiedName;
	}

	public abstract String getName();

	public abstract String getQualifier();

	public abstract String getDisplayName();
}
