package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Utility functions for reading database metadata (objects and object names).
 */
public class DbMetadata {

	/**
	 * Placeholder name used where no real catalog or schema name exists. It goes in when a generic
	 * connection reports no catalogs, and as the only schema for MySQL and generic connections.
	 * Callers compare against this constant, not a literal copy.
	 */
	public static final String DEFAULT_NAME = "<DEFAULT>";

	/**
	 * Returns null, not an empty list, for every profile, so callers must check for null before
	 * iterating.
	 */
	public static final ArrayList emptyList(ConnectionProfile currentProfile) {
		return null;
	}

	public static final ArrayList getDataTypesByName(String typeName, boolean listSortedByName) {
		// The type name is passed as the product name and no profile is given. Only the fixed
		// entries are returned; every version-gated type (SQL Server xml, Sybase ASE date, DB2
		// XML, Informix v9 types) needs a non-null profile and is left out.
		return getDataTypes(null, typeName, listSortedByName);
	}

	/**
	 * Builds a new list on each call. A product name matching no branch yields an empty list, and
	 * a null product name throws from equals(). When listSortedByName is true, a shorter
	 * upper-case set of mostly numeric and date/time types is returned. When false, a fuller
	 * per-product set is returned, in lower case for some products. Version checks apply only when
	 * currentProfile is non-null.
	 */
	public static final ArrayList getDataTypes(ConnectionProfile currentProfile, String dbProdName,
			boolean listSortedByName) {
		ArrayList tList = new ArrayList();

		// -------- BEGIN ORACLE --------
		if (dbProdName.equals("ORACLE9I") || dbProdName.equals("ORACLE8I")
				|| dbProdName.equals("ORACLE9I_OCI")
				|| dbProdName.equals("ORACLE8I_OCI")) {
			if (listSortedByName) {
				tList.add("DATE");
				tList.add("FLOAT");
				tList.add("LONG");
				tList.add("NUMBER");
				tList.add("TIMESTAMP");
			} else {
				tList.add("BFILE");
				tList.add("BLOB");
				tList.add("CHAR");
				tList.add("CLOB");
				tList.add("DATE");
				tList.add("FLOAT");
				tList.add("LONG");
				tList.add("NCHAR");
				tList.add("NCLOB");
				tList.add("NUMBER");
				tList.add("NVARCHAR2");
				tList.add("RAW");
				tList.add("ROWID");
				tList.add("TIMESTAMP");
				tList.add("VARCHAR");
				tList.add("VARCHAR2");
			}
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		else if (dbProdName.equals("MSSQLSERVER2000") ||
				dbProdName.equals("MSSQLSERVER7") ||
				dbProdName.equals("MSSQLSERVER2000_ODBC") ||
				dbProdName.equals("MSSQLSERVER7_ODBC")) {
			if (listSortedByName) {
				tList.add("INT");
				// BIGINT is added for the 2000 names only; both version 7 names skip it. The same
				// test guards bigint and sql_variant in the other branch.
				if (!(dbProdName.equals("MSSQLSERVER7") ||
						dbProdName.equals("MSSQLSERVER7_ODBC"))) {
					tList.add("BIGINT");
				}
				tList.add("DECIMAL");
				tList.add("FLOAT");
				tList.add("MONEY");
				tList.add("NUMERIC");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("SMALLMONEY");
				tList.add("TINYINT");
				tList.add("DATETIME");
				tList.add("SMALLDATETIME");
				tList.add("TIMESTAMP");
			} else {
				if (!(dbProdName.equals("MSSQLSERVER7") ||
						dbProdName.equals("MSSQLSERVER7_ODBC"))) {
					tList.add("bigint");
				}
				tList.add("binary");
				tList.add("bit");
				tList.add("char");
				tList.add("datetime");
				tList.add("decimal");
				tList.add("float");
				tList.add("image");
				tList.add("int");
				tList.add("money");
				tList.add("nchar");
				tList.add("ntext");
				tList.add("numeric");
				tList.add("nvarchar");
				tList.add("real");
				tList.add("smalldatetime");
				tList.add("smallint");
				tList.add("smallmoney");
				if (!(dbProdName.equals("MSSQLSERVER7") ||
						dbProdName.equals("MSSQLSERVER7_ODBC"))) {
					tList.add("sql_variant");
				}
				tList.add("text");
				tList.add("timestamp");
				tList.add("tinyint");
				tList.add("uniqueidentifier");
				tList.add("varbinary");
				tList.add("varchar");
				// xml is offered only when a profile is given and passes this version check. With
				// a null profile it is always omitted.
				if (currentProfile != null && currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					tList.add("xml");
				}
			}
		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (dbProdName.equals("SYBASEASE125")
				|| dbProdName.equals("SYBASEASE125_TDS55")) {
			if (listSortedByName) {
				tList.add("NUMERIC");
				tList.add("FLOAT");
				tList.add("DOUBLE PRECISION");
				tList.add("INT");
				tList.add("BIGINT");
				tList.add("MONEY");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("SMALLMONEY");
				tList.add("TINYINT");
				tList.add("DECIMAL");
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("SMALLDATETIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("bigint");
				tList.add("binary");
				tList.add("bit");
				tList.add("char");
				// date is offered only with a profile that passes this version check.
				if (currentProfile != null && currentProfile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5)) {
					tList.add("date");
				}
				tList.add("datetime");
				tList.add("decimal");
				tList.add("double precision");
				tList.add("float");
				tList.add("image");
				tList.add("int");
				tList.add("money");
				tList.add("nchar");
				tList.add("numeric");
				tList.add("nvarchar");
				tList.add("real");
				tList.add("smalldatetime");
				tList.add("smallint");
				tList.add("smallmoney");
				tList.add("sysname");
				tList.add("text");
				tList.add("timestamp");
				tList.add("tinyint");
				tList.add("unichar");
				tList.add("univarchar");
				tList.add("varbinary");
				tList.add("varchar");
			}
		}
		// -------- END SYBASE --------

		// -------- BEGIN SYBASE Anywhere --------
		else if (dbProdName.equals("SYBASEANYWHERE8") || dbProdName.equals("SYBASEIQ")) {
			if (listSortedByName) {
				tList.add("NUMERIC");
				tList.add("BIGINT");
				tList.add("DECIMAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("TINYINT");
				tList.add("INT");
				tList.add("INTEGER");
				tList.add("SMALLMONEY");
				tList.add("MONEY");
				tList.add("SMALLINT");
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("SMALLDATETIME");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("bigint");
				tList.add("binary");
				tList.add("bit");
				tList.add("char");
				tList.add("date");
				tList.add("datetime");
				tList.add("decimal");
				tList.add("double");
				tList.add("float");
				tList.add("image");
				tList.add("int");
				tList.add("integer");
				tList.add("long varchar");
				tList.add("money");
				tList.add("numeric");
				tList.add("smalldatetime");
				tList.add("smallint");
				tList.add("smallmoney");
				tList.add("sysname");
				tList.add("text");
				tList.add("time");
				tList.add("timestamp");
				tList.add("tinyint");
				tList.add("uniqueidentifier");
				tList.add("uniqueidentifierstr");
				tList.add("varbinary");
				tList.add("varchar");
			}
		}
		// -------- END SYBASE Anywhere --------

		// -------- BEGIN DB2 --------
		else if (dbProdName.equals("DB2UDB72") || dbProdName.equals("DB2UDB81")) {
			if (listSortedByName) {
				tList.add("BIGINT");
				tList.add("DECIMAL");
				tList.add("DOUBLE");
				tList.add("INTEGER");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("DATE");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("BIGINT");
				tList.add("BLOB");
				tList.add("CHARACTER");
				tList.add("CLOB");
				tList.add("DATE");
				tList.add("DECIMAL");
				tList.add("DOUBLE");
				tList.add("INTEGER");
				tList.add("LONG VARCHAR");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("TIME");
				tList.add("TIMESTAMP");
				tList.add("VARCHAR");
				// XML is offered only with a profile that passes this version check.
				if (currentProfile != null && currentProfile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
					tList.add("XML");
				}

			}
		}
		// -------- END DB2 --------

		// -------- BEGIN DB2 iSeries AS/400 --------
		else if (dbProdName.equals("DB2ISERIES")) {
			if (listSortedByName) {
				tList.add("BIGINT");
				tList.add("DECIMAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("INTEGER");
				tList.add("NUMERIC");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("DATE");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("BINARY");
				tList.add("BIGINT");
				tList.add("BLOB");
				tList.add("CHARACTER");
				tList.add("CLOB");
				tList.add("DATALINK");
				tList.add("DATE");
				tList.add("DBCLOB");
				tList.add("DECIMAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("GRAPHIC");
				tList.add("INTEGER");
				tList.add("NUMERIC");
				tList.add("REAL");
				tList.add("ROWID");
				tList.add("SMALLINT");
				tList.add("TIME");
				tList.add("TIMESTAMP");
				tList.add("VARBINARY");
				tList.add("VARCHAR");
				tList.add("VARGRAPHIC");
			}
		}
		// -------- END DB2 iSeries AS/400 --------

		// -------- BEGIN IBM INFORMIX --------
		else if (
		dbProdName.equals("IDS93") ||
		dbProdName.equals("IDS93_ODBC")) {
			if (listSortedByName) {
				tList.add("DECIMAL");
				tList.add("FLOAT");
				tList.add("INT8");
				tList.add("INT");
				tList.add("INTEGER");
				tList.add("MONEY");
				tList.add("SMALLFLOAT");
				tList.add("SMALLINT");
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("INTERVAL");
			} else {
				// Each type gated on major version 9 needs a non-null profile. Without one, BLOB,
				// BOOLEAN, CLOB, INT8, LVARCHAR and SERIAL8 are all left out and the rest keep
				// their order.
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("BLOB");
				}
				// Allow BOOLEAN only in v9+
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("BOOLEAN");
				}
				tList.add("BYTE");
				tList.add("CHAR");
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("CLOB");
				}
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("DECIMAL");
				tList.add("FLOAT");
				tList.add("INT");
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("INT8");
				}
				tList.add("INTEGER");
				tList.add("INTERVAL");
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("LVARCHAR");
				}
				tList.add("MONEY");
				tList.add("NCHAR");
				tList.add("NVARCHAR");
				tList.add("SERIAL");
				if (currentProfile != null && currentProfile.getDatabaseMajorVersion() >= 9) {
					tList.add("SERIAL8");
				}
				tList.add("SMALLFLOAT");
				tList.add("SMALLINT");
				tList.add("TEXT");
				tList.add("VARCHAR");
			}
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN MySQL --------
		else if (dbProdName.equals("MYSQL")) {
			if (listSortedByName) {
				tList.add("INT");
				tList.add("TINYINT");
				tList.add("SMALLINT");
				tList.add("MEDIUMINT");
				tList.add("INT");
				tList.add("INTEGER");
				tList.add("BIGINT");
				tList.add("LONG");
				tList.add("REAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("DECIMAL");
				tList.add("NUMERIC");
				tList.add("DATE");
				tList.add("TIME");
				tList.add("TIMESTAMP");
				tList.add("DATETIME");
			} else {
				tList.add("bigint");
				tList.add("bit");
				tList.add("blob");
				tList.add("char");
				tList.add("date");
				tList.add("datetime");
				tList.add("decimal");
				tList.add("double");
				tList.add("enum");
				tList.add("float");
				tList.add("int");
				tList.add("integer");
				tList.add("long");
				tList.add("longblob");
				tList.add("longtext");
				tList.add("mediumblob");
				tList.add("mediumint");
				tList.add("mediumtext");
				tList.add("numeric");
				tList.add("real");
				tList.add("set");
				tList.add("smallint");
				tList.add("text");
				tList.add("time");
				tList.add("timestamp");
				tList.add("tinyblob");
				tList.add("tinyint");
				tList.add("tinytext");
				tList.add("varchar");
			}
		}
		// -------- END MySQL --------

		// -------- BEGIN POSTGRESQL --------
		else if (dbProdName.equals("POSTGRESQL")) {
			if (listSortedByName) {
				tList.add("SERIAL");
				tList.add("BIGINT");
				tList.add("FLOAT");
				tList.add("FLOAT4");
				tList.add("FLOAT8");
				tList.add("DOUBLE PRECISION");
				tList.add("INTEGER");
				tList.add("INT");
				tList.add("INT2");
				tList.add("INT4");
				tList.add("INT8");
				tList.add("MONEY");
				tList.add("NUMERIC");
				tList.add("DECIMAL");
				tList.add("SMALLINT");
				tList.add("DATE");
				tList.add("INTERVAL");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("bigint");
				tList.add("bit");
				tList.add("bool");
				tList.add("boolean");
				tList.add("box");
				tList.add("bpchar");
				tList.add("character");
				tList.add("char");
				tList.add("cidr");
				tList.add("circle");
				tList.add("date");
				tList.add("decimal");
				tList.add("double precision");
				tList.add("float");
				tList.add("float4");
				tList.add("float8");
				tList.add("inet");
				tList.add("int");
				tList.add("int2");
				tList.add("int4");
				tList.add("int8");
				tList.add("integer");
				tList.add("interval");
				tList.add("line");
				tList.add("lseg");
				tList.add("macaddr");
				tList.add("money");
				tList.add("numeric");
				tList.add("oid");
				tList.add("path");
				tList.add("point");
				tList.add("polygon");
				tList.add("serial");
				tList.add("smallint");
				tList.add("time");
				tList.add("timestamp");
				tList.add("text");
				tList.add("varbit");
				tList.add("varchar");
			}
		}
		// -------- END POSTGRESQL --------

		// -------- BEGIN Teradata --------
		else if (dbProdName.equals("TERADATA")) {
			if (listSortedByName) {
				tList.add("BIGINT");
				tList.add("BYTEINT");
				tList.add("DATE");
				tList.add("DECIMAL");
				tList.add("DOUBLE PRECISION");
				tList.add("FLOAT");
				tList.add("INT");
				tList.add("INTEGER");
				tList.add("INTERVAL");
				tList.add("NUMERIC");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("BIGINT");
				tList.add("BLOB");
				tList.add("BYTE");
				tList.add("BYTEINT");
				tList.add("CHAR");
				tList.add("CHAR VARYING");
				tList.add("CHARACTER");
				tList.add("CHARACTER VARYING");
				tList.add("CLOB");
				tList.add("DATE");
				tList.add("DECIMAL");
				tList.add("DOUBLE PRECISION");
				tList.add("FLOAT");
				tList.add("GRAPHIC");
				tList.add("INT");
				tList.add("INTEGER");
				tList.add("INTERVAL");
				tList.add("LONG VARCHAR");
				tList.add("LONG VARGRAPHIC");
				tList.add("NUMERIC");
				tList.add("VARBYTE");
				tList.add("VARCHAR");
				tList.add("VARGRAPHIC");
				tList.add("REAL");
				tList.add("SMALLINT");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			}
		}
		// -------- END Teradata --------

		// -------- BEGIN NCluster --------
		else if (dbProdName.equals("NCLUSTER")) {
			if (listSortedByName) {
				tList.add("BIGINT");
				tList.add("BIGSERIAL");
				tList.add("DATE");
				tList.add("DECIMAL");
				tList.add("DOUBLE PRECISION");
				tList.add("FLOAT");
				tList.add("FLOAT4");
				tList.add("FLOAT8");
				tList.add("INT");
				tList.add("INT2");
				tList.add("INT4");
				tList.add("INT8");
				tList.add("INTEGER");
				tList.add("NUMERIC");
				tList.add("REAL");
				tList.add("SERIAL");
				tList.add("SMALLINT");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("bigint");
				tList.add("bit");
				tList.add("bool");
				tList.add("boolean");
				tList.add("char");
				tList.add("character");
				tList.add("date");
				tList.add("decimal");
				tList.add("double precision");
				tList.add("float");
				tList.add("float4");
				tList.add("float8");
				tList.add("int");
				tList.add("int2");
				tList.add("int4");
				tList.add("int8");
				tList.add("integer");
				tList.add("numeric");
				tList.add("serial");
				tList.add("smallint");
				tList.add("text");
				tList.add("time");
				tList.add("timestamp");
				tList.add("varchar");
			}
		}
		// -------- END NCluster --------

		// -------- BEGIN GENERICJDBC --------
		else if (dbProdName.equals("GENERICJDBC")
				|| dbProdName.equals("GENERICODBC")) {
			if (listSortedByName) {
				tList.add("INTEGER");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("LONG");
				tList.add("NUMBER");
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("TIMESTAMP");
				tList.add("TIME");
			} else {
				tList.add("DATE");
				tList.add("DATETIME");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("INTEGER");
				tList.add("LONG");
				tList.add("NUMBER");
				tList.add("TIMESTAMP");
				tList.add("TIME");
			}
		}
		// -------- END GENERICJDBC --------

		// -------- BEGIN Apache Derby --------
		else if (dbProdName.equals("APACHEDERBY")) {
			if (listSortedByName) {
				tList.add("SMALLINT");
				tList.add("INTEGER");
				tList.add("BIGINT");
				tList.add("DECIMAL");
				tList.add("REAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("CHAR");
				tList.add("VARCHAR");
				tList.add("LONG VARCHAR");
				tList.add("DATE");
				tList.add("TIME");
				tList.add("TIMESTAMP");
			} else {
				tList.add("SMALLINT");
				tList.add("INTEGER");
				tList.add("BIGINT");
				tList.add("DECIMAL");
				tList.add("REAL");
				tList.add("DOUBLE");
				tList.add("FLOAT");
				tList.add("CHAR");
				tList.add("VARCHAR");
				tList.add("LONG VARCHAR");
				tList.add("CLOB");
				tList.add("BLOB");
				tList.add("DATE");
				tList.add("TIME");
				tList.add("TIMESTAMP");
				tList.add("XML");
			}
		}
		// -------- END Apache Derby --------

		return tList;
	}

	/** Return list of databases known to server */
	public static final ArrayList getDatabases(ConnectionProfile currentProfile, Connection dbConn) {
		// currentProfile is dereferenced at once, so it must not be null. Branch order matters:
		// the first matching product test wins and later tests are not consulted.
		ArrayList tList = new ArrayList();

		// -------- BEGIN ORACLE --------
		if (currentProfile.isOracle() == true && currentProfile.isOracleOci() == false) {
			// Non-OCI Oracle lists just the profile's database. The next branch catches any OCI
			// profile and lists the host instead.
			tList.add(currentProfile.getDatabase());
		}

		else if (currentProfile.isOracleOci() == true) {
			tList.add(currentProfile.getHost());
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		else if (currentProfile.isSqlServer() == true) {
			ResultSet rset = null;
			Statement stmt = null;

			try {
				stmt = dbConn.createStatement();
				// if SQL Server 2000+ query or SQL Server 7 query
				if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
					rset = stmt.executeQuery("select name, dbid from master.dbo.sysdatabases order by name");
				} else {
					rset = stmt.executeQuery("sp_MShasdbaccess");
				}
				while (rset.next()) {
					// if SQL Server 2000+ query or SQL Server 7 query
					if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
						// NOTE: assume column 1 is "name" exposed as column 1, instead of column 2.
						tList.add(rset.getString(1));
					} else {
						tList.add(rset.getString("dbname"));
					}
				}
			} catch (SQLException sqle) {
				// On a query error, the trace is printed and whatever rows were read before the
				// failure are still returned.
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					// The result set is closed before its statement, and errors while closing are
					// dropped. This closing pattern repeats in every query branch of this class.
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (currentProfile.isSybaseAse() == true) {
			ResultSet rset = null;
			Statement stmt = null;

			try {
				stmt = dbConn.createStatement();
				// Column 1 of this query is name; dbid is selected but not read.
				rset = stmt.executeQuery("select name, dbid from master.dbo.sysdatabases order by name");
				while (rset.next()) {
					// NOTE: assume column 1 is name and column 2 is dbid?
					tList.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (Exception ex) {
				}
			}
		}
		// -------- END SYBASE --------

		// -------- BEGIN Sybase Anywhere8 --------
		else if (currentProfile.isSybaseAnywhere() == true) {
			// Only one database
			tList.add(currentProfile.getCurrentDatabaseName(dbConn));
		}
		// -------- END Sybase Anywhere8 --------

		// -------- BEGIN Sybase IQ --------
		else if (currentProfile.isSybaseIq() == true) {
			// Only one database
			tList.add(currentProfile.getCurrentDatabaseName(dbConn));
		}
		// -------- END Sybase IQ --------

		// -------- BEGIN DB2 --------
		else if (currentProfile.isDb2Luw()) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END DB2 --------

		// -------- BEGIN IBM DB2 ISERIES --------
		else if (currentProfile.isDb2iSeries()) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END IBM DB2 ISERIES --------

		// -------- BEGIN IBM DB2 z/OS --------
		else if (currentProfile.isDb2Zos()) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END IBM DB2 z/OS --------

		// -------- BEGIN IBM INFORMIX --------
		else if (currentProfile.isInformix() == true) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				rset = stmt.executeQuery("select name, owner from sysmaster:sysdatabases order by name");
				while (rset.next()) {
					// Names are trimmed so that surrounding spaces returned by the server do not
					// end up in the list.
					tList.add(rset.getString(1).trim());
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN NCLUSTER --------
		else if (currentProfile.isNCluster() == true) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END NCLUSTER --------

		// -------- BEGIN Teradata --------
		else if (currentProfile.isTeradata() == true) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END Teradata --------

		// -------- BEGIN MySQL --------
		else if (currentProfile.isMySql() == true) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				rset = stmt.executeQuery("SHOW DATABASES");
				while (rset.next()) {
					tList.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END MySQL --------

		// -------- BEGIN PostgreSQL --------
		else if (currentProfile.isPostgres()) {
			tList.add(currentProfile.getDatabase());
		}
		// -------- END PostgreSQL --------

		// -------- BEGIN Apache Derby --------
		else if (currentProfile.isDerby()) {
			// A local Derby has no database name: its path in the host names the database.
			tList.add(GuiUtils.isBlank(currentProfile.getDatabase()) ? currentProfile.getHost() : currentProfile.getDatabase());
		}
		// -------- END Apache Derby --------

		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection() == true) {
			ResultSet rset = null;
			try {
				// Failures here are swallowed at each level: getCatalogs, reading rows, and
				// getMetaData itself. A driver that cannot list catalogs still yields a usable
				// list.
				DatabaseMetaData dmd = dbConn.getMetaData();
				try {
					rset = dmd.getCatalogs();
				} catch (Exception ex) {
					/* Ignore */
				}
				if (rset != null) {
					try {
						while (rset.next()) {
							String name = rset.getString(1);
							// Null and empty catalog names are skipped, so they cannot appear as
							// blank entries.
							if (name != null && name.length() > 0) {
								tList.add(name);
							}
						}
					} catch (SQLException sqle) {
						/* Ignore */
					} finally {

						// close the result set no matter what
						try {
							if (rset != null) {
								rset.close();
								rset = null;
							}
						} catch (SQLException sqle2) {
						}
					}
				}
			} catch (Exception ex) {
				/* Ignore */
			}
			// If there are no catalogs, add a "<DEFAULT>"
			if (tList.size() == 0) {
				// The placeholder is added only when no catalog name was collected, so the list is
				// never empty for a generic connection.
				tList.add(DEFAULT_NAME);
			}
		}
		// -------- END GENERIC JDBC --------

		return tList;
	}

	/** Returns list of filegroups, used in SQL Server */
	public static final ArrayList getFileGroups(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList tList = new ArrayList();

		// -------- BEGIN SQL SERVER --------
		if (currentProfile.isSqlServer() == true) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Reads the file groups of whatever database the connection is currently using.
				rset = stmt.executeQuery("select groupname from dbo.sysfilegroups");
				while (rset.next()) {
					tList.add(rset.getString("groupname"));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END SQL SERVER --------

		return tList;
	}

	/** Returns list of tablespaces, used in Oracle */
	public static final ArrayList getTablespaces(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList tList = new ArrayList();

		// -------- BEGIN ORACLE --------
		if (currentProfile.isOracle() == true) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Lists only the tablespaces returned by USER_TABLESPACES for the connected user.
				// Any other product falls through and gets an empty list.
				rset = stmt.executeQuery("select TABLESPACE_NAME from SYS.USER_TABLESPACES");
				while (rset.next()) {
					tList.add(rset.getString("TABLESPACE_NAME"));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		else if (currentProfile.isSqlServer() == true) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (currentProfile.isSybaseAse()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END SYBASE --------

		// -------- BEGIN Sybase Anywhere8 --------
		else if (currentProfile.isSybaseAnywhere()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END Sybase Anywhere8 --------

		// -------- BEGIN SYBASE IQ --------
		else if (currentProfile.isSybaseIq()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END SYBASE IQ --------

		// -------- BEGIN IBM DB2 --------
		else if (currentProfile.isDb2Luw()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END IBM DB2 --------

		// -------- BEGIN IBM INFORMIX --------
		else if (currentProfile.isInformix()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN MySQL --------
		else if (currentProfile.isMySql()) {
			// Nothing to fill in (legal when blank)
		}
		// -------- END MySQL --------

		// -------- BEGIN PostgreSQL --------
		else if (currentProfile.isPostgres()) {
		}
		// -------- END PostgreSQL --------

		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection()) {
		}
		// -------- END GENERIC JDBC --------

		return tList;
	}

	/**
	 * Returns list of schemas, used to initialize popup list
	 */
	public static final ArrayList getSchemas(ConnectionProfile currentProfile, Connection dbConn, String dbName) {
		// Works in three stages: pick a query per product, run it, then add defaults. For products
		// that set a name directly (MySQL, NCluster, generic, older PostgreSQL), no query is run.
		// The result is always sorted before return.
		ArrayList usernameList = new ArrayList();
		ResultSet rset = null;
		Statement stmt = null;

		// Prepare statement to run (if any)
		String preExecStmt = null;
		String sqlText = null;

		if (currentProfile.isDb2Luw()) {
			sqlText = "select SCHEMANAME from syscat.SCHEMATA ORDER BY SCHEMANAME";
		}

		// -------- BEGIN DB2 ISERIES --------
		else if (currentProfile.isDb2iSeries()) {
			sqlText = "select SCHEMA_NAME from SYSIBM.SCHEMATA ORDER BY SCHEMA_NAME";
		}

		else if (currentProfile.isSqlServer()) {
			// SQL Server and Sybase ASE switch to dbName with USE before the query. The quoted
			// name is spliced into the statement text, and the switch stays in effect on dbConn
			// after this method returns.
			preExecStmt = "USE " + currentProfile.quoteIdentifier(dbName);

			// Profiles passing this check read sys.schemas; others derive names from sysusers
			// joined to logins.
			if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
				sqlText = "select name " + "from sys.schemas ";
			} else {
				String sql = "select DISTINCT o.name, loginname = (case when (o.sid = 0x00) then NULL else l.loginname end) ";
				sql += "from dbo.sysusers o left join ";
				sql += "(select sid, loginname, 1 as matched from master.dbo.syslogins) l on l.sid = o.sid ";
				sql += "where ((o.issqlrole != 1 and o.isapprole != 1 and o.status != 0 and matched is not null) or ";
				sql += "(o.sid = 0x00) and o.hasdbaccess = 1) and o.isaliased != 1 and loginname is not null order by o.name ";
				sqlText = sql;
			}
		} else if (currentProfile.isOracle() == true) {
			sqlText = "select username from all_users ";
		} else if (currentProfile.isSybaseAse()) {
			preExecStmt = "USE " + currentProfile.quoteIdentifier(dbName);
			String sql = "select u.name username, l.name loginname, u.uid ";
			sql += "from dbo.sysusers u, master.dbo.syslogins l ";
			sql += "where u.suid = l.suid and u.uid != u.gid and u.suid > 0 ";
			// The union adds the guest user by name, outside the suid join.
			sql += "union select name, '', uid from sysusers where name = 'guest'";
			sqlText = sql;
		} else if (currentProfile.isSybaseAnywhere()) {
			String sql = "select u.name username, l.name loginname, u.uid ";
			sql += "from dbo.sysusers u, master.dbo.syslogins l ";
			sql += "where u.suid = l.suid and u.suid > 0 ";
			sql += "union select name, '', uid from sysusers where name = 'guest'";
			sqlText = sql;
		} else if (currentProfile.isSybaseIq()) {
			String sql = "select u.name username, l.name loginname, u.uid ";
			sql += "from dbo.sysusers u, master.dbo.syslogins l ";
			sql += "where u.suid = l.suid and u.suid > 0 ";
			sql += "union select name, '', uid from sysusers where name = 'guest'";
			sqlText = sql;
		} else if (currentProfile.isInformix()) {
			// Switch to the given database first
			preExecStmt = "DATABASE " + currentProfile.quoteIdentifier(dbName);
			sqlText = "select username from informix.sysusers where usertype != 'G' order by username";
		} else if (currentProfile.isMySql()) {
			// return a list with a dummy owner
			usernameList.add(DEFAULT_NAME);
		} else if (currentProfile.isPostgres()) {
			// Profiles passing this check read every namespace. Otherwise only the first
			// search-path entry is used, and a null array or null first entry adds nothing.
			if (currentProfile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
				sqlText = "select nspname from pg_catalog.pg_namespace";
			}
			// otherwise read the schema path
			else {
				String[] searchPath = currentProfile.getSchemaNames(dbConn);
				if (searchPath != null && searchPath[0] != null) {
					usernameList.add(searchPath[0]);
				}
			}
		} else if (currentProfile.isNCluster()) {
			// NCluster always gets the single schema "public" without querying.
			usernameList.add("public");
		} else if (currentProfile.isDerby()) {
			sqlText = "select SCHEMANAME from SYS.SYSSCHEMAS order by SCHEMANAME";
		}
		// Teradata treats what other products call schemas as databases
		else if (currentProfile.isTeradata()) {
			sqlText = "SELECT DatabaseName FROM DBC.Databases ORDER BY DatabaseName";
		}
		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection()) {
			// return a list with a dummy owner
			usernameList.add(DEFAULT_NAME);
		}
		// -------- END GENERIC JDBC --------

		// If no SQL, skip to the end
		if (sqlText != null) {
			try {
				stmt = dbConn.createStatement();
				// Execute optional "pre execution" SQL
				if (preExecStmt != null) {
					// The switch runs on the same Statement before the query. If it fails, the
					// query is not run and only the defaults below can fill the list.
					stmt.execute(preExecStmt);
				}
				rset = stmt.executeQuery(sqlText);
				while (rset.next()) {
					// Trimmed so padded names match the "dbo" and "PUBLIC" checks below by exact
					// string equality.
					usernameList.add(rset.getString(1).trim());
				}
			} catch (Exception sqle) {
				sqle.printStackTrace();
			} finally {
				try {
					// close the result set no matter what
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (Exception ex) {
					// Ignore
				}
			}
		}

		// Always include 'dbo' for SQL Server and 'PUBLIC' for Oracle
		if (currentProfile.isSqlServer()) {
			// "dbo" is added even when the query failed, but only if that exact string is not
			// already present, so no duplicate appears. The same applies to "PUBLIC" for Oracle.
			if (!usernameList.contains("dbo")) {
				usernameList.add("dbo");
			}
		} else if (currentProfile.isOracle()) {
			if (!usernameList.contains("PUBLIC")) {
				usernameList.add("PUBLIC");
			}
		}

		// If nothing in list, add the user name to the list
		try {
			// The login user name is a last resort, used only when every earlier step left the
			// list empty. Errors while decoding it are ignored and the list stays empty.
			if (usernameList.size() == 0) {
				String username = currentProfile.getDecodedUsername();
				if (username != null && username.length() > 0) {
					usernameList.add(username);
				}
			}
		} catch (Exception ex) {
			// Ignore
		}

		// return the list
		Collections.sort(usernameList);

		return (usernameList);
	}

	/** Return list of table names for the given catalog and owner */
	public static final ArrayList getObjectNames(ConnectionProfile currentProfile, Connection dbConn,
			String catName, String owner) {
		// The table list is always reread rather than taken from cache, and the display is
		// updated. The connection thread priority is left unchanged.
		final boolean invalidateCacheAndUpdateDisplay = true;
		final boolean changeDbConnThreadPriority = false;
		SchemaGroup tableInfoList = SchemaTableLister.listAllTables(currentProfile, dbConn, catName, owner,
				invalidateCacheAndUpdateDisplay, changeDbConnThreadPriority);

		ArrayList objectNameList = new ArrayList();
		// A null result gives an empty list. Only TableInfo2 entries contribute names; other
		// entries are skipped.
		if (tableInfoList != null) {
			for (Object gti : tableInfoList.getTables()) {
				if (gti instanceof TableInfo2) {
					TableInfo2 ti = (TableInfo2) gti;
					objectNameList.add(ti._name);
				}
			}
		}
		return objectNameList;
	}

	/** Return list of fields in given object */
	public static final ArrayList getObjectFields(ConnectionProfile currentProfile, Connection dbConn,
			String catName, String owner, String tabName) {
		// Column information is reread with cache invalidation and a thread priority change,
		// without highlighting a tree element.
		TableInfo2 ti = ColumnReader.readColumnsChecked(currentProfile, dbConn, catName, owner, tabName,
				false, // highlightTreeElement
				true, // invalidateCache
				true); // changeThreadPriority

		// Unlike the other readers here, this returns null, not an empty list, when no table
		// information is found. Callers must check for null.
		ArrayList objectColList = null;
		if (ti != null) {
			objectColList = ti.getColumns();
		}
		return objectColList;
	}

	/**
	 * Return the formatted entries of all rules of the given catalog and owner.
	 */
	public static final ArrayList getColumnEntries(ConnectionProfile currentProfile, Connection dbConn,
			String catName, String owner, boolean invalidateCacheAndUpdateDisplay) {

		// A null rule list gives an empty result. Every element is cast to RuleObject, so any
		// other type throws ClassCastException.
		ArrayList ruleNameSet = RuleFinder.listRules(currentProfile, dbConn, catName, owner);

		ArrayList retList = new ArrayList();
		if (ruleNameSet != null) {
			// The marker array must hold at least four entries, since indexes 0 to 3 are read.
			// Only the open and close markers are passed to toSql.
			String[] openCloseMarker4 = SqlStatementUtil.quoteMarkers(currentProfile);
			String openMarker = openCloseMarker4[0];
			String closeMarker = openCloseMarker4[1];
			String containMarker = openCloseMarker4[2];
			String underscoreMarker = openCloseMarker4[3];

			//@formatter:off
			for(int i = 0; i < ruleNameSet.size(); i++) {
				RuleObject ro = (RuleObject) ruleNameSet.get(i);
				// The caller's flag is forwarded to toSql unchanged for every rule.
				retList.add(ro.toSql(currentProfile, invalidateCacheAndUpdateDisplay, openMarker, closeMarker));
			}
			//@formatter:on
		}

		return retList;
	}

	/** Return the formatted names of all objects of the given catalog and owner. */
	public static final ArrayList getViewEntries(ConnectionProfile currentProfile, Connection dbConn,
			String catName, String owner, boolean invalidateCacheAndUpdateDisplay) {
		// A null object list gives an empty result. Elements are cast to DatabaseObject2.
		ArrayList ruleNameSet = SqlObjectLister.listObjects(currentProfile, dbConn, catName, owner);

		ArrayList retList = new ArrayList();
		if (ruleNameSet != null) {
			String[] openCloseMarker4 = SqlStatementUtil.quoteMarkers(currentProfile);
			String openMarker = openCloseMarker4[0];
			String closeMarker = openCloseMarker4[1];
			String containMarker = openCloseMarker4[2];
			String underscoreMarker = openCloseMarker4[3];

			//@formatter:off
			for(int i = 0; i < ruleNameSet.size(); i++) {
				DatabaseObject2 ro = (DatabaseObject2) ruleNameSet.get(i);
				// The caller's cache flag also decides whether names are quoted with the markers.
				boolean addQuotes = invalidateCacheAndUpdateDisplay;
				retList.add(ro.formatName(currentProfile, addQuotes, openMarker, closeMarker));
			}
			//@formatter:on
		}

		return retList;
	}

	/** Return list of tablespace attributes, chosen by database product */
	public static final ArrayList getQualifiedNames(ConnectionProfile currentProfile, Connection dbConn) {
		// Use an ArrayList to keep track of order
		ArrayList tList = new ArrayList();

		// The returned list must be non-null. Each tablespace contributes one field chosen by
		// product. A profile matching none of the tests adds nothing, so the result can be shorter
		// than the tablespace list, down to empty.
		ArrayList<TablespaceInfo> tablespaceList = TablespaceQuery.listTablespaceNames(currentProfile, dbConn);
		for (int i = 0; i < tablespaceList.size(); i++) {
			TablespaceInfo ti = tablespaceList.get(i);
			if (currentProfile.isOracle()) {
				tList.add(ti.tableSpaceType);
			} else if (currentProfile.isDb2Luw()) {
				tList.add(ti.name);
			} else if (currentProfile.isInformix()) {
				tList.add(ti.storageClass);
			} else if (currentProfile.isSybaseAnywhere()) {
				tList.add(ti.accessMode);
			} else if (currentProfile.isSybaseIq()) {
				tList.add(ti.extraOptions);
			} else if (currentProfile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
				tList.add(ti.rawSetting);
			}
		}

		return tList;
	}

	/** Returns the names of the listed devices */
	public static final ArrayList getRoleNames(ConnectionProfile currentProfile, Connection dbConn) {
		// Use an ArrayList to keep track of order
		ArrayList tList = new ArrayList();

		// The returned list must be non-null. Names keep the order of the device list.
		ArrayList<ColumnDefinition3> deviceList = SybaseDeviceQuery.listDevices(currentProfile, dbConn);
		for (int i = 0; i < deviceList.size(); i++) {
			ColumnDefinition3 cdef3 = deviceList.get(i);
			tList.add(cdef3.name);
		}

		return tList;
	}

	/**
	 * Only one branch queries the server; every other profile, including Oracle, gets an empty
	 * list.
	 */
	public static final ArrayList getCollations(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList tList = new ArrayList();

		// -------- BEGIN ORACLE --------
		if (currentProfile.isOracle() == true) {
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		// Not read for this SQL Server version
		else if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
		}
		// if SQL Server 2000 or better
		else if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Each row's first column is one collation name; null names are added as they
				// come.
				rset = stmt.executeQuery("select name from ::fn_helpcollations()");
				while (rset.next()) {
					String collation = rset.getString(1);
					tList.add(collation);
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (currentProfile.isSybaseAse() == true) {
		}
		// -------- END SYBASE --------

		// -------- BEGIN Sybase Anywhere8 --------
		else if (currentProfile.isSybaseAnywhere() == true) {
		}
		// -------- END Sybase Anywhere8 --------

		// -------- BEGIN Sybase IQ --------
		else if (currentProfile.isSybaseIq() == true) {
		}
		// -------- END Sybase IQ --------

		// -------- BEGIN IBM DB2 --------
		else if (currentProfile.isDb2Luw() == true) {
		}
		// -------- END IBM DB2 --------

		// -------- BEGIN IBM INFORMIX --------
		else if (currentProfile.isInformix() == true) {
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN MySQL --------
		else if (currentProfile.isMySql() == true) {
		}
		// -------- END MySQL --------

		// -------- BEGIN Postgres --------
		else if (currentProfile.isPostgres() == true) {
		}
		// -------- END Postgres --------

		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection() == true) {
		}
		// -------- END GENERIC JDBC --------

		return tList;
	}

	/**
	 * Only SQL Server gets entries: a fixed, new list on each call. Every other profile gets a new
	 * empty list, and nothing is read from the connection.
	 */
	public static final ArrayList getLanguages(ConnectionProfile currentProfile, Connection dbConn) {
		// -------- BEGIN ORACLE --------
		if (currentProfile.isOracle() == true) {
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		else if (currentProfile.isSqlServer() == true) {
			// Fixed list of language names
			ArrayList tList = new ArrayList();

			tList.add("Arabic");
			tList.add("Brazilian");
			tList.add("British English");
			tList.add("Bulgarian");
			tList.add("Croation");
			tList.add("Czech");
			tList.add("Danish");
			tList.add("Dutch");
			tList.add("English");
			tList.add("Estonian");
			tList.add("Finnish");
			tList.add("French");
			tList.add("German");
			tList.add("Greek");
			tList.add("Hungarian");
			tList.add("Italian");
			tList.add("Japanese");
			tList.add("Korean");
			tList.add("Latvian");
			tList.add("Lithuanian");
			tList.add("Norwegian");
			tList.add("Polish");
			tList.add("Portuguese");
			tList.add("Romanian");
			tList.add("Russian");
			tList.add("Simplified Chinese");
			tList.add("Slovak");
			tList.add("Slovenian");
			tList.add("Spanish");
			tList.add("Swedish");
			tList.add("Thai");
			tList.add("Traditional Chinese");
			tList.add("Turkish");

			return tList;

		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (currentProfile.isSybaseAse() == true) {
		}
		// -------- END SYBASE --------

		// -------- BEGIN Sybase Anywhere8 --------
		else if (currentProfile.isSybaseAnywhere() == true) {
		}
		// -------- END Sybase Anywhere8 --------

		// -------- BEGIN Sybase IQ --------
		else if (currentProfile.isSybaseIq() == true) {
		}
		// -------- END Sybase IQ --------

		// -------- BEGIN IBM DB2 --------
		else if (currentProfile.isDb2Luw() == true) {
		}
		// -------- END IBM DB2 --------

		// -------- BEGIN IBM INFORMIX --------
		else if (currentProfile.isInformix() == true) {
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN MySQL --------
		else if (currentProfile.isMySql() == true) {
		}
		// -------- END MySQL --------

		// -------- BEGIN Postgres --------
		else if (currentProfile.isPostgres() == true) {
		}
		// -------- END Postgres --------

		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection() == true) {
		}
		// -------- END GENERIC JDBC --------

		return new ArrayList();
	}

	/** Get domains, only for SQL Server */
	public static final ArrayList getDomains(ConnectionProfile currentProfile, Connection dbConn) {
		// -------- BEGIN ORACLE --------
		if (currentProfile.isOracle() == true) {
		}
		// -------- END ORACLE --------

		// -------- BEGIN SQL SERVER --------
		else if (currentProfile.isSqlServer() == true) {
			// Returns a new list per call. Errors leave the rows read so far.
			ArrayList tList = new ArrayList();
			String sql = "";
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();

				// Profiles passing this check get one row holding the server's machine name;
				// others run the extended procedure and take column 1 of each row.
				if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					sql = "SELECT CAST(SERVERPROPERTY(N'MachineName') AS sysname) AS [Domain]";
				} else {
					sql = "master.dbo.xp_ntsec_enumdomains";
				}
				rset = stmt.executeQuery(sql);
				while (rset.next()) {
					tList.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
			return tList;
		}
		// -------- END SQL SERVER --------

		// -------- BEGIN SYBASE --------
		else if (currentProfile.isSybaseAse() == true) {
		}
		// -------- END SYBASE --------

		// -------- BEGIN Sybase Anywhere8 --------
		else if (currentProfile.isSybaseAnywhere() == true) {
		}
		// -------- END Sybase Anywhere8 --------

		// -------- BEGIN Sybase IQ --------
		else if (currentProfile.isSybaseIq() == true) {
		}
		// -------- END Sybase IQ --------

		// -------- BEGIN IBM DB2 --------
		else if (currentProfile.isDb2Luw() == true) {
		}
		// -------- END IBM DB2 --------

		// -------- BEGIN IBM INFORMIX --------
		else if (currentProfile.isInformix() == true) {
		}
		// -------- END IBM INFORMIX --------

		// -------- BEGIN MySQL --------
		else if (currentProfile.isMySql() == true) {
		}
		// -------- END MySQL --------

		// -------- BEGIN Postgres --------
		else if (currentProfile.isPostgres() == true) {
		}
		// -------- END Postgres --------

		// -------- BEGIN GENERIC JDBC --------
		else if (currentProfile.isGenericConnection() == true) {
		}
		// -------- END GENERIC JDBC --------

		return new ArrayList();
	}

	/**
	 * Returns list of security policies, used in IBM DB2 and IBM Informix.
	 *
	 * @param currentProfile
	 *            Current connection profile
	 * @param dbConn
	 *            Current database connection
	 * @return List of all security policies
	 */
	public static ArrayList getSecurityPolicies(ConnectionProfile currentProfile, Connection dbConn) {
		// DB2 is tested first. The Informix test runs only when the DB2 version check fails, and
		// any other profile gets an empty list.
		ArrayList list = new ArrayList();
		if (currentProfile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Reads security policy names from the DB2 catalog view, one name per row.
				rset = stmt.executeQuery("select SECPOLICYNAME from SYSCAT.SECURITYPOLICIES ");
				while (rset.next()) {
					list.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		} else if (currentProfile.isInformixVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C)) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Reads from the Informix catalog of the current database.
				rset = stmt.executeQuery("select secpolicyname from syssecpolicies ");
				while (rset.next()) {
					list.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		return list;
	}

	/**
	 * Returns list of security labels, only used in IBM Informix.
	 *
	 * @param currentProfile
	 *            Current connection profile
	 * @param dbConn
	 *            Current database connection in Informix
	 * @return List of all security labels in current database
	 */
	public static ArrayList getSecurityLabels(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList list = new ArrayList();
		// Only Informix profiles passing this version check are queried; all others get an empty
		// list.
		if (currentProfile.isInformixVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C)) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				// Column 1 is the label encoding value, added as returned.
				rset = stmt.executeQuery("select seclabelencoding from SYSSECLABELS ");
				while (rset.next()) {
					list.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		return list;
	}

	/**
	 * Returns list of segment names, only used in Sybase ASE
	 *
	 * @param currentProfile
	 *            Current connection profile
	 * @param dbConn
	 *            Current database connection in Sybase ASE
	 * @return List of all segment names in current database
	 */
	public static ArrayList getSegmentNames(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList list = new ArrayList();
		// Reads segments of the database the connection is currently using; non-ASE profiles get
		// an empty list.
		if (currentProfile.isSybaseAse()) {
			ResultSet rset = null;
			Statement stmt = null;
			try {
				stmt = dbConn.createStatement();
				rset = stmt.executeQuery("select name from dbo.syssegments ");
				while (rset.next()) {
					list.add(rset.getString(1));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		return list;
	}

	/**
	 * List all rules (sysobjects of type 'R') in the current SQL Server database.
	 *
	 * @param currentProfile
	 *            Current connection profile
	 * @param dbConn
	 *            Current database connection
	 * @return List of ConstraintInfo objects with schema and name of each rule
	 */
	public static ArrayList getCheckConstraints(ConnectionProfile currentProfile, Connection dbConn) {
		ArrayList list = new ArrayList();
		if (currentProfile.isSqlServer()) {
			ResultSet rset = null;
			Statement stmt = null;

			// The function name is spliced into the SQL. user_name is used by default; schema_name
			// is used for profiles passing the version check. Both take ru.uid.
			String userName = "user_name";
			if (currentProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
				userName = "schema_name";
			}
			try {
				stmt = dbConn.createStatement();
				rset = stmt
						.executeQuery("select " + userName + "(ru.uid) as CONSTRAINT_SCHEMA, ru.name as CONSTRAINT_NAME from sysobjects ru WHERE ru.xtype = 'R' ");
				while (rset.next()) {
					// Column 1 is the schema and column 2 the rule name, in the order
					// ConstraintInfo receives them.
					list.add(new ConstraintInfo(rset.getString(1), rset.getString(2)));
				}
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			} finally {

				// close the result set no matter what
				try {
					if (rset != null) {
						rset.close();
						rset = null;
					}
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} catch (SQLException sqle2) {
				}
			}
		}
		return list;
	}

	public static int getMaxQueryLength(ConnectionProfile currentProfile, Connection catalogConn) {
		// Always 4096, whatever profile or connection is passed.
		return 4096;
	}

}
