/*
 * Reads function metadata from the system catalogs of several database products over a JDBC
 * Connection and returns it as FunctionDefinition objects, single or in lists, plus PostgreSQL
 * aggregate and operator lists. Each public method branches on the ConnectionProfile product test,
 * and for some products on a version test. It builds one catalog query as a string, runs it on a
 * Statement it creates, and copies columns into FunctionDefinition fields, closing the result set
 * and statement in a finally block. A SQLException is caught inside each branch, so a failed query
 * yields null or the list built so far, and only some branches log it through ErrorLog. String
 * arguments placed inside quoted SQL literals pass through escapeLiteral, and database names used
 * in USE or DATABASE statements go through profile.quoteIdentifier.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares only static members and no instance fields, so calls share no state of their own. Each
 * call works on the Connection passed in and never closes it. Several branches change that
 * connection's current database first, through a USE or DATABASE statement or profile.useDatabase,
 * and the change stays in effect after the call returns.
 */
public final class RoutineFinder extends ManagerHolder {

    // ------------------------------------------------------------ Functions

    public static final int ALL = 0;
    /**
     * Mode codes for listFunctionsOfKind and listFunctionsInternal. Only the SQL Server branch
     * reads ALL, TABLE_FUNCTIONS and SCALAR_FUNCTIONS, and only the PostgreSQL branch reads USER
     * and SYSTEM; every other product ignores the mode.
     */
    public static final int TABLE_FUNCTIONS = 1;
    public static final int SCALAR_FUNCTIONS = 2;
    public static final int USER = 3;
    public static final int SYSTEM = 4;

    /**
     * Locate function using the specific name instead of the function name.
     * 
     * @param profile the profile
     * @param targetConnection - the target connection to use.
     * @param database - name of the database (catalog/schema) to use
     * @param schema - optional schema name to locate functions in
     * @param name - name of the package that holds the routine (Oracle only)
     * @param specificName - the SPECIFIC_NAME associated with the function.
     * @param packagePluNm - the routine's overload on Oracle, else its argument list
     * @return routine - the simple routine details
     */
    public static FunctionDefinition findFunctionBySpecific(ConnectionProfile profile, Connection targetConnection,
            String database, String schema, String name, String specificName, String packagePluNm) {
        // On Oracle a non-null name is the package that holds the routine specificName. The
        // candidates come from PackageQueries, and the first one in that package whose overload
        // matches packagePluNm is returned. A null or empty candidate list gives null.
        if (profile.isOracle() && (name != null)) {
            // The package name and specificName narrow the catalog query inside PackageQueries;
            // the loop below then checks the package name again on each candidate before comparing
            // overloads.
            ArrayList packageFunctions = PackageQueries.listPackageRoutines(profile, targetConnection, database, schema,
                    name, specificName);
            if (packageFunctions == null) {
                return null;
            } else if (packageFunctions.size() == 0) {
                return null;
            } else {
                for (int i = 0; i < packageFunctions.size(); i++) {
                    FunctionDefinition pflist = (FunctionDefinition) packageFunctions.get(i);

                    // A candidate without an overload, or a lookup without one, matches any.
                    if (name.equals(pflist.packageName) && (pflist.overload == null || packagePluNm == null
                            || pflist.overload.equals(packagePluNm))) {
                        return pflist;
                    }
                }
                return null;
            }
        }

        // Non-Oracle profiles, and Oracle with a null package name, go to findFunctionDetails with
        // specificName as the function name and packagePluNm as its argumentList. On DB2 LUW and
        // iSeries that argumentList is compared with the specific-name column, on PostgreSQL with
        // proargtypes, and on Informix with the parameter types. The DBA dictionary views are
        // chosen only when the profile is Oracle and property.usedba is true.
        return findFunctionDetails(profile, targetConnection, database, schema, specificName, packagePluNm,
                profile.isOracle() && profile.getPropertyBool("property.usedba", false));
    }

    /**
     * Locate function DDL using the function name instead of the specific name.
     * 
     * @param profile the profile
     * @param connection - the database connection to use.
     * @param database - name of the database or schema (catalog) to use for the context of the query.
     * @param schema - optional schema name to locate functions in
     * @param funcName - name of the function
     * @param argumentList - function parameters list
     * @return retrieve the DDL associated with the function or null if not found. 
     */
    public static FunctionDefinition findFunctionByName(ConnectionProfile profile, Connection connection, String database,
            String schema, String funcName, String argumentList) {
        // Same delegation as the non-package path of findFunctionBySpecific: funcName and
        // argumentList reach findFunctionDetails unchanged, so argumentList must take the
        // per-product form that method compares (specific name on DB2, proargtypes text or null on
        // PostgreSQL, parameter types on Informix).
        return findFunctionDetails(profile, connection, database, schema, funcName, argumentList, profile.isOracle()
                && profile.getPropertyBool("property.usedba", false));
    }

    /**
     * Locate function DDL using the function name instead of the specific name.
     * 
     * @param profile the profile
     * @param targetConnection - the database connection to use.
     * @param database - name of the database (catalog) to use for the context of the query.
     * @param schema - optional schema name to locate functions in
     * @param funcName - name of the function
     * @param argumentList - function parameters list
     * @param useDba - use the DBA table instead of the ALL table
     * @return retrieve the full details of the function or null if not found. 
     */
    public static FunctionDefinition findFunctionDetails(ConnectionProfile profile, Connection targetConnection,
            String database, String schema, String funcName, String argumentList, boolean useDba) {

        // Stays null unless a branch reads a matching row; products with no branch, and the Sybase
        // Anywhere/IQ and generic branches, which are empty, return null.
        FunctionDefinition routine = null;

        // DB2 LUW: schema, specific name and function name are compared exactly as given, with no
        // upper-casing, unlike the list and parameter lookups below, which upper-case the schema.
        if (profile.isDb2Luw()) {
            String query = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                // Any SQLException raised from here on is caught and dropped, so a failed query
                // looks to the caller the same as no match: a null result.
                stmt = targetConnection.createStatement();
                query = "SELECT FUNCSCHEMA, FUNCNAME, BODY, SPECIFICNAME, ";
                query += "VARIANT, SIDE_EFFECTS, FENCED, NULLCALL, SCRATCHPAD, FINAL_CALL, PARALLELIZABLE, ";
                query += "CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT ";
                query += "FROM SYSCAT.FUNCTIONS ";
                query += "WHERE FUNCSCHEMA = '" + escapeLiteral(schema) + "' ";
                query += "AND SPECIFICNAME = '" + escapeLiteral(argumentList) + "' ";
                query += "AND FUNCNAME = '" + escapeLiteral(funcName) + "' ";

                // The three equality conditions are joined with AND, so a row must match schema,
                // SPECIFICNAME (taken from argumentList) and FUNCNAME together.
                rs = stmt.executeQuery(query);
                if (rs != null) {
                    // Each row read overwrites routine, so with several matching rows the last one
                    // is returned.
                    while (rs.next()) {
                        // The schema and name columns are trimmed with no null check, while
                        // columns 5 to 17 are trimmed only when non-null; BODY and SPECIFICNAME
                        // keep their raw text.
                        String col1 = rs.getString(1).trim();
                        String col2 = rs.getString(2).trim();
                        String col3 = rs.getString(3);
                        String col4 = rs.getString(4);
                        String col5 = rs.getString(5);
                        String col6 = rs.getString(6);
                        String col7 = rs.getString(7);
                        String col8 = rs.getString(8);
                        String col9 = rs.getString(9);
                        String col10 = rs.getString(10);
                        String col11 = rs.getString(11);
                        String col12 = rs.getString(12);
                        String col13 = rs.getString(13);
                        String col14 = rs.getString(14);
                        String col15 = rs.getString(15);
                        String col16 = rs.getString(16);
                        String col17 = rs.getString(17);

                        if (col5 != null) {
                            col5 = col5.trim();
                        }
                        if (col6 != null) {
                            col6 = col6.trim();
                        }
                        if (col7 != null) {
                            col7 = col7.trim();
                        }
                        if (col8 != null) {
                            col8 = col8.trim();
                        }
                        if (col9 != null) {
                            col9 = col9.trim();
                        }
                        if (col10 != null) {
                            col10 = col10.trim();
                        }
                        if (col11 != null) {
                            col11 = col11.trim();
                        }
                        if (col12 != null) {
                            col12 = col12.trim();
                        }
                        if (col13 != null) {
                            col13 = col13.trim();
                        }
                        if (col14 != null) {
                            col14 = col14.trim();
                        }
                        if (col15 != null) {
                            col15 = col15.trim();
                        }
                        if (col16 != null) {
                            col16 = col16.trim();
                        }
                        if (col17 != null) {
                            col17 = col17.trim();
                        }

                        // Constructor slots used here: database, schema, name, PARM_COUNT in the
                        // fourth slot, and BODY in the seventh, with empty strings elsewhere. The
                        // assignments below follow the SELECT order, so VARIANT fills determinism,
                        // SIDE_EFFECTS sideEffects, FENCED fenced and NULLCALL nullCall;
                        // reordering the column list breaks this mapping.
                        routine = new FunctionDefinition(database, col1, col2, col17, "", "", col3, "");
                        routine.specificName = col4;
                        routine.implementation = col15;
                        routine.language = col14;
                        routine.parameterStyle = col16;

                        routine.fenced = col7;
                        routine.nullCall = col8;
                        routine.containsSql = col12;

                        routine.sideEffects = col6;
                        routine.scratchpad = col9;
                        routine.finalCall = col10;

                        routine.parallelizable = col11;
                        routine.dbInfo = col13;
                        routine.determinism = col5;

                    }
                }
            } catch (SQLException sql) {

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }

        } else if (profile.isDb2iSeries()) {
            // DB2 for iSeries: same three-way match as DB2 LUW, but against QSYS2.SYSROUTINES
            // limited to ROUTINE_TYPE 'FUNCTION'. PARM_SIGNATURE, the last column, fills the
            // fourth constructor slot where LUW puts the parameter count.
            String query = null;
            Statement stmtIseries = null;
            ResultSet rsIseries = null;
            try {
                stmtIseries = targetConnection.createStatement();

                query = "select ROUTINE_SCHEMA, ROUTINE_NAME, ROUTINE_DEFINITION, SPECIFIC_SCHEMA, SPECIFIC_NAME, ";
                query += "PARAMETER_STYLE, IS_DETERMINISTIC, SQL_DATA_ACCESS, IS_NULL_CALL, FENCED, CARDINALITY, EXTERNAL_ACTION, ";
                query += "DBINFO, EXTERNAL_LANGUAGE, EXTERNAL_NAME, ROUTINE_BODY, SCRATCH_PAD, PARALLELIZABLE, FINAL_CALL, ";
                query += "SOURCE_SPECIFIC_SCHEMA, SOURCE_SPECIFIC_NAME, PARM_SIGNATURE ";
                query += "from QSYS2.SYSROUTINES WHERE ROUTINE_TYPE = 'FUNCTION' ";
                query += "AND ROUTINE_SCHEMA = '" + escapeLiteral(schema) + "' ";
                query += "AND SPECIFIC_NAME = '" + escapeLiteral(argumentList) + "' ";
                query += "AND ROUTINE_NAME = '" + escapeLiteral(funcName) + "' ";

                // No null test on the result set here; JDBC executeQuery returns a result set or
                // throws, and the throw lands in the empty catch below.
                rsIseries = stmtIseries.executeQuery(query);
                while (rsIseries.next()) {
                    String col1 = rsIseries.getString(1).trim();
                    String col2 = rsIseries.getString(2).trim();
                    String col3 = rsIseries.getString(3);
                    String col4 = rsIseries.getString(4);
                    String col5 = rsIseries.getString(5);
                    String col6 = rsIseries.getString(6);
                    String col7 = rsIseries.getString(7);
                    String col8 = rsIseries.getString(8);
                    String col9 = rsIseries.getString(9);
                    String col10 = rsIseries.getString(10);
                    String col11 = rsIseries.getString(11);
                    String col12 = rsIseries.getString(12);
                    String col13 = rsIseries.getString(13);
                    String col14 = rsIseries.getString(14);
                    String col15 = rsIseries.getString(15);
                    String col16 = rsIseries.getString(16);
                    String col17 = rsIseries.getString(17);
                    String col18 = rsIseries.getString(18);
                    String col19 = rsIseries.getString(19);
                    String col20 = rsIseries.getString(20);
                    String col21 = rsIseries.getString(21);
                    String col22 = rsIseries.getString(22);

                    // Columns 6 to 18, 20 and 21 are trimmed when non-null. ROUTINE_DEFINITION,
                    // SPECIFIC_SCHEMA, SPECIFIC_NAME, FINAL_CALL and PARM_SIGNATURE keep their raw
                    // text.
                    if (col6 != null) {
                        col6 = col6.trim();
                    }
                    if (col7 != null) {
                        col7 = col7.trim();
                    }
                    if (col8 != null) {
                        col8 = col8.trim();
                    }
                    if (col9 != null) {
                        col9 = col9.trim();
                    }
                    if (col10 != null) {
                        col10 = col10.trim();
                    }
                    if (col11 != null) {
                        col11 = col11.trim();
                    }
                    if (col12 != null) {
                        col12 = col12.trim();
                    }
                    if (col13 != null) {
                        col13 = col13.trim();
                    }
                    if (col14 != null) {
                        col14 = col14.trim();
                    }
                    if (col15 != null) {
                        col15 = col15.trim();
                    }
                    if (col16 != null) {
                        col16 = col16.trim();
                    }
                    if (col17 != null) {
                        col17 = col17.trim();
                    }
                    if (col18 != null) {
                        col18 = col18.trim();
                    }
                    if (col20 != null) {
                        col20 = col20.trim();
                    }
                    if (col21 != null) {
                        col21 = col21.trim();
                    }

                    // As in the LUW branch, each row replaces routine, so the last matching row is
                    // the one returned.
                    routine = new FunctionDefinition(database, col1, col2, col22, "", "", col3, "");
                    routine.specificSchema = col4;
                    routine.specificName = col5;
                    routine.parameterStyle = col6;
                    routine.determinism = col7;
                    routine.containsSql = col8;
                    routine.nullCall = col9;
                    routine.dbInfo = col13;
                    routine.fenced = col10;
                    routine.parallelizable = col18;
                    routine.finalCall = col19;
                    routine.externalAction = col12;
                    routine.language = col14;
                    routine.body = col16;
                    routine.implementation = col15;
                    routine.scratchpad = col17;
                    routine.cardinality = col11;
                    routine.sourceSchema = col20;
                    routine.sourceName = col21;
                }

            } catch (SQLException f) {
            } finally {
                GuiUtils.closeQuietly(rsIseries);
                GuiUtils.closeQuietly(stmtIseries);
            }
        } else if (profile.isSqlServer()) {
            Statement sqlFuncStmt = null;
            ResultSet sqlFuncResultSet = null;
            // Catalog function applied to sysobjects.uid in the owner filter; it becomes
            // schema_name when isSqlServerVersion(4, VERSION_9_0_C) holds.
            String user = "user_name";
            if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                user = "schema_name";
            }

            try {
                sqlFuncStmt = targetConnection.createStatement();
                // owner and name are selected as empty constants, so only text, type, colid,
                // crdate and the encrypted flag are read from each row. Types TF, IF and FN are
                // all accepted, and ORDER BY colid returns the text pieces in stored sequence.
                String query = "SELECT owner = '', name = '', text, type, colid, so.crdate, sc.encrypted ";
                query += "FROM dbo.sysobjects so, dbo.syscomments sc ";
                query += "WHERE so.id = sc.id ";
                query += "and (type = N'TF' or type = N'IF' or type = N'FN') ";
                query += "and " + user + "(uid) = N'" + escapeLiteral(schema) + "' ";
                query += "and name = N'" + escapeLiteral(funcName) + "' ";
                query += "ORDER BY colid ";

                // USE runs on the same statement before the query so that dbo.sysobjects and
                // dbo.syscomments resolve in the requested database; the switch stays on the
                // connection after the call.
                sqlFuncStmt.execute("USE " + profile.quoteIdentifier(database));
                sqlFuncResultSet = sqlFuncStmt.executeQuery(query);
                if (sqlFuncResultSet != null) {
                    // Owner and name come from the caller's arguments, not from the row.
                    String owner = schema;
                    String name = funcName;
                    String fullSource = "";

                    String stxt = "";
                    Timestamp crdttim = null;
                    boolean encrypted = false;
                    // Each syscomments row is one piece of the function text; there can be several
                    // per object.
                    while (sqlFuncResultSet.next()) {
                        stxt = sqlFuncResultSet.getString(3);
                        crdttim = sqlFuncResultSet.getTimestamp(6);
                        encrypted = sqlFuncResultSet.getBoolean(7);

                        // fullSource grows by one piece per row and a new FunctionDefinition is
                        // built each time, so the object left after the loop holds the whole text,
                        // with crdate and encrypted taken from the last row. Pieces 'CREATE
                        // FUNCTION f' and '() RETURNS int' end as 'CREATE FUNCTION f() RETURNS
                        // int'. The sixth slot gets SqlDdlRewriter.toAlterStatement of that text
                        // and the seventh the text itself.
                        fullSource = fullSource + stxt;
                        routine = new FunctionDefinition(database, owner, name, "", "",
                                SqlDdlRewriter.toAlterStatement(fullSource), fullSource, "");
                        routine.specificName = name;
                        routine.createTime = crdttim;
                        // The flag is stored as the text Yes or No, not as a boolean.
                        if (encrypted) {
                            routine.encrypted = "Yes";
                        } else {
                            routine.encrypted = "No";
                        }
                    }
                }
            } catch (SQLException ex1) {
            } finally {
                GuiUtils.closeQuietly(sqlFuncResultSet);
                GuiUtils.closeQuietly(sqlFuncStmt);
            }

        } else if (profile.isMySql()) {

            // MySQL is queried only when isMySqlVersion(4, VERSION_5_0) holds; otherwise routine
            // stays null. The lookup reads mysql.proc by database and function name, so the schema
            // and argumentList arguments play no part.
            if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {

                Statement statement = null;
                ResultSet resultSet = null;
                try {
                    statement = targetConnection.createStatement();
                    String query = "";

                    query = "select db, name, body, param_list, returns, sql_data_access, is_deterministic from mysql.proc where db = '"
                            + escapeLiteral(database) + "' and type = 'FUNCTION' ";
                    query += "and name = '" + escapeLiteral(funcName) + "'";
                    // use the database for this connection
                    profile.useDatabase(targetConnection, database);
                    resultSet = statement.executeQuery(query);
                    if (resultSet != null) {
                        String db = "";
                        String name = "";
                        String body = "";
                        String parmList = "";
                        String returns = "";
                        String sqlDataAccess = "";
                        String isDeterministic = "";
                        // Only the last row's values survive the loop; with no row, name stays
                        // empty and the check below leaves routine null.
                        while (resultSet.next()) {
                            db = resultSet.getString(1);
                            name = resultSet.getString(2);
                            body = resultSet.getString(3);
                            parmList = resultSet.getString(4);
                            returns = resultSet.getString(5);
                            sqlDataAccess = resultSet.getString(6);
                            isDeterministic = resultSet.getString(7);
                        }

                        String sCreate = "";
                        // Rebuilds a CREATE FUNCTION text from the stored parts, using the
                        // caller's funcName rather than the row's name. With param_list 'x INT',
                        // returns 'INT', is_deterministic 'YES', sql_data_access 'READS_SQL_DATA'
                        // and body 'RETURN x', the text is 'CREATE FUNCTION f (x INT) RETURNS
                        // INT', then lines 'DETERMINISTIC' and 'READS SQL DATA', then 'RETURN x'.
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("CREATE FUNCTION ");
                        builder1.append(funcName);
                        builder1.append(" (" + parmList + ") RETURNS ");
                        builder1.append(returns);
                        builder1.append("\n");
                        // Anything other than exactly YES, null included, produces NOT
                        // DETERMINISTIC.
                        if ("YES".equals(isDeterministic)) {
                            builder1.append("DETERMINISTIC");
                            builder1.append("\n");
                        } else {
                            builder1.append("NOT DETERMINISTIC");
                            builder1.append("\n");
                        }
                        // The stored underscore forms are rewritten to clause wording; a value
                        // outside these four adds no data-access line at all.
                        if ("CONTAINS_SQL".equals(sqlDataAccess)) {
                            builder1.append("CONTAINS SQL");
                            builder1.append("\n");
                        } else if ("NO_SQL".equals(sqlDataAccess)) {
                            builder1.append("NO SQL");
                            builder1.append("\n");
                        } else if ("READS_SQL_DATA".equals(sqlDataAccess)) {
                            builder1.append("READS SQL DATA");
                            builder1.append("\n");
                        } else if ("MODIFIES_SQL_DATA".equals(sqlDataAccess)) {
                            builder1.append("MODIFIES SQL DATA");
                            builder1.append("\n");
                        }

                        builder1.append(body);
                        sCreate = builder1.toString();
                        // An empty name means no row matched, so no definition is created.
                        if (name.length() > 0) {

                            // The row's db column is passed as the owner, the rebuilt text fills
                            // the seventh slot, and sourceText keeps the raw body. isDeterministic
                            // is true only for YES.
                            routine = new FunctionDefinition(database, db, name, "", "", "", sCreate, "");
                            routine.specificName = name;
                            routine.sourceText = body;
                            routine.status = "";
                            if ("YES".equals(isDeterministic)) {
                                routine.isDeterministic = true;
                            } else {
                                routine.isDeterministic = false;
                            }
                            routine.sqlDataAccess = sqlDataAccess;

                        }

                    }
                } catch (SQLException eMysql) {
                } finally {
                    // Unlike the other branches, this one closes with explicit close calls, and
                    // any SQLException from closing is dropped.
                    try {
                        if (resultSet != null) {
                            resultSet.close();
                        }
                        if (statement != null) {
                            statement.close();
                        }
                    } catch (SQLException ignore) {
                    }
                }

            }
        }

        else if (profile.isOracle()) {

            // Oracle: the query restricts both the source rows and the object rows to type
            // FUNCTION; package routines are found through the PackageQueries path in
            // findFunctionBySpecific instead.
            String objectType = "FUNCTION";

            // The prefix is joined to _source and _OBJECTS in the query text, giving DBA_ or ALL_
            // dictionary views; it is only ever one of these two fixed words.
            String userObjects = "";
            if (useDba) {
                userObjects = "DBA";
            } else {
                userObjects = "ALL";
            }
            Statement funcStmt = null;
            ResultSet funcResultSet = null;
            String query = "";
            try {
                funcStmt = targetConnection.createStatement();

                // read the source lines of the function in line order
                query = "select alls.OWNER, alls.NAME, alls.TEXT, alls.LINE, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                query += "from " + userObjects + "_source alls, " + userObjects + "_OBJECTS allo ";
                query += "where alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                query += "and alls.owner = '" + escapeLiteral(schema) + "' ";
                query += "and alls.name = '" + escapeLiteral(funcName) + "' ";
                query += "and alls.type = '" + objectType + "' ";
                query += "and allo.object_type = '" + objectType + "' ";
                query += "order by line ";
                // The source view holds one row per line; the join with the objects view adds
                // STATUS to every line.
                funcResultSet = funcStmt.executeQuery(query);
                if (funcResultSet != null) {
                    String owner = "";
                    String name = "";
                    String fullSource = "";
                    String sText = "";
                    String status = "";
                    // Lines arrive in LINE order and are appended without separators. Owner, name
                    // and status are taken from the last row.
                    while (funcResultSet.next()) {
                        owner = funcResultSet.getString(1);
                        name = funcResultSet.getString(2);
                        sText = funcResultSet.getString(3);
                        status = funcResultSet.getString(5);
                        fullSource = fullSource + sText;
                    }
                    // An empty owner means no row matched. Otherwise the seventh slot gets 'CREATE
                    // ' plus the source and the eighth 'CREATE OR REPLACE ' plus the source, so a
                    // source starting 'FUNCTION f RETURN NUMBER' yields 'CREATE FUNCTION f RETURN
                    // NUMBER' and 'CREATE OR REPLACE FUNCTION f RETURN NUMBER'.
                    if (owner.length() > 0) {
                        routine = new FunctionDefinition(database, owner, name, "", "", "", "CREATE " + fullSource,
                                "CREATE OR REPLACE " + fullSource);
                        routine.specificName = name;
                        routine.sourceText = fullSource;
                        routine.status = status;
                    }
                }
            } catch (SQLException e1) {
            } finally {
                GuiUtils.closeQuietly(funcResultSet);
                GuiUtils.closeQuietly(funcStmt);
            }

        } else if (profile.isPostgres()) {
            Statement funcStmt = null;
            ResultSet funcResultSet = null;
            try {
                funcStmt = targetConnection.createStatement();
                String query = "";
                query = "";
                // Three query shapes chosen by version. The newest reads proargnames, the middle
                // one selects an empty string for it, and the oldest has no pg_namespace join, so
                // it ignores schema, returns an empty owner, and fixes prosecdef and proisstrict
                // to false and provolatile to 'v'.
                if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, proargnames, proretset ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(funcName)
                            + "' and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    // A null argumentList drops the proargtypes condition, so every overload of
                    // the name in the schema matches and the last row read is returned.
                    if (argumentList != null) {
                        query += "and proargtypes = '" + escapeLiteral(argumentList) + "' ";
                    }
                    query += "order by proname ";
                } else if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, '' as proargnames, proretset ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(funcName)
                            + "' and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    if (argumentList != null) {
                        query += "and proargtypes = '" + escapeLiteral(argumentList) + "' ";
                    }
                    query += "order by proname ";
                } else {
                    query += "select '' as proowner, proname, prosrc, lanname, proargtypes, false as prosecdef, false as proisstrict, 'v' as provolatile, '' as proargnames, proretset ";
                    query += "from pg_proc pp, pg_language pl ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(funcName) + "' ";
                    if (argumentList != null) {
                        query += "and proargtypes = '" + escapeLiteral(argumentList) + "' ";
                    }
                    query += "order by proname ";
                }
                funcResultSet = funcStmt.executeQuery(query);
                if (funcResultSet != null) {
                    // Each row builds a new definition, so the last row read is the result; rows
                    // are ordered only by proname.
                    while (funcResultSet.next()) {
                        String owner = funcResultSet.getString(1);
                        String name = funcResultSet.getString(2);
                        String fullSource = funcResultSet.getString(3);
                        String language = funcResultSet.getString(4);

                        boolean deterministic = funcResultSet.getBoolean(6);
                        boolean parallelSafe = funcResultSet.getBoolean(7);
                        String volatility = funcResultSet.getString(8);
                        funcResultSet.getString(9);
                        boolean setOf = funcResultSet.getBoolean(10);

                        // prosrc passes through SqlValueFormatter.escapeQuotes with false and is
                        // stored in the seventh slot; lanname fills the fifth.
                        String pathName = SqlValueFormatter.escapeQuotes(fullSource, false);
                        routine = new FunctionDefinition(database, owner, name, argumentList, language, "",
                                pathName, "");
                        routine.specificName = name;
                        routine.deterministic = deterministic;
                        routine.parallelSafe = parallelSafe;
                        routine.volatility = volatility;
                        routine.returnsSet = setOf;
                        // argTypes and the fourth constructor slot both hold the caller's
                        // argumentList, not a catalog value, so with a null argument both are
                        // null.
                        routine.argTypes = argumentList;
                    }
                }

            } catch (SQLException e) {
                // This branch logs the SQLException through ErrorLog before returning whatever was
                // read.
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(funcResultSet);
                GuiUtils.closeQuietly(funcStmt);
            }
        }

        else if (profile.isSybaseAse()) {
            Statement resultStmt = null;
            ResultSet sqlFuncResultSet = null;

            try {
                resultStmt = targetConnection.createStatement();
                String query = "";
                // Sybase ASE: accepts type SF only, matched on object name and user name;
                // char_length(sc.text) is read so short pieces can be padded, and sysstat2
                // supplies the chain-mode bits.
                query = "SELECT su.name, so.name, sc.text, sc.colid, sc.number, so.crdate, char_length(sc.text),sysstat2 ";
                query += "FROM sysobjects so, syscomments sc, sysusers su ";
                query += "WHERE so.id = sc.id ";
                query += "and so.uid = su.uid ";
                query += "and type = N'SF' ";
                query += "and so.name = '" + escapeLiteral(funcName) + "' ";
                query += "and su.name = '" + escapeLiteral(schema) + "' ";
                query += "ORDER BY sc.number, colid ";

                // USE on the same statement switches the connection to the requested database
                // before the catalog query runs; rows come back ordered by sc.number, then colid.
                resultStmt.execute("USE " + profile.quoteIdentifier(database));
                sqlFuncResultSet = resultStmt.executeQuery(query);
                if (sqlFuncResultSet != null) {
                    String owner = "";
                    String name = "";
                    String fullSource = "";
                    String stxt = "";
                    // colID remembers the last sc.number seen. Starting at 0 means a first row
                    // with number 0 adds no separator, while a first row with any other number
                    // starts the text with the GO separator.
                    int colID = 0;
                    int sqlId = 0;
                    Timestamp crdttim = null;
                    int colLength = 0;
                    int sysOid = 0;
                    String chainStatus = "";
                    // owner, name, crdttim and chainStatus are overwritten on each row, so the
                    // values stored on the result are those of the last row.
                    while (sqlFuncResultSet.next()) {
                        stxt = "";
                        owner = sqlFuncResultSet.getString(1);
                        name = sqlFuncResultSet.getString(2);
                        stxt = sqlFuncResultSet.getString(3);
                        sqlId = sqlFuncResultSet.getInt(5);
                        crdttim = sqlFuncResultSet.getTimestamp(6);
                        colLength = sqlFuncResultSet.getInt(7);
                        sysOid = sqlFuncResultSet.getInt(8);

                        // Maps sysstat2 bits to a chain-mode label: 0x10 gives Chained, otherwise
                        // 0x20 gives Any Mode, and neither gives Unchained. For sysstat2 = 0x30
                        // the label is Chained because 0x10 is tested first.
                        if ((sysOid & 0) == 0) {
                            if ((sysOid & 0x30) != 0) {
                                if ((sysOid & 0x10) != 0) {
                                    chainStatus = "Chained";
                                } else if ((sysOid & 0x20) != 0) {
                                    chainStatus = "Any Mode";
                                } else if ((sysOid & 0x100) != 0) {
                                    chainStatus = "Dynamic Ownership Chain";
                                }
                            } else {
                                chainStatus = "Unchained";
                            }
                        } else {
                            chainStatus = "Unchained";
                        }

                        // pad text pieces that were returned shorter than their stored length
                        if (stxt != null) {
                            // colLength comes from char_length of the same piece, so padding only
                            // lengthens pieces whose returned string is shorter than that length.
                            if (stxt.length() < colLength) {
                                stxt = ScriptEngine.padRight(stxt, " ", colLength);
                            }
                        }

                        // When sc.number changes, '\nGO\n\n' is inserted before the next piece.
                        // Numbers 1, 1, 2 with pieces A, B, C give '\nGO\n\nAB\nGO\n\nC'.
                        if (sqlId != colID) {
                            colID = sqlId;
                            fullSource = fullSource + "\nGO\n\n";
                        }
                        fullSource = fullSource + stxt;
                    }
                    // A null or empty owner means no row was read and routine stays null;
                    // specificName is set to the plain function name.
                    if (owner != null && owner.length() > 0) {
                        routine = new FunctionDefinition(database, owner, name, "", "", "", fullSource, "");
                        routine.specificName = name;
                        routine.createTime = crdttim;
                        if (chainStatus.length() > 0) {
                            routine.chainMode = chainStatus;
                        }
                    }
                }
            } catch (SQLException w) {
            } finally {
                GuiUtils.closeQuietly(sqlFuncResultSet);
                GuiUtils.closeQuietly(resultStmt);
            }
        }

        else if (profile.isSybaseAnywhere() || profile.isSybaseIq()) {
        }

        else if (profile.isInformix()) {

            // Informix is queried only from major version 9 on; older servers get null.
            if (profile.getDatabaseMajorVersion() >= 9) {
                Statement udfStmt = null;
                ResultSet udfResultSet = null;
                String query = "";
                try {
                    // drop a leading "name-" prefix so only the parameter types remain
                    if (argumentList != null && (argumentList.toUpperCase()).startsWith(funcName.toUpperCase() + "-")) {
                        // For funcName 'area' and argumentList 'AREA-integer,integer', the prefix
                        // test is case-insensitive and the substring skips 5 characters, leaving
                        // 'integer,integer'. This undoes the name-dash-types form that
                        // specificName gets below and in listFunctionsInternal.
                        argumentList = argumentList.substring((funcName.length() + 1));
                    }
                    udfStmt = targetConnection.createStatement();
                    query = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, ifx_param_types(sp.procid) param_types, seqno ";
                    query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query += "where sp.procid = sb.procid and datakey = 'T' ";
                    query += "and UPPER(procname) = '" + escapeLiteral(funcName.toUpperCase()) + "' ";
                    query += "and UPPER(owner) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    // ifx_param_types is compared with a double-quoted literal, so escapeLiteral
                    // doubles double quotes here rather than single quotes. Only rows with datakey
                    // 'T' and a non-null externalname are read, in seqno order, and name and owner
                    // are compared upper-cased.
                    query += "and ifx_param_types(sp.procid) = \"" + escapeLiteral(argumentList, '"') + "\" ";
                    query += "and externalname is not null ";
                    query += "order by sb.seqno ";

                    // DATABASE runs on the same statement first, switching the connection's
                    // current database for this and later work.
                    udfStmt.execute("DATABASE " + profile.quoteIdentifier(database));
                    udfResultSet = udfStmt.executeQuery(query);
                    if (udfResultSet != null) {
                        String udfOwner = "";
                        String udfName = "";
                        String fullSource = "";
                        String sText = "";
                        String param_types = "";
                        while (udfResultSet.next()) {
                            udfOwner = udfResultSet.getString(1);
                            udfName = udfResultSet.getString(2);
                            sText = udfResultSet.getString(3);
                            param_types = udfResultSet.getString(5);
                            // Text pieces are joined in seqno order and a new definition is built
                            // per row, so the last one holds the full text, trimmed. Owner and
                            // name are trimmed for the object, but specificName uses the untrimmed
                            // name joined to param_types with '-'.
                            fullSource = fullSource + sText;

                            routine = new FunctionDefinition(database, udfOwner.trim(), udfName.trim(), param_types, "",
                                    "", fullSource.trim(), "");
                            routine.specificName = udfName + "-" + param_types;
                        }
                    }
                } catch (SQLException eInformix) {

                } finally {
                    GuiUtils.closeQuietly(udfResultSet);
                    GuiUtils.closeQuietly(udfStmt);
                }
            }
        }

        else if (profile.isDerby()) {

            Statement sysaliasesStmt = null;
            ResultSet sysaliasesResultSet = null;
            String query = "";
            try {
                sysaliasesStmt = targetConnection.createStatement();
                // Derby: reads SYS.SYSALIASES rows of ALIASTYPE 'F' for one schema and alias. The
                // ALIASINFO text is parsed below by keyword search, and JAVACLASSNAME supplies an
                // external-name fallback.
                query = "SELECT ALIAS, S.SCHEMANAME, ALIASINFO, JAVACLASSNAME FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S ";
                query += "WHERE ALIASTYPE = 'F' AND A.SCHEMAID = S.SCHEMAID ";
                query += "AND S.SCHEMANAME = '" + escapeLiteral(schema) + "' ";
                query += "AND ALIAS = '" + escapeLiteral(funcName) + "' ";
                query += "ORDER BY ALIAS ";

                sysaliasesResultSet = sysaliasesStmt.executeQuery(query);
                if (sysaliasesResultSet != null) {
                    String name = "";
                    String schemaname = "";
                    String aliasinfo = "";
                    String javaclassName = "";
                    StringBuilder builder1 = new StringBuilder();
                    while (sysaliasesResultSet.next()) {
                        name = sysaliasesResultSet.getString(1);
                        schemaname = sysaliasesResultSet.getString(2);
                        aliasinfo = sysaliasesResultSet.getString(3);
                        javaclassName = sysaliasesResultSet.getString(4);

                        // Every matching row's ALIASINFO goes into one buffer, while name, schema
                        // and class name keep the last row's values; the parse then runs on the
                        // combined text.
                        builder1.append(aliasinfo);
                    }
                    String fullSource = builder1.toString();
                    // With no text, null is returned from inside the try; the finally block still
                    // closes the result set and statement.
                    if (fullSource.length() == 0) {
                        return null;
                    }

                    int funcLangStartPos = 0;
                    int funcExtNameStartPos = 0;
                    int funcParmStylePos = 0;
                    int funcSqlPos = 0;
                    int funcNullCallPos = 0;
                    int funcReturnsPos = 0;

                    // Finds the first index of each clause keyword, or -1 when it is absent. The
                    // data-access slot takes the largest of four alternatives and the null-call
                    // slot the larger of two, which selects the one present when only one occurs.
                    // RETURNS matches its first occurrence, which can also lie inside 'RETURNS
                    // NULL ON NULL INPUT'.
                    funcLangStartPos = fullSource.indexOf("LANGUAGE");
                    funcExtNameStartPos = fullSource.indexOf("EXTERNAL NAME");
                    funcParmStylePos = fullSource.indexOf("PARAMETER STYLE");
                    funcSqlPos = Math.max(Math.max(fullSource.indexOf("NO SQL"),
                            fullSource.indexOf("MODIFIES SQL DATA")), Math.max(fullSource.indexOf("CONTAINS SQL"),
                            fullSource.indexOf("READS SQL DATA")));
                    funcNullCallPos = Math.max(fullSource.indexOf("RETURNS NULL ON NULL INPUT"),
                            fullSource.indexOf("CALLED ON NULL INPUT"));
                    funcReturnsPos = fullSource.indexOf("RETURNS");

                    int[] next = new int[6];
                    next[0] = funcLangStartPos;
                    next[1] = funcExtNameStartPos;
                    next[2] = funcParmStylePos;
                    next[3] = funcSqlPos;
                    next[4] = funcNullCallPos;
                    next[5] = funcReturnsPos;

                    // sort the clause positions in ascending order
                    int h, i, temp, nextPos;
                    // Bubble sort moves the absent keywords (-1) to the front and puts present
                    // positions in ascending order, so each present clause runs from its own
                    // position to the next one.
                    for (h = 0; h < 6; h++) {
                        for (i = 5; i >= h + 1; i--) {
                            if (next[i] < next[i - 1]) {
                                temp = next[i];
                                next[i] = next[i - 1];
                                next[i - 1] = temp;
                            }
                        }
                    }
                    // Scanning down from the top leaves nextPos at the smallest non-negative
                    // position, the start of the first clause; with no keyword found it stays at
                    // length minus one.
                    nextPos = fullSource.length() - 1;
                    for (h = 5; h >= 0; h--) {
                        if (next[h] >= 0) {
                            nextPos = next[h];
                        }
                    }

                    // Text before the first clause is the name and parameter list. For 'F(A INT)
                    // RETURNS INT LANGUAGE JAVA NO SQL', RETURNS at index 9 is the first clause,
                    // so createDdl is 'F(A INT)', and the split below gives parmList 'A INT' and
                    // createDdl 'F'.
                    String createDdl = fullSource.substring(0, nextPos);
                    createDdl = createDdl.trim();
                    String parmList = "";
                    if (createDdl.contains("(") && createDdl.contains(")")) {
                        int parListStartPos = createDdl.indexOf("(");
                        int parListEndPos = createDdl.lastIndexOf(")");

                        // The list runs from the first '(' to the last ')', so nested parentheses
                        // such as VARCHAR(10) stay inside it; if the last ')' comes before the
                        // first '(', nothing is split.
                        if (parListStartPos < parListEndPos) {
                            parmList = createDdl.substring(parListStartPos + 1, parListEndPos);
                            createDdl = createDdl.substring(0, parListStartPos);
                            createDdl = createDdl.trim();
                        }

                    }
                    String language = "";
                    String extName = "";
                    String parmStyle = "";
                    String sqlTxt = "";
                    String nullCall = "";
                    String returns = "";

                    // Continuing the example, the sorted positions are -1, -1, -1, 9, 21, 35. The
                    // slices are 'RETURNS INT', 'LANGUAGE JAVA' and, for the last slot, 'NO SQL'
                    // through to the end, giving returns 'INT', language 'JAVA' and sqlTxt 'NO
                    // SQL'.
                    for (int m = 0; m < 6; m++) {
                        if (next[m] >= 0) {
                            String clause;
                            // Because the array is sorted, next[m + 1] is never below next[m], so
                            // the substring bounds are valid; two equal positions give an empty
                            // slice that matches no keyword.
                            if (m == 5) {
                                clause = fullSource.substring(next[m]);
                            } else {
                                clause = fullSource.substring(next[m], next[m + 1]);
                            }
                            clause = clause.trim();
                            // The longer null-call phrases are tested before plain RETURNS, so
                            // 'RETURNS NULL ON NULL INPUT' is kept as nullCall and not read as a
                            // return type.
                            if (clause.startsWith("LANGUAGE")) {
                                String languageName = clause.replace("LANGUAGE", "").trim();
                                // A LANGUAGE keyword with nothing after it defaults to JAVA.
                                if (languageName.length() == 0) {
                                    language = "JAVA";
                                } else {
                                    language = languageName;
                                }
                            } else if (clause.startsWith("EXTERNAL NAME")) {
                                // replace removes every occurrence of the keyword in the slice,
                                // not just the leading one; the same holds for the PARAMETER STYLE
                                // and RETURNS clauses.
                                extName = clause.replace("EXTERNAL NAME", "");
                                extName = extName.trim();

                            } else if (clause.startsWith("PARAMETER STYLE")) {
                                parmStyle = clause.replace("PARAMETER STYLE", "");
                                parmStyle = parmStyle.trim();
                            } else if (clause.startsWith("NO SQL") || clause.startsWith("CONTAINS SQL")
                                    || clause.startsWith("READS SQL DATA") || clause.startsWith("MODIFIES SQL DATA")) {
                                sqlTxt = clause;
                            } else if (clause.startsWith("RETURNS NULL ON NULL INPUT")
                                    || clause.startsWith("CALLED ON NULL INPUT")) {
                                nullCall = clause;
                            } else if (clause.startsWith("RETURNS")) {
                                returns = clause.replace("RETURNS", "");
                                returns = returns.trim();
                            }
                        }
                    }

                    // without an external name, derive it from the Java class name
                    if (javaclassName != null && javaclassName.length() > 0
                            && (extName == null || extName.length() <= 0)) {
                        // With class 'pkg.Funcs' and createDdl 'F', extName becomes 'pkg.Funcs.F';
                        // an EXTERNAL NAME clause found in the text takes precedence.
                        extName = javaclassName + "." + createDdl;
                    }

                    // The parameter list fills the fourth slot and the bare name the seventh; the
                    // parsed clauses go into _language, externalName, parameterStyleName, access,
                    // nullInput and returns.
                    routine = new FunctionDefinition(database, schemaname, name, parmList, "", "", "" + createDdl,
                            "");
                    routine._language = language;
                    routine.externalName = extName;
                    routine.parameterStyleName = parmStyle;
                    routine.access = sqlTxt;
                    routine.nullInput = nullCall;
                    routine.returns = returns;

                }
            } catch (SQLException e) {
            } finally {
                GuiUtils.closeQuietly(sysaliasesResultSet);
                GuiUtils.closeQuietly(sysaliasesStmt);
            }

        } else if (profile.isGenericConnection()) {
        }

        // Every path ends here except the Derby empty-text exit; null means no match, a swallowed
        // query failure, or a product with no branch.
        return routine;
    }

    public static ArrayList listFunctions(ConnectionProfile profile, Connection targetConnection, String database,
            String schema) {
        // Lists every function kind: passing ALL means SQL Server takes types TF, IF and FN, and
        // PostgreSQL adds no USER or SYSTEM filter.
        return listFunctionsOfKind(profile, targetConnection, database, schema, ALL);
    }

    public static ArrayList listFunctionsOfKind(ConnectionProfile profile, Connection targetConnection, String database,
            String schema, int mode) {
        // The Oracle DBA views are chosen only when the profile is Oracle and its property.usedba
        // is true; every other product receives false.
        return listFunctionsInternal(profile, targetConnection, database, schema, mode,
                profile.isOracle() && profile.getPropertyBool("property.usedba", false));
    }

    /**
     * Retrieve a list of functions available in the database
     * 
     * @param profile the profile
     * @param database - target database (catalog) to use for this operation
     * @param schema - optional schema name to locate routines in
     * @param mode - ALL, TABLE_FUNCTIONS, SCALAR_FUNCTIONS, USER or SYSTEM
     * @param targetConnection - the Connection to use.
     * @param useDba - use the DBA_OBJECTS table instead of ALL_OBJECT (Oracle Only)
     * @return list of functions
     */
    public static ArrayList listFunctionsInternal(ConnectionProfile profile, Connection targetConnection, String database,
            String schema, int mode, boolean useDba) {
        // Filled in query order; a failed query leaves the entries added before the failure, and
        // products with no branch return it empty.
        ArrayList functions = new ArrayList();

        if (profile.isDb2Luw()) {
            Statement db2FuncStmt = null;
            ResultSet db2FuncResultSet = null;
            try {
                db2FuncStmt = targetConnection.createStatement();
                String query = "";

                // use the DEBUG_MODE column from SYSCAT.ROUTINES to get the debug status
                if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_1)) {
                    // On versions passing isDb2LuwVersion(4, VERSION_8_1), SYSCAT.FUNCTIONS is
                    // joined to SYSCAT.ROUTINES by schema and name, with ROUTINETYPE 'F'. Only
                    // origins E, Q and U are kept, the schema is upper-cased, and a null schema
                    // lists all schemas.
                    query = "SELECT F.FUNCSCHEMA, F.FUNCNAME, F.BODY, F.SPECIFICNAME, F.CREATE_TIME, F.PARM_COUNT, F.ORIGIN, F.LANGUAGE, R.DEBUG_MODE ";
                    query += "FROM SYSCAT.FUNCTIONS F, SYSCAT.ROUTINES R where F.FUNCSCHEMA = R.ROUTINESCHEMA and F.FUNCNAME = R.ROUTINENAME  and R.ROUTINETYPE = 'F' ";
                    query += "and (F.ORIGIN = 'E' OR F.ORIGIN = 'Q' OR F.ORIGIN = 'U') ";
                    if (schema != null) {
                        query += "AND F.FUNCSCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }
                    query += "ORDER BY F.FUNCNAME ";
                } else {
                    // Older versions select an empty DEBUG_MODE so the column positions match the
                    // newer query and the row loop reads both the same way.
                    query = "SELECT FUNCSCHEMA, FUNCNAME, BODY, SPECIFICNAME, CREATE_TIME, PARM_COUNT, ORIGIN, LANGUAGE, '' as DEBUG_MODE ";
                    query += "FROM SYSCAT.FUNCTIONS ";
                    query += "WHERE (ORIGIN = 'E' OR ORIGIN = 'Q' OR ORIGIN = 'U') ";
                    if (schema != null) {
                        query += "AND FUNCSCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }
                    query += "ORDER BY FUNCNAME ";
                }

                db2FuncResultSet = db2FuncStmt.executeQuery(query);
                if (db2FuncResultSet != null) {
                    while (db2FuncResultSet.next()) {
                        // Schema and name are trimmed without a null check; DEBUG_MODE is trimmed
                        // only when present.
                        String owner = db2FuncResultSet.getString(1).trim();
                        String name = db2FuncResultSet.getString(2).trim();
                        String body = db2FuncResultSet.getString(3);
                        String sName = db2FuncResultSet.getString(4);
                        Timestamp createTime = db2FuncResultSet.getTimestamp(5);
                        String parmCount = db2FuncResultSet.getString(6);
                        String origin = db2FuncResultSet.getString(7);
                        String language = db2FuncResultSet.getString(8);
                        String debugStatus = db2FuncResultSet.getString(9);
                        if (debugStatus != null) {
                            debugStatus = debugStatus.trim();
                        }

                        // PARM_COUNT fills the fourth slot, LANGUAGE the fifth and BODY the
                        // seventh; SPECIFICNAME goes to specificName.
                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, parmCount, language, "", body, "");
                        routine.createTime = createTime;
                        routine.specificName = sName;
                        // Origin codes become labels. Only E, Q and U can come from this query,
                        // but B and S are mapped too; null gives Unknown, and any other code
                        // leaves origin unset.
                        if (origin == null) {
                            routine.origin = "Unknown";
                        } else if (origin.equals("E")) {
                            routine.origin = "User-defined, External";
                        } else if (origin.equals("Q")) {
                            routine.origin = "User-defined, SQL";
                        } else if (origin.equals("U")) {
                            routine.origin = "User-defined, Source";
                        } else if (origin.equals("B")) {
                            routine.origin = "Built-in";
                        } else if (origin.equals("S")) {
                            routine.origin = "System";
                        }
                        routine.debugMode = debugStatus;
                        functions.add(routine);
                    }
                }
            } catch (SQLException d2udfSQL) {
            } finally {
                GuiUtils.closeQuietly(db2FuncResultSet);
                GuiUtils.closeQuietly(db2FuncStmt);
            }

        } else if (profile.isDb2iSeries()) {
            Statement db2iFuncStmt = null;
            ResultSet db2IFuncResultSet = null;
            try {
                db2iFuncStmt = targetConnection.createStatement();
                String query = "";

                // iSeries: keeps FUNCTION routines of origin E or U, ordered by name. The schema
                // is upper-cased and the condition is dropped when it is null.
                query = "SELECT ROUTINE_SCHEMA, ROUTINE_NAME, ROUTINE_DEFINITION, SPECIFIC_SCHEMA, SPECIFIC_NAME, FUNCTION_ORIGIN, EXTERNAL_LANGUAGE, EXTERNAL_NAME, SOURCE_SPECIFIC_SCHEMA, SOURCE_SPECIFIC_NAME, ROUTINE_BODY  ";
                query += "FROM QSYS2.SYSROUTINES ";
                query += "WHERE ROUTINE_TYPE = 'FUNCTION' AND (FUNCTION_ORIGIN = 'E' OR FUNCTION_ORIGIN = 'U') ";
                if (schema != null) {
                    query += "AND ROUTINE_SCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                }
                query += "ORDER BY ROUTINE_NAME ";

                db2IFuncResultSet = db2iFuncStmt.executeQuery(query);
                if (db2IFuncResultSet != null) {
                    while (db2IFuncResultSet.next()) {
                        String owner = db2IFuncResultSet.getString(1).trim();
                        String name = db2IFuncResultSet.getString(2).trim();
                        String definition = db2IFuncResultSet.getString(3);
                        String sSchema = db2IFuncResultSet.getString(4);
                        String sName = db2IFuncResultSet.getString(5);
                        String origin = db2IFuncResultSet.getString(6);
                        String language = db2IFuncResultSet.getString(7);
                        String extName = db2IFuncResultSet.getString(8);
                        String sourcesSchema = db2IFuncResultSet.getString(9);
                        String sourceName = db2IFuncResultSet.getString(10);
                        String routineBody = db2IFuncResultSet.getString(11);

                        // EXTERNAL_LANGUAGE fills the fifth slot and ROUTINE_DEFINITION the
                        // seventh; the fourth slot is empty here, unlike the parameter-count slot
                        // on LUW.
                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, "", language, "", definition, "");
                        routine.specificSchema = sSchema;
                        routine.specificName = sName;
                        if (origin == null) {
                            routine.origin = "Unknown";
                        } else if (origin.equals("E")) {
                            // An E-origin routine whose ROUTINE_BODY is SQL, in any case, is
                            // labelled User-defined, SQL and gets _language SQL; any other body
                            // stays User-defined, External.
                            if (routineBody != null && routineBody.equalsIgnoreCase("SQL")) {
                                routine._language = "SQL";
                                routine.origin = "User-defined, SQL";
                            } else {
                                routine.origin = "User-defined, External";
                            }
                        } else if (origin.equals("U")) {
                            routine.origin = "User-defined, Source";
                        } else if (origin.equals("B")) {
                            routine.origin = "Built-in";
                        } else if (origin.equals("S")) {
                            routine.origin = "System";
                        }
                        // SOURCE_SPECIFIC_SCHEMA and SOURCE_SPECIFIC_NAME are copied as read, null
                        // included.
                        routine.sourceSchema = sourcesSchema;
                        routine.sourceName = sourceName;
                        functions.add(routine);
                    }
                }
            } catch (SQLException db2iFuncSQL) {
            } finally {
                GuiUtils.closeQuietly(db2IFuncResultSet);
                GuiUtils.closeQuietly(db2iFuncStmt);
            }

        } else if (profile.isSqlServer()) {

            Statement sqlFuncStmt = null;
            ResultSet sqlFuncResultSet = null;
            try {
                // Same user_name or schema_name switch as in findFunctionDetails, picked by the
                // same version test.
                String user = "user_name";
                if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                    user = "schema_name";
                }

                sqlFuncStmt = targetConnection.createStatement();
                // DISTINCT collapses the several syscomments rows of one object into a single
                // entry; the owner comes from the user or schema function applied to uid.
                String query = "SELECT distinct owner = " + user + "(uid), name, so.crdate, sc.encrypted ";
                query += "FROM dbo.sysobjects so, dbo.syscomments sc ";
                query += "WHERE so.id = sc.id ";

                // The mode picks the object types: ALL takes TF, IF and FN, TABLE_FUNCTIONS takes
                // TF and IF, and SCALAR_FUNCTIONS takes FN. USER and SYSTEM add no type condition.
                if (mode == ALL) {
                    query += "and (type = N'TF' or type = N'IF' or type = N'FN') ";
                } else if (mode == TABLE_FUNCTIONS) {
                    query += "and (type = N'TF' or type = N'IF') ";
                } else if (mode == SCALAR_FUNCTIONS) {
                    query += "and (type = N'FN') ";
                }
                if (schema != null) {
                    query += "and " + user + "(uid) = N'" + escapeLiteral(schema) + "' ";
                }
                query += "ORDER BY name, owner ";
                // use the database for this connection
                profile.useDatabase(targetConnection, database);
                sqlFuncResultSet = sqlFuncStmt.executeQuery(query);
                if (sqlFuncResultSet != null) {
                    String owner = "";
                    String name = "";
                    Timestamp crdttim = null;
                    boolean encrypted = false;
                    String txt = "";
                    while (sqlFuncResultSet.next()) {
                        owner = sqlFuncResultSet.getString(1);
                        name = sqlFuncResultSet.getString(2);
                        crdttim = sqlFuncResultSet.getTimestamp(3);
                        encrypted = sqlFuncResultSet.getBoolean(4);

                        // txt stays empty, so list entries carry no source text, and the sixth
                        // slot gets SqlDdlRewriter.toAlterStatement of an empty string.
                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, "", "",
                                SqlDdlRewriter.toAlterStatement(txt), txt, "");
                        routine.specificName = name;
                        routine.createTime = crdttim;
                        // Stored as the text Yes or No, as in findFunctionDetails.
                        if (encrypted) {
                            routine.encrypted = "Yes";
                        } else {
                            routine.encrypted = "No";
                        }
                        functions.add(routine);
                    }
                }
            } catch (SQLException ex1) {
            } finally {
                GuiUtils.closeQuietly(sqlFuncResultSet);
                GuiUtils.closeQuietly(sqlFuncStmt);
            }

        } else if (profile.isMySql()) {

            // Runs only for versions passing isMySqlVersion(4, VERSION_5_0), listing every
            // FUNCTION row of mysql.proc in the given database; schema and mode play no part.
            if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {

                Statement statement = null;
                ResultSet resultSet = null;
                try {
                    statement = targetConnection.createStatement();

                    // use the database for this connection
                    profile.useDatabase(targetConnection, database);

                    resultSet = statement.executeQuery("select db, name, language, created, modified from mysql.proc where db = '"
                            + escapeLiteral(database) + "' and type = 'FUNCTION'");

                    while (resultSet.next()) {
                        // The owner is passed as an empty string; name, language, created and
                        // modified fill the entry, with created and modified going to createTime
                        // and updateTime.
                        String db = "";
                        String name = resultSet.getString(2);
                        String language = resultSet.getString(3);
                        Timestamp created = resultSet.getTimestamp(4);
                        Timestamp modified = resultSet.getTimestamp(5);
                        FunctionDefinition routine = new FunctionDefinition(database, db, name, "", language, "", "", "");
                        routine.specificName = name;
                        routine.createTime = created;
                        routine.updateTime = modified;
                        functions.add(routine);
                    }
                } catch (SQLException eMysql) {
                    // Unlike most branches, a failure here is logged through ErrorLog.
                    ErrorLog.logError(eMysql);
                } finally {
                    GuiUtils.closeQuietly(resultSet);
                    GuiUtils.closeQuietly(statement);
                }
            }
        }

        else if (profile.isOracle()) {

            String objectType = "FUNCTION";
            String userObjects = "";
            // Same DBA_ or ALL_ prefix choice as in findFunctionDetails, fed by the useDba
            // argument.
            if (useDba) {
                userObjects = "DBA";
            } else {
                userObjects = "ALL";
            }
            Statement stmt = null;
            ResultSet rs = null;
            try {

                stmt = targetConnection.createStatement();

                // DISTINCT over owner, name, status and the two timestamps collapses the per-line
                // source rows into one entry per function. The join keeps only objects that have
                // source lines, and results are sorted by name, owner and status.
                String query = "select distinct alls.OWNER, alls.NAME, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                query += "from " + userObjects + "_source alls, " + userObjects + "_OBJECTS allo ";
                query += "where alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";

                // don't add the schema name if one wasn't specified
                if (schema != null) {
                    query += "and alls.owner = '" + escapeLiteral(schema) + "' ";
                }

                query += "and alls.type = '" + objectType + "' ";
                query += "and allo.object_type = '" + objectType + "' ";
                query += "order by alls.name, alls.owner, allo.status ";

                rs = stmt.executeQuery(query);
                if (rs != null) {
                    String owner = "";
                    String name = "";
                    String status = "";
                    Timestamp crdttim = null;
                    Timestamp modtim = null;
                    while (rs.next()) {
                        owner = rs.getString(1);
                        name = rs.getString(2);
                        status = rs.getString(3);
                        crdttim = rs.getTimestamp(4);
                        modtim = rs.getTimestamp(5);

                        // Entries carry no source text; specificName is the plain name, and
                        // STATUS, CREATED and LAST_DDL_TIME fill status, createTime and
                        // updateTime.
                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, "", "", "", "", "");
                        routine.specificName = name;
                        routine.status = status;
                        routine.createTime = crdttim;
                        routine.updateTime = modtim;
                        functions.add(routine);
                    }
                }
            } catch (SQLException sql) {
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }

        } else if (profile.isPostgres()) {
            Statement funcStmt = null;
            ResultSet funcResultSet = null;
            try {
                funcStmt = targetConnection.createStatement();
                String query = "";
                query = "";

                // Newest PostgreSQL query: joins pg_type on the return type to drop functions
                // returning void, excludes language c, and builds specific_name as proname, an
                // underscore and the oid. USER excludes the pg_catalog and information_schema
                // namespaces, SYSTEM keeps only those two, and other modes filter nothing.
                if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, ";
                    query += "pp.proname || '_' || pp.oid AS specific_name, proargnames ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn, pg_catalog.pg_type t  ";
                    query += "where pp.prolang = pl.oid and pp.pronamespace = pn.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";
                    if (schema != null) {
                        query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    }
                    if (mode != ALL) {
                        if (mode == USER) {
                            query += "and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                        } else if (mode == SYSTEM) {
                            query += "and (pn.nspname = 'pg_catalog' or pn.nspname = 'information_schema') ";
                        }
                    }
                    query += "and t.typname != 'void' ";
                    query += "order by proname ";
                } else if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    // Same filters as the newest shape; only proargnames is replaced by an empty
                    // string.
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, pp.proname || '_' || pp.oid AS specific_name, '' as proargnames ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn, pg_catalog.pg_type t ";
                    query += "where pp.prolang = pl.oid and pp.pronamespace = pn.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";
                    if (schema != null) {
                        query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    }
                    if (mode != ALL) {
                        if (mode == USER) {
                            query += "and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                        } else if (mode == SYSTEM) {
                            query += "and (pn.nspname = 'pg_catalog' or pn.nspname = 'information_schema') ";
                        }
                    }
                    query += "and t.typname != 'void' ";
                    query += "order by proname ";
                } else {
                    // Oldest shape has no namespace join, so owner and specific_name are empty,
                    // schema is ignored, and USER and SYSTEM split on the pg_ prefix of the
                    // function name instead.
                    query += "select '' as proowner, proname, prosrc, lanname, proargtypes, '' as specific_name, '' as proargnames ";
                    query += "from pg_proc pp, pg_language pl, pg_type t ";
                    query += "where pp.prolang = pl.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";
                    if (mode != ALL) {
                        if (mode == USER) {
                            query += "and proname NOT LIKE 'pg_%' ";
                        } else if (mode == SYSTEM) {
                            query += "and proname LIKE 'pg_%' ";
                        }
                    }
                    query += "and t.typname != 'void' ";
                    query += "order by proname ";
                }
                funcResultSet = funcStmt.executeQuery(query);
                if (funcResultSet != null) {
                    while (funcResultSet.next()) {
                        String owner = funcResultSet.getString(1);
                        String name = funcResultSet.getString(2);
                        String definition = funcResultSet.getString(3);
                        String language = funcResultSet.getString(4);
                        String params = funcResultSet.getString(5);
                        String sName = funcResultSet.getString(6);
                        funcResultSet.getString(7);
                        // When isPostgresVersion(5, VERSION_7_2_B) holds, specificName becomes
                        // name, a dash and the proargtypes text in place of the catalog value; for
                        // name f with argument types '101 102' that is 'f-101 102'.
                        if (profile.isPostgresVersion(5, ConnectionProfile.VERSION_7_2_B)) {
                            sName = name + "-" + params;
                        }

                        // prosrc passes through escapeQuotes with false and goes into the seventh
                        // slot; proargtypes fills the fourth and lanname the fifth.
                        String pathName = SqlValueFormatter.escapeQuotes(definition, false);

                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, params, language, "", pathName, "");
                        routine.specificName = sName;
                        functions.add(routine);
                    }
                }

            } catch (SQLException e3) {
            } finally {
                GuiUtils.closeQuietly(funcResultSet);
                GuiUtils.closeQuietly(funcStmt);
            }
        }

        else if (profile.isSybaseAse()) {
            Statement resultStmt = null;
            ResultSet sqlFuncResultSet = null;
            try {
                resultStmt = targetConnection.createStatement();
                String query = "";
                // Sybase ASE list: accepts types SF and F. DISTINCT includes sc.number, so one
                // object can yield one entry for each number it has. The database is switched
                // through profile.useDatabase rather than a USE statement.
                query = "SELECT distinct su.name, so.name, sc.number, so.crdate, sysstat2 ";
                query += "FROM sysobjects so, syscomments sc, sysusers su ";
                query += "WHERE so.id = sc.id ";
                query += "and so.uid = su.uid ";
                query += "and (type = N'SF' or type = N'F') ";
                if (schema != null) {
                    query += "and su.name = '" + escapeLiteral(schema) + "' ";
                }
                query += "ORDER BY so.name, su.name, sc.number \n";
                // use the database for this connection
                profile.useDatabase(targetConnection, database);
                sqlFuncResultSet = resultStmt.executeQuery(query);
                if (sqlFuncResultSet != null) {
                    String owner = "";
                    String name = "";
                    Timestamp crdttim = null;
                    String stxt = "";
                    String chainStatus = "";
                    int sysOid = 0;
                    while (sqlFuncResultSet.next()) {
                        owner = sqlFuncResultSet.getString(1);
                        name = sqlFuncResultSet.getString(2);
                        sqlFuncResultSet.getInt(3);
                        crdttim = sqlFuncResultSet.getTimestamp(4);
                        sysOid = sqlFuncResultSet.getInt(5);

                        // Same sysstat2 mapping as in findFunctionDetails: 0x10 gives Chained,
                        // otherwise 0x20 gives Any Mode, otherwise Unchained.
                        if ((sysOid & 0) == 0) {
                            if ((sysOid & 0x30) != 0) {
                                if ((sysOid & 0x10) != 0) {
                                    chainStatus = "Chained";
                                } else if ((sysOid & 0x20) != 0) {
                                    chainStatus = "Any Mode";
                                } else if ((sysOid & 0x100) != 0) {
                                    chainStatus = "Dynamic Ownership Chain";
                                }
                            } else {
                                chainStatus = "Unchained";
                            }
                        } else {
                            chainStatus = "Unchained";
                        }

                        // stxt is not reassigned in this loop, so every entry has an empty source;
                        // crdate goes to createTime.
                        FunctionDefinition routine = new FunctionDefinition(database, owner, name, "", "", "", stxt, "");
                        routine.specificName = name;
                        routine.createTime = crdttim;
                        if (chainStatus.length() > 0) {
                            routine.chainMode = chainStatus;
                        }
                        functions.add(routine);
                    }
                }
            } catch (SQLException w) {
            } finally {
                GuiUtils.closeQuietly(sqlFuncResultSet);
                GuiUtils.closeQuietly(resultStmt);
            }

        } else if (profile.isSybaseAnywhere() || profile.isSybaseIq()) {

        } else if (profile.isInformix()) {

            // Informix list, version 9 and later: DISTINCT over owner, name, parameter types and
            // mode gives one entry per overload, and the database is switched with a DATABASE
            // statement first.
            if (profile.getDatabaseMajorVersion() >= 9) {
                Statement udfStmt = null;
                ResultSet udfResultSet = null;
                String query = "";
                try {
                    udfStmt = targetConnection.createStatement();
                    query = "SELECT DISTINCT OWNER, PROCNAME, ifx_param_types(sp.procid) param_types, sp.mode ";
                    query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query += "where sp.procid = sb.procid ";
                    query += "and datakey = 'T' ";
                    query += "and externalname is not null ";
                    if (schema != null) {
                        query += "and UPPER(owner) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }

                    udfStmt.execute("DATABASE " + profile.quoteIdentifier(database));
                    udfResultSet = udfStmt.executeQuery(query);
                    if (udfResultSet != null) {
                        String fowner = "";
                        String fname = "";
                        String paramTypes = "";
                        String procMode = "";
                        while (udfResultSet.next()) {
                            fowner = udfResultSet.getString(1);
                            fname = udfResultSet.getString(2);
                            paramTypes = udfResultSet.getString(3);
                            procMode = udfResultSet.getString(4);
                            // Mode codes D, O, P and R, in any case, become DBA, Owner, Protected
                            // and Restricted; any other code becomes empty, and a null mode stays
                            // null.
                            if (procMode != null) {
                                if (procMode.equalsIgnoreCase("D")) {
                                    procMode = "DBA";
                                } else if (procMode.equalsIgnoreCase("O")) {
                                    procMode = "Owner";
                                } else if (procMode.equalsIgnoreCase("P")) {
                                    procMode = "Protected";
                                } else if (procMode.equalsIgnoreCase("R")) {
                                    procMode = "Restricted";
                                } else {
                                    procMode = "";
                                }
                            }

                            FunctionDefinition routine = new FunctionDefinition(database, fowner.trim(), fname.trim(),
                                    paramTypes, "", "", "", "");
                            // specificName is the name, a dash and the parameter types, for
                            // example 'area-integer,integer'; findFunctionDetails strips the
                            // leading name and dash from this form.
                            routine.specificName = fname + "-" + paramTypes;
                            routine.visibility = procMode;
                            functions.add(routine);
                        }
                    }
                } catch (SQLException eIdsFunc) {
                } finally {
                    GuiUtils.closeQuietly(udfResultSet);
                    GuiUtils.closeQuietly(udfStmt);
                }
            }

        } else if (profile.isDerby()) {

            Statement sysaliasesStmt = null;
            ResultSet sysaliasesResultSet = null;
            String query = "";
            try {
                sysaliasesStmt = targetConnection.createStatement();
                // Same catalog read as the Derby lookup, but over every function alias in the
                // schema, or in all schemas when schema is null.
                query = "SELECT ALIAS, S.SCHEMANAME, ALIASINFO, JAVACLASSNAME FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S ";
                query += "WHERE ALIASTYPE = 'F' AND A.SCHEMAID = S.SCHEMAID ";
                if (schema != null) {
                    query += "AND S.SCHEMANAME = '" + escapeLiteral(schema) + "' ";
                }
                query += "ORDER BY ALIAS ";

                sysaliasesResultSet = sysaliasesStmt.executeQuery(query);
                if (sysaliasesResultSet != null) {
                    String name = "";
                    String schemaname = "";
                    String aliasinfo = "";
                    String javaclassName = "";
                    while (sysaliasesResultSet.next()) {
                        name = sysaliasesResultSet.getString(1);
                        schemaname = sysaliasesResultSet.getString(2);
                        aliasinfo = sysaliasesResultSet.getString(3);
                        javaclassName = sysaliasesResultSet.getString(4);

                        // Unlike the single lookup, each row is parsed on its own, so one alias's
                        // text never mixes with another's; keyword search, sorting and slicing
                        // follow the same rules.
                        String fullSource = aliasinfo;

                        int funcLangStartPos = 0;
                        int funcExtNameStartPos = 0;
                        int funcParmStylePos = 0;
                        int funcSqlPos = 0;
                        int funcNullCallPos = 0;
                        int funcReturnsPos = 0;

                        funcLangStartPos = fullSource.indexOf("LANGUAGE");
                        funcExtNameStartPos = fullSource.indexOf("EXTERNAL NAME");
                        funcParmStylePos = fullSource.indexOf("PARAMETER STYLE");
                        funcSqlPos = Math.max(Math.max(fullSource.indexOf("NO SQL"),
                                fullSource.indexOf("MODIFIES SQL DATA")), Math.max(fullSource.indexOf("CONTAINS SQL"),
                                fullSource.indexOf("READS SQL DATA")));
                        funcNullCallPos = Math.max(fullSource.indexOf("RETURNS NULL ON NULL INPUT"),
                                fullSource.indexOf("CALLED ON NULL INPUT"));
                        funcReturnsPos = fullSource.indexOf("RETURNS");

                        int[] next = new int[6];
                        next[0] = funcLangStartPos;
                        next[1] = funcExtNameStartPos;
                        next[2] = funcParmStylePos;
                        next[3] = funcSqlPos;
                        next[4] = funcNullCallPos;
                        next[5] = funcReturnsPos;

                        // sort the clause positions in ascending order
                        int h, i, temp, nextPos;
                        for (h = 0; h < 6; h++) {
                            for (i = 5; i >= h + 1; i--) {
                                if (next[i] < next[i - 1]) {
                                    temp = next[i];
                                    next[i] = next[i - 1];
                                    next[i - 1] = temp;
                                }
                            }
                        }
                        // As in the lookup, nextPos ends at the start of the first clause found,
                        // or at length minus one when none is found.
                        nextPos = fullSource.length() - 1;
                        for (h = 5; h >= 0; h--) {
                            if (next[h] >= 0) {
                                nextPos = next[h];
                            }
                        }

                        String createDdl = fullSource.substring(0, nextPos);
                        createDdl = createDdl.trim();
                        String parmList = "";
                        if (createDdl.contains("(") && createDdl.contains(")")) {
                            int parListStartPos = createDdl.indexOf("(");
                            int parListEndPos = createDdl.lastIndexOf(")");

                            if (parListStartPos < parListEndPos) {
                                parmList = createDdl.substring(parListStartPos + 1, parListEndPos);
                                createDdl = createDdl.substring(0, parListStartPos);
                                createDdl = createDdl.trim();
                            }

                        }
                        String language = "";
                        String extName = "";
                        String parmStyle = "";
                        String sqlTxt = "";
                        String nullCall = "";
                        String returns = "";

                        // Slices run between consecutive sorted keyword positions, and the last
                        // slot runs to the end of the text.
                        for (int m = 0; m < 6; m++) {
                            if (next[m] >= 0) {
                                String clause;
                                if (m == 5) {
                                    clause = fullSource.substring(next[m]);
                                } else {
                                    clause = fullSource.substring(next[m], next[m + 1]);
                                }
                                clause = clause.trim();
                                if (clause.startsWith("LANGUAGE")) {
                                    String languageName = clause.replace("LANGUAGE", "").trim();
                                    if (languageName.length() == 0) {
                                        language = "JAVA";
                                    } else {
                                        language = languageName;
                                    }
                                } else if (clause.startsWith("EXTERNAL NAME")) {
                                    extName = clause.replace("EXTERNAL NAME", "");
                                    extName = extName.trim();

                                } else if (clause.startsWith("PARAMETER STYLE")) {
                                    parmStyle = clause.replace("PARAMETER STYLE", "");
                                    parmStyle = parmStyle.trim();
                                } else if (clause.startsWith("NO SQL") || clause.startsWith("CONTAINS SQL")
                                        || clause.startsWith("READS SQL DATA")
                                        || clause.startsWith("MODIFIES SQL DATA")) {
                                    sqlTxt = clause;
                                } else if (clause.startsWith("RETURNS NULL ON NULL INPUT")
                                        || clause.startsWith("CALLED ON NULL INPUT")) {
                                    nullCall = clause;
                                } else if (clause.startsWith("RETURNS")) {
                                    returns = clause.replace("RETURNS", "");
                                    returns = returns.trim();
                                }
                            }
                        }

                        // without an external name, derive it from the Java class name
                        if (javaclassName != null && javaclassName.length() > 0
                                && (extName == null || extName.length() <= 0)) {
                            extName = javaclassName + "." + createDdl;
                        }

                        // Unlike the lookup, an alias with empty ALIASINFO is not skipped here.
                        FunctionDefinition routine = new FunctionDefinition(database, schemaname, name, parmList, "", "",
                                "" + createDdl, "");
                        routine._language = language;
                        routine.externalName = extName;
                        routine.parameterStyleName = parmStyle;
                        routine.access = sqlTxt;
                        routine.nullInput = nullCall;
                        routine.returns = returns;
                        functions.add(routine);
                    }
                }
            } catch (SQLException e) {
            } finally {
                GuiUtils.closeQuietly(sysaliasesResultSet);
                GuiUtils.closeQuietly(sysaliasesStmt);
            }
        } else if (profile.isTeradata()) {

            Statement stmtJn = null;
            ResultSet rsJn = null;
            try {
                String query = null;
                // Teradata: reads DBC.Functions, limited to one DatabaseName when schema is
                // non-null, ordered by FunctionName.
                query = "SELECT DatabaseName, FunctionName, SpecificName, NumParameters, ParameterDataTypes, FunctionType, ExternalName, SrcFileLanguage, NoSQLDataAccess, ParameterStyle FROM DBC.Functions ";
                if (schema != null) {
                    query += "WHERE DatabaseName = '" + escapeLiteral(schema) + "' ";
                }
                query += "ORDER BY FunctionName";

                stmtJn = targetConnection.createStatement();
                rsJn = stmtJn.executeQuery(query);
                int dbc_col = 0;
                String schemaName = "";
                String functionName = "";
                String specificName = "";
                int numParameters = 0;
                String parmDataTypes = "";
                String functionType = "";
                String externalName = "";
                String srcFileLangunge = "";
                String noSqlDataAccess = "";
                String parmStyle = "";
                while (rsJn.next()) {
                    // dbc_col is reset for each row and pre-incremented, so the reads follow the
                    // SELECT list from column 1 to 10; inserting a column in the query shifts
                    // every later read.
                    dbc_col = 0;
                    // The first three columns are trimmed without a null check.
                    schemaName = rsJn.getString(++dbc_col).trim();
                    functionName = rsJn.getString(++dbc_col).trim();
                    specificName = rsJn.getString(++dbc_col).trim();
                    numParameters = rsJn.getInt(++dbc_col);
                    parmDataTypes = rsJn.getString(++dbc_col);
                    functionType = rsJn.getString(++dbc_col);
                    externalName = rsJn.getString(++dbc_col);
                    srcFileLangunge = rsJn.getString(++dbc_col);
                    noSqlDataAccess = rsJn.getString(++dbc_col);
                    parmStyle = rsJn.getString(++dbc_col);

                    // ParameterDataTypes fills the fourth slot and SrcFileLanguage the fifth;
                    // ParameterStyle goes to parameterStyleName and FunctionType to functionType.
                    FunctionDefinition routine = new FunctionDefinition(database, schemaName, functionName, parmDataTypes,
                            srcFileLangunge, "", "", "");
                    routine.specificName = specificName;
                    routine.externalName = externalName;
                    routine.parameterStyleName = parmStyle;
                    routine.functionType = functionType;
                    functions.add(routine);
                }

            } catch (SQLException e) {
                // Teradata failures are logged through ErrorLog.
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rsJn);
                GuiUtils.closeQuietly(stmtJn);
            }

        } else if (profile.isGenericConnection()) {
        }

        return functions;
    }

    /**
     * 
     * @param profile the profile
     * @param targetConnection - the Connection to use
     * @param database - a single database or schema to operate against.
     * @param schema - the schema / user name to search under.
     * @param objectName - the object name to search on
     * @return the list of errors for the function
     */
    public static ArrayList listRoutines(ConnectionProfile profile, Connection targetConnection, String database,
            String schema, String objectName) {
        // Delegates to ProcedureQueries.listObjectErrors with object type FUNCTION and returns its
        // list as is.
        return ProcedureQueries.listObjectErrors(profile, targetConnection, database, schema, objectName, "FUNCTION");
    }

    /**
     * Find function using its name and a list of parameters. Set the parameter.defaultValue = type name
     * 
     * @param profile the profile
     * @param targetConnection - connection to the source database
     * @param database - the database name to use when looking for the function
     * @param schema - the schema name
     * @param name - name of the function to look for.
     * @param parameters - list of routine parameters.
     * @return the function definition
     */
    public static FunctionDefinition findFunctionByParams(ConnectionProfile profile, Connection targetConnection,
            String database, String schema, String name, List<ParamInfo> parameters) {
        // Stays null for products without a branch and when no candidate matches.
        FunctionDefinition udfOut = null;
        ArrayList routineList = new ArrayList();
        if (profile.isDb2Luw()) {
            String query = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = targetConnection.createStatement();
                query = "SELECT FUNCSCHEMA, FUNCNAME, BODY, SPECIFICNAME, ";
                query += "VARIANT, SIDE_EFFECTS, FENCED, NULLCALL, SCRATCHPAD, FINAL_CALL, PARALLELIZABLE, ";
                query += "CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT ";
                query += "FROM SYSCAT.FUNCTIONS ";
                // DB2 LUW narrows candidates by upper-cased schema and name and by PARM_COUNT
                // equal to the number of requested parameters; overloads with that count remain as
                // separate rows.
                query += "WHERE FUNCSCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                query += "AND PARM_COUNT = " + parameters.size() + " ";

                query += "AND FUNCNAME = '" + escapeLiteral(name.toUpperCase()) + "' ";

                rs = stmt.executeQuery(query);
                if (rs != null) {
                    while (rs.next()) {
                        String col1 = rs.getString(1).trim();
                        String col2 = rs.getString(2).trim();
                        String col3 = rs.getString(3);
                        String col4 = rs.getString(4);
                        String col5 = rs.getString(5);
                        String col6 = rs.getString(6);
                        String col7 = rs.getString(7);
                        String col8 = rs.getString(8);
                        String col9 = rs.getString(9);
                        String col10 = rs.getString(10);
                        String col11 = rs.getString(11);
                        String col12 = rs.getString(12);
                        String col13 = rs.getString(13);
                        String col14 = rs.getString(14);
                        String col15 = rs.getString(15);
                        String col16 = rs.getString(16);
                        String col17 = rs.getString(17);

                        if (col5 != null) {
                            col5 = col5.trim();
                        }
                        if (col6 != null) {
                            col6 = col6.trim();
                        }
                        if (col7 != null) {
                            col7 = col7.trim();
                        }
                        if (col8 != null) {
                            col8 = col8.trim();
                        }
                        if (col9 != null) {
                            col9 = col9.trim();
                        }
                        if (col10 != null) {
                            col10 = col10.trim();
                        }
                        if (col11 != null) {
                            col11 = col11.trim();
                        }
                        if (col12 != null) {
                            col12 = col12.trim();
                        }
                        if (col13 != null) {
                            col13 = col13.trim();
                        }
                        if (col14 != null) {
                            col14 = col14.trim();
                        }
                        if (col15 != null) {
                            col15 = col15.trim();
                        }
                        if (col16 != null) {
                            col16 = col16.trim();
                        }
                        if (col17 != null) {
                            col17 = col17.trim();
                        }

                        // Same column-to-field mapping as the DB2 LUW branch of
                        // findFunctionDetails; each candidate is kept in routineList instead of
                        // overwriting a single result.
                        FunctionDefinition udf = new FunctionDefinition(database, col1, col2, col17, "", "", col3, "");

                        udf.specificName = col4;
                        udf.implementation = col15;
                        udf.language = col14;
                        udf.parameterStyle = col16;

                        udf.fenced = col7;
                        udf.nullCall = col8;
                        udf.containsSql = col12;

                        udf.sideEffects = col6;
                        udf.scratchpad = col9;
                        udf.finalCall = col10;

                        udf.parallelizable = col11;
                        udf.dbInfo = col13;
                        udf.determinism = col5;
                        routineList.add(udf);
                    }
                }
            } catch (SQLException sql) {

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }

            udfOut = null;
            // Zero candidates give null, and a single candidate is returned without comparing
            // types; only two or more go through parameter loading.
            if (routineList.size() == 0) {
                // a routine was not found.
                return null;
            } else if (routineList.size() == 1) {
                // No need to do additional processing
                udfOut = (FunctionDefinition) routineList.get(0);
                return udfOut;
            } else {
                // load the parameters of each candidate and match them by type name
                ArrayList packageFunctions = RoutineParamLoader.loadParameters(profile, targetConnection, routineList,
                        database);
                // A candidate matches when each of its parameters' defaultValue, holding the type
                // name, equals the requested one at the same index, ignoring case. The first full
                // match in list order is returned; with none, the method ends with null. Requested
                // INTEGER, VARCHAR against a candidate with INTEGER, CHAR sets match to 0.
                for (int i = 0; i < packageFunctions.size(); i++) {
                    int match = 1;
                    FunctionDefinition pflist = (FunctionDefinition) packageFunctions.get(i);
                    for (int k = 0; k < pflist.parameters.size(); k++) {
                        ParamInfo pFunct = (ParamInfo) pflist.parameters.get(k);
                        ParamInfo par = parameters.get(k);
                        if (pFunct.defaultValue.equalsIgnoreCase(par.defaultValue) == false) {
                            match = 0;
                        }
                    }
                    if (match == 1) {
                        return pflist;
                    }
                }
            }
        } else if (profile.isPostgres()) {
            Statement funcStmt = null;
            ResultSet funcResultSet = null;
            try {
                funcStmt = targetConnection.createStatement();
                String query = "";
                String postgresArgTypes = "";
                query = "";
                // With parameters, the requested type names are first resolved to pg_type oids so
                // that proargtypes can be matched; with none, postgresArgTypes stays empty and the
                // query asks for proargtypes = ''.
                if (parameters != null && parameters.size() > 0) {
                    HashMap paramTypesList = new HashMap();
                    query = "SELECT oid as PID, typname as paramType ";
                    query += "FROM pg_type ";
                    query += "WHERE typname in (";
                    for (int i = 0; i < parameters.size(); i++) {
                        ParamInfo param = parameters.get(i);
                        if (i > 0) {
                            query += ", ";
                        }
                        query += "'";
                        // map SQL type names to the PostgreSQL type names
                        if (param.defaultValue.equalsIgnoreCase("bigint")) {
                            // These assignments overwrite defaultValue on the caller's ParamInfo
                            // objects, so after the call the list holds PostgreSQL type names:
                            // 'integer' becomes 'int4' and 'double precision' becomes 'float8',
                            // while names not listed pass unchanged.
                            param.defaultValue = "int8";
                        } else if (param.defaultValue.equalsIgnoreCase("boolean")) {
                            param.defaultValue = "bool";
                        } else if (param.defaultValue.equalsIgnoreCase("float")) {
                            param.defaultValue = "float8";
                        } else if (param.defaultValue.equalsIgnoreCase("double precision")) {
                            param.defaultValue = "float8";
                        } else if (param.defaultValue.equalsIgnoreCase("integer")) {
                            param.defaultValue = "int4";
                        } else if (param.defaultValue.equalsIgnoreCase("int")) {
                            param.defaultValue = "int4";
                        } else if (param.defaultValue.equalsIgnoreCase("decimal")) {
                            param.defaultValue = "numeric";
                        } else if (param.defaultValue.equalsIgnoreCase("smallint")) {
                            param.defaultValue = "int2";
                        } else if (param.defaultValue.equalsIgnoreCase("character")) {
                            param.defaultValue = "bpchar";
                        } else if (param.defaultValue.equalsIgnoreCase("char")) {
                            param.defaultValue = "bpchar";
                        }
                        query += escapeLiteral(param.defaultValue);
                        query += "'";
                    }
                    query += ")";

                    // The oid lookup reuses the same statement; its result set reference is
                    // replaced by the main query further down.
                    funcResultSet = funcStmt.executeQuery(query);
                    while (funcResultSet.next()) {
                        String paramId = funcResultSet.getString(1);
                        String paramType = funcResultSet.getString(2);
                        // Maps type name to oid; a type requested twice collapses to one key.
                        paramTypesList.put(paramType, paramId);
                    }

                    for (int i = 0; i < parameters.size(); i++) {
                        // loop through the list of parameters and build up the list of OIDS
                        ParamInfo param = parameters.get(i);
                        // Only parameters with primaryKey true contribute to the argument string,
                        // and a type pg_type did not resolve is appended by name. With oids 101
                        // for int4 and 102 for text, the string is '101 102'.
                        if (param.primaryKey == true) {
                            String paramValue = (String) paramTypesList.get(param.defaultValue);

                            if (i > 0) {
                                postgresArgTypes += " ";
                            }
                            if (paramValue == null) {
                                postgresArgTypes += param.defaultValue;
                            } else {
                                postgresArgTypes += paramValue;
                            }

                        }
                    }

                }
                // Same three version shapes as findFunctionDetails, each with a proargtypes
                // condition built from the resolved oids.
                query = "";
                if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, proargnames ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(name)
                            + "' and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    query += "and proargtypes = '" + escapeLiteral(postgresArgTypes) + "' ";
                    query += "order by proname ";
                } else if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, '' as proargnames ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(name)
                            + "' and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = '" + escapeLiteral(schema) + "' ";
                    query += "and proargtypes = '" + escapeLiteral(postgresArgTypes) + "' ";
                    query += "order by proname ";
                } else {
                    query += "select '' as proowner, proname, prosrc, lanname, proargtypes, false as prosecdef, false as proisstrict, 'v' as provolatile, '' as proargnames ";
                    query += "from pg_proc pp, pg_language pl ";
                    query += "where pp.prolang = pl.oid AND proname = '" + escapeLiteral(name) + "' ";
                    query += "and proargtypes = '" + escapeLiteral(postgresArgTypes) + "' ";
                    query += "order by proname ";
                }
                funcResultSet = funcStmt.executeQuery(query);
                if (funcResultSet != null) {
                    // The last matching row becomes the result; this branch does not set
                    // specificName.
                    while (funcResultSet.next()) {
                        String owner = funcResultSet.getString(1);
                        String name2 = funcResultSet.getString(2);
                        String definition = funcResultSet.getString(3);
                        String language = funcResultSet.getString(4);
                        String params = funcResultSet.getString(5);
                        boolean securityDefiner = funcResultSet.getBoolean(6);
                        boolean strict = funcResultSet.getBoolean(7);
                        String volatility = funcResultSet.getString(8);
                        funcResultSet.getString(9);

                        String pathName = SqlValueFormatter.escapeQuotes(definition, false);
                        FunctionDefinition udf = new FunctionDefinition(database, owner, name2, params, language, "",
                                pathName, "");
                        udf.deterministic = securityDefiner;
                        udf.parallelSafe = strict;
                        udf.volatility = volatility;
                        udfOut = udf;

                    }
                }

            } catch (SQLException e3) {
            } finally {
                GuiUtils.closeQuietly(funcResultSet);
                GuiUtils.closeQuietly(funcStmt);
            }
        }

        else if (profile.isInformix()) {

            if (profile.getDatabaseMajorVersion() >= 9) {
                String informixArgTypes = "";
                // Builds the comma-joined type list, writing INTEGER for INT in any case and every
                // other name as given; for int and char(10), the compared text is
                // 'INTEGER,CHAR(10)'.
                for (int i = 0; i < parameters.size(); i++) {
                    ParamInfo param = parameters.get(i);
                    if (i > 0) {
                        informixArgTypes += ",";
                    }
                    if (param.defaultValue.equalsIgnoreCase("INT")) {
                        informixArgTypes += "INTEGER";
                    } else {
                        informixArgTypes += param.defaultValue;
                    }

                }

                Statement udfStmt = null;
                ResultSet udfResultSet = null;
                String query = "";
                try {
                    udfStmt = targetConnection.createStatement();
                    query = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, ifx_param_types(sp.procid) param_types, seqno ";
                    query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query += "where sp.procid = sb.procid and datakey = 'T' ";
                    query += "and UPPER(procname) = '" + escapeLiteral(name.toUpperCase()) + "' ";
                    query += "and UPPER(owner) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    // Both sides are upper-cased, so the type comparison ignores case; the literal
                    // is single-quoted here, unlike the lookup in findFunctionDetails.
                    query += "and UPPER(ifx_param_types(sp.procid)) = '" + escapeLiteral(informixArgTypes.toUpperCase())
                            + "' ";
                    query += "and externalname is not null ";
                    query += "order by sb.seqno ";

                    // The database switch goes through profile.useDatabase rather than a DATABASE
                    // statement. Pieces join in seqno order, and the last row's definition,
                    // holding the full text, is returned.
                    profile.useDatabase(targetConnection, database);
                    udfResultSet = udfStmt.executeQuery(query);
                    if (udfResultSet != null) {
                        String udfOwner = "";
                        String udfName = "";
                        String fullSource = "";
                        String sText = "";
                        String param_types = "";
                        while (udfResultSet.next()) {
                            udfOwner = udfResultSet.getString(1);
                            udfName = udfResultSet.getString(2);
                            sText = udfResultSet.getString(3);
                            param_types = udfResultSet.getString(5);
                            fullSource = fullSource + sText;

                            FunctionDefinition udf = new FunctionDefinition(database, udfOwner.trim(), udfName.trim(),
                                    param_types, "", "", fullSource.trim(), "");
                            udf.specificName = udfName + "-" + param_types;
                            udfOut = udf;
                        }
                    }
                } catch (SQLException eInformix) {
                    // Informix failures here are logged through ErrorLog.
                    ErrorLog.logError(eInformix);

                } finally {
                    GuiUtils.closeQuietly(udfResultSet);
                    GuiUtils.closeQuietly(udfStmt);
                }
            }
        }

        // nothing to return
        return udfOut;
    }

    /**
     * Looks up one function by an encoded signature: on DB2 LUW it is compared with the hex text
     * of PARM_SIGNATURE, and on Teradata it is used as the SpecificName. Other products, no match
     * and a failed query all return null.
     */
    public static FunctionDefinition findFunctionBySignature(ConnectionProfile profile, Connection targetConnection,
            String database, String schema, String name, String signature) {
        FunctionDefinition pflist = null;
        if (profile.isDb2Luw()) {
            String query = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = targetConnection.createStatement();
                query = "SELECT FUNCSCHEMA, FUNCNAME, BODY, SPECIFICNAME, ";
                query += "VARIANT, SIDE_EFFECTS, FENCED, NULLCALL, SCRATCHPAD, FINAL_CALL, PARALLELIZABLE, ";
                query += "CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT ";
                query += "FROM SYSCAT.FUNCTIONS ";
                query += "WHERE FUNCSCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                // HEX of PARM_SIGNATURE is cast to VARCHAR(180) and compared as text, so signature
                // must be passed as the same hexadecimal string; schema and name are upper-cased.
                query += "AND CAST(HEX(PARM_SIGNATURE) AS VARCHAR(180)) = '" + escapeLiteral(signature) + "' ";

                query += "AND FUNCNAME = '" + escapeLiteral(name.toUpperCase()) + "' ";

                rs = stmt.executeQuery(query);
                // Only the first row is read, unlike findFunctionDetails, where the last row wins.
                if (rs != null && rs.next()) {
                    String col1 = rs.getString(1).trim();
                    String col2 = rs.getString(2).trim();
                    String col3 = rs.getString(3);
                    String col4 = rs.getString(4);
                    String col5 = rs.getString(5);
                    String col6 = rs.getString(6);
                    String col7 = rs.getString(7);
                    String col8 = rs.getString(8);
                    String col9 = rs.getString(9);
                    String col10 = rs.getString(10);
                    String col11 = rs.getString(11);
                    String col12 = rs.getString(12);
                    String col13 = rs.getString(13);
                    String col14 = rs.getString(14);
                    String col15 = rs.getString(15);
                    String col16 = rs.getString(16);
                    String col17 = rs.getString(17);

                    if (col5 != null) {
                        col5 = col5.trim();
                    }
                    if (col6 != null) {
                        col6 = col6.trim();
                    }
                    if (col7 != null) {
                        col7 = col7.trim();
                    }
                    if (col8 != null) {
                        col8 = col8.trim();
                    }
                    if (col9 != null) {
                        col9 = col9.trim();
                    }
                    if (col10 != null) {
                        col10 = col10.trim();
                    }
                    if (col11 != null) {
                        col11 = col11.trim();
                    }
                    if (col12 != null) {
                        col12 = col12.trim();
                    }
                    if (col13 != null) {
                        col13 = col13.trim();
                    }
                    if (col14 != null) {
                        col14 = col14.trim();
                    }
                    if (col15 != null) {
                        col15 = col15.trim();
                    }
                    if (col16 != null) {
                        col16 = col16.trim();
                    }
                    if (col17 != null) {
                        col17 = col17.trim();
                    }

                    // Same column-to-field mapping as the other DB2 LUW lookups.
                    FunctionDefinition udf = new FunctionDefinition(database, col1, col2, col17, "", "", col3, "");

                    udf.specificName = col4;
                    udf.implementation = col15;
                    udf.language = col14;
                    udf.parameterStyle = col16;

                    udf.fenced = col7;
                    udf.nullCall = col8;
                    udf.containsSql = col12;

                    udf.sideEffects = col6;
                    udf.scratchpad = col9;
                    udf.finalCall = col10;

                    udf.parallelizable = col11;
                    udf.dbInfo = col13;
                    udf.determinism = col5;
                    pflist = udf;
                }
            } catch (SQLException sql) {

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        }

        else if (profile.isTeradata()) {

            Statement stmt = null;
            ResultSet rs = null;
            try {
                String query = null;
                // The signature argument serves as the SpecificName, and the caller's schema is
                // stored as owner; the last matching row wins.
                String spName = signature;
                query = "SELECT FunctionName, NumParameters, ParameterDataTypes, FunctionType, ExternalName, SrcFileLanguage, NoSQLDataAccess, ParameterStyle FROM DBC.Functions WHERE DatabaseName = '"
                        + escapeLiteral(schema) + "' AND SpecificName = '" + escapeLiteral(spName) + "'";
                stmt = targetConnection.createStatement();
                rs = stmt.executeQuery(query);
                int dbc_col = 0;
                String functionName = "";
                int numParameters = 0;
                String parmDataTypes = "";
                String functionType = "";
                String externalName = "";
                String srcFileLangunge = "";
                String noSqlDataAccess = "";
                String parmStyle = "";
                while (rs.next()) {
                    dbc_col = 0;
                    functionName = rs.getString(++dbc_col).trim();
                    numParameters = rs.getInt(++dbc_col);
                    parmDataTypes = rs.getString(++dbc_col);
                    functionType = rs.getString(++dbc_col);
                    externalName = rs.getString(++dbc_col);
                    srcFileLangunge = rs.getString(++dbc_col);
                    noSqlDataAccess = rs.getString(++dbc_col);
                    parmStyle = rs.getString(++dbc_col);

                    // ParameterDataTypes fills the fourth slot and SrcFileLanguage the fifth; the
                    // other columns are copied to their fields as read.
                    pflist = new FunctionDefinition(database, schema, functionName, parmDataTypes, srcFileLangunge, "", "",
                            "");
                    pflist.specificName = spName;
                    pflist.externalName = externalName;
                    pflist.parameterStyle = parmStyle;
                    pflist.functionType = functionType;
                }

            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        }

        // nothing to return
        return pflist;
    }

    /**
     * PostgreSQL Aggregate Functions.
     * 
     * @param profile the profile
     * @param targetConnection - source connection
     * @param database - the database name stored with each entry
     * @return returns the list of postgresql aggrigate functions available.
     */
    public static ArrayList listAggregates(ConnectionProfile profile, Connection targetConnection, String database) {
        // Stays empty for any product other than PostgreSQL.
        ArrayList list = new ArrayList();

        if (profile.isPostgres()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = targetConnection.createStatement();
                String query = "";
                // Newer versions read aggfnoid from pg_catalog, older ones aggname; both read the
                // transition function, final function and initial value, which fill the last three
                // QualifiedObjectName2 arguments in that order.
                if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    query = "SELECT aggfnoid, aggtransfn, aggfinalfn, agginitval FROM pg_catalog.PG_AGGREGATE";
                } else {
                    query = "SELECT aggname, aggtransfn, aggfinalfn, agginitval FROM PG_AGGREGATE";
                }

                resultSet = statement.executeQuery(query);
                while (resultSet.next()) {
                    String name = resultSet.getString(1);
                    String param2 = resultSet.getString(2);
                    String param3 = resultSet.getString(3);
                    String param4 = resultSet.getString(4);

                    QualifiedObjectName2 q = new QualifiedObjectName2(database, name, param2, param3, param4);
                    list.add(q);
                }

            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(resultSet);
                GuiUtils.closeQuietly(statement);
            }
        }
        // nothing to return
        return list;
    }

    /**
     * PostgreSQL Operators
     * 
     * @param profile the profile
     * @param targetConnection - source connection
     * @param database - the database name stored with each entry
     * @return returns the list of postgresql operators available.
     */
    public static ArrayList listOperators(ConnectionProfile profile, Connection targetConnection, String database) {
        ArrayList list = new ArrayList();

        if (profile.isPostgres()) {
            Statement statement = null;
            ResultSet resultSet = null;
            try {
                statement = targetConnection.createStatement();
                String query = "";
                if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    // Newer versions join pg_namespace to get each operator's schema; older ones
                    // select an empty schema. OperatorInfo receives the database, then the schema,
                    // then the operator name.
                    query = "SELECT oprname, nspname FROM pg_catalog.PG_OPERATOR, pg_catalog.pg_namespace where pg_namespace.oid = PG_OPERATOR.oprnamespace ";
                } else {
                    query = "SELECT oprname, '' nspname FROM PG_OPERATOR";
                }

                resultSet = statement.executeQuery(query);
                while (resultSet.next()) {
                    String name = resultSet.getString(1);
                    String param2 = resultSet.getString(2);
                    OperatorInfo o = new OperatorInfo(database, param2, name);
                    list.add(o);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(resultSet);
                GuiUtils.closeQuietly(statement);
            }
        }
        // nothing to return
        return list;
    }

    /**
     * Doubles the given quote character so the value can be placed inside a SQL literal quoted with it.
     */
    private static String escapeLiteral(String value, char quote) {
        // Null passes through as null.
        if (value == null) {
            return null;
        }
        String q = String.valueOf(quote);
        // Replaces every occurrence: with a single quote, it's becomes it''s; with a double quote,
        // a"b becomes a""b.
        return value.replace(q, q + q);
    }

    /**
     * Doubles single quotes so the value can be placed inside a single-quoted SQL literal.
     */
    private static String escapeLiteral(String value) {
        // Single-quote form, used by every query in this class except the Informix ifx_param_types
        // comparison in findFunctionDetails, which passes a double quote.
        return escapeLiteral(value, '\'');
    }

}
