/*
 * Reads package and routine metadata from database catalogs over JDBC and maps rows into
 * DbPackage, FunctionDefinition or StoredProcedure objects. Each query is built as a string per
 * dialect. Short public methods read the Oracle "property.usedba" setting from the profile and
 * pass it on as useDbaViews, which switches queries between DBA_ and ALL_ views. Among the query
 * methods here, only the DB2 LUW, DB2 iSeries and Oracle branches run SQL; other dialects get null
 * or an empty list. SQL errors go to the inherited manager's logError, and whatever was built
 * before the failure is returned. Each branch closes its result set and then its statement in
 * finally.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

public final class PackageQueries extends ManagerHolder
{
    // doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public static DbPackage findPackage(ConnectionProfile profile, Connection connection, String database, String schema, String packageName)
    {
        // The DBA setting is read only for Oracle profiles and defaults to false, so every other
        // dialect gets false.
        boolean useDbaViews = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return loadPackageSource(profile, connection, database, schema, packageName, useDbaViews);
    }

    /**
     * useDbaViews picks the Oracle DBA_ views over the ALL_ views and is ignored by the other dialects.
     * Returns null when nothing was found for DB2 LUW, and for every dialect without a branch.
     */
    public static DbPackage loadPackageSource(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, boolean useDbaViews)
    {
        // Stays null unless a DB2 LUW row is read or the Oracle branch gets its query to run.
        DbPackage dbpackage = null;
        if(profile.isDb2Luw())
        {
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String sql = "select pkgschema, pkgname from syscat.packages ";
                // With both schema and packageName null, no WHERE is added and every package in the catalog is
                // scanned.
                if(schema != null || packageName != null)
                    sql = sql + " WHERE ";
                // Schema and packageName are each optional, and AND is added only when both are
                // present; for example, schema "APP" and name "P1" give WHERE pkgschema = 'APP'
                // AND pkgname = 'P1'.
                if(schema != null)
                    sql = sql + " pkgschema = '" + escapeLiteral(schema) + "'";
                if(packageName != null)
                {
                    if(schema != null)
                        sql = sql + " AND ";
                    sql = sql + " pkgname = '" + escapeLiteral(packageName) + "'";
                }
                // Each row replaces dbpackage, so with several matches the last row returned is
                // kept; the source text stays empty for DB2.
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    String pkgSchema = resultset.getString(1);
                    String pkgName = resultset.getString(2);
                    dbpackage = new DbPackage(database, pkgSchema, pkgName, "");
                }

            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        } else
        if(profile.isSqlServer())
        {
            // no package source lookup for SQL Server
        } else
        if(profile.isOracle())
        {
            String status = "";
            // DBA_ views cover every schema in the database, while ALL_ views cover only objects
            // the connected user can access.
            String viewPrefix;
            if(useDbaViews)
                viewPrefix = "DBA";
            else
                viewPrefix = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String sql = "SELECT alls.OWNER, alls.NAME, alls.TYPE, alls.LINE, alls.TEXT, allo.STATUS ";
                // _SOURCE holds one row per source line; joining _OBJECTS adds the object status,
                // and ORDER BY LINE keeps the text in source order.
                sql = sql + "FROM " + viewPrefix + "_SOURCE alls, " + viewPrefix + "_OBJECTS allo ";
                sql = sql + "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                // Unlike the DB2 branch, schema and packageName are always in the filter; a null
                // becomes the text 'null' after concatenation.
                sql = sql + "AND alls.OWNER = '" + escapeLiteral(schema) + "' ";
                sql = sql + "AND alls.NAME = '" + escapeLiteral(packageName) + "' ";
                sql = sql + "AND alls.TYPE = 'PACKAGE' ";
                sql = sql + "and allo.object_type = 'PACKAGE' ";
                sql = sql + "ORDER BY LINE ";
                StringBuilder stringbuilder = new StringBuilder();
                // TEXT values are appended as returned, with nothing added between them, and the
                // status kept is the one from the last row.
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    resultset.getString(1);
                    resultset.getString(2);
                    resultset.getString(3);
                    resultset.getString(4);
                    String text = resultset.getString(5);
                    status = resultset.getString(6);
                    stringbuilder.append(text);
                }

                // The package is built even when no rows match, giving an empty source and an
                // empty status rather than null.
                dbpackage = new DbPackage(database, schema, packageName, stringbuilder.toString());
                dbpackage.status = status;
            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        } else
        if(profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq() || profile.isInformix() || profile.isMySql() || profile.isPostgres() || profile.isGenericConnection())
        {
            // no package source lookup for these databases
        }
        return dbpackage;
    }

    public static ArrayList listPackages(ConnectionProfile profile, Connection connection, String database, String schema)
    {
        // The usedba property only matters for Oracle; other profiles pass false.
        boolean useDbaViews = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return listPackagesDetailed(profile, connection, database, schema, useDbaViews);
    }

    /**
     * Lists packages, optionally limited to the given schema, with null meaning all schemas. Returns an
     * empty list for unsupported dialects or when the query fails.
     */
    public static ArrayList listPackagesDetailed(ConnectionProfile connection, Connection connection1, String database, String schema, boolean useDbaViews)
    {
        // Returned empty for dialects without a branch, or when the query fails before any row is
        // read.
        ArrayList arraylist = new ArrayList();
        if(connection.isDb2Luw())
        {
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection1.createStatement();
                String sql = "";
                // Catalogs at version 7.0 or lower are queried with empty literals for the
                // creation time and version columns, which keeps all nine columns in the same
                // positions for the loop below.
                if(connection.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                    sql = sql + "select pack.pkgschema, pack.pkgname, '' PKG_CREATE_TIME, '' PKGVERSION, pack.EXPLAIN_SNAPSHOT, dep.BINDER, pack.TOTAL_SECT, pack.VALID, pack.LAST_BIND_TIME ";
                else
                    sql = sql + "select pack.pkgschema, pack.pkgname, pack.PKG_CREATE_TIME, pack.PKGVERSION, pack.EXPLAIN_SNAPSHOT, dep.BINDER, pack.TOTAL_SECT, pack.VALID, pack.LAST_BIND_TIME ";
                // The left join keeps packages that have no dependency rows, with the binder then
                // null, and repeats a package once for each dependency row it has.
                sql = sql + "from SYSCAT.PACKAGES pack left join SYSCAT.PACKAGEDEP dep on pack.PKGSCHEMA = dep.PKGSCHEMA AND pack.PKGNAME = dep.PKGNAME ";
                // With schema null, packages of every schema are listed.
                if(schema != null)
                    sql = sql + " WHERE pack.PKGSCHEMA = '" + escapeLiteral(schema) + "' ";
                sql = sql + "order by pkgname";
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    // Schema and name are trimmed of surrounding padding before use.
                    String packageSchema = resultset.getString(1).trim();
                    String packageName = resultset.getString(2).trim();
                    Timestamp createTime = null;
                    // The version test is repeated so that column 3, an empty literal on old
                    // catalogs, is never read as a timestamp; createTime stays null there.
                    if(!connection.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                        createTime = resultset.getTimestamp(3);
                    String packageVersion = resultset.getString(4);
                    String explainSnapshot = resultset.getString(5);
                    String binder = resultset.getString(6);
                    int i = resultset.getInt(7);
                    String valid = resultset.getString(8);
                    Timestamp lastDdlTime = resultset.getTimestamp(9);
                    DbPackage dbpackage = new DbPackage(database, packageSchema, packageName, "");
                    dbpackage.createTime = createTime;
                    // DB2 data is stored in the shared package fields: specSource holds the
                    // package version, bodySource the explain snapshot label, specStatus the
                    // binder and errorCount the total section count.
                    dbpackage.specSource = packageVersion;
                    // Snapshot codes map Y to Yes, N to No and A to All; null or any other code
                    // becomes an empty string.
                    if(explainSnapshot == null)
                        dbpackage.bodySource = "";
                    else
                    if(explainSnapshot.equals("Y"))
                        dbpackage.bodySource = "Yes";
                    else
                    if(explainSnapshot.equals("N"))
                        dbpackage.bodySource = "No";
                    else
                    if(explainSnapshot.equals("A"))
                        dbpackage.bodySource = "All";
                    else
                        dbpackage.bodySource = "";
                    dbpackage.specStatus = binder;
                    dbpackage.errorCount = i;
                    // Validity codes map Y to VALID, N to NOT VALID and X to INOPERATIVE; null or
                    // any other code becomes an empty string.
                    if(valid == null)
                        dbpackage.status = "";
                    else
                    if(valid.equals("Y"))
                        dbpackage.status = "VALID";
                    else
                    if(valid.equals("N"))
                        dbpackage.status = "NOT VALID";
                    else
                    if(valid.equals("X"))
                        dbpackage.status = "INOPERATIVE";
                    else
                        dbpackage.status = "";
                    dbpackage.lastDdlTime = lastDdlTime;
                    arraylist.add(dbpackage);
                }

            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        } else
        if(connection.isDb2iSeries())
        {
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection1.createStatement();
                // iSeries packages come from QSYS2.SYSPACKAGE, one row per package in name order.
                String sql = "select PACKAGE_SCHEMA, PACKAGE_NAME, PROGRAM_SCHEMA, PROGRAM_NAME, CREATION_TIMESTAMP from QSYS2.SYSPACKAGE ";
                if(schema != null)
                    sql = sql + " WHERE PACKAGE_SCHEMA = '" + escapeLiteral(schema) + "' ";
                sql = sql + "ORDER BY PACKAGE_NAME";
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    String packageSchema = resultset.getString(1).trim();
                    String packageName = resultset.getString(2).trim();
                    String programSchema = resultset.getString(3);
                    String programName = resultset.getString(4);
                    Timestamp createTime = resultset.getTimestamp(5);
                    DbPackage dbpackage = new DbPackage(database, packageSchema, packageName, "");
                    // For iSeries, specOwner and bodyOwner carry the program schema and the
                    // program name.
                    dbpackage.specOwner = programSchema;
                    dbpackage.bodyOwner = programName;
                    dbpackage.createTime = createTime;
                    arraylist.add(dbpackage);
                }

            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        } else
        if(connection.isSqlServer())
        {
            // no package listing for SQL Server
        } else
        if(connection.isOracle())
        {
            String viewPrefix;
            if(useDbaViews)
                viewPrefix = "DBA";
            else
                viewPrefix = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection1.createStatement();
                // DISTINCT collapses the per-line rows of _SOURCE into one row per package and
                // status, ordered by name and then owner.
                String sql = "SELECT DISTINCT alls.OWNER, alls.NAME, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                sql = sql + "FROM " + viewPrefix + "_SOURCE alls, " + viewPrefix + "_OBJECTS allo ";
                sql = sql + "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                if(schema != null)
                    sql = sql + "AND alls.OWNER = '" + escapeLiteral(schema) + "' ";
                sql = sql + "AND alls.TYPE = 'PACKAGE' ";
                sql = sql + "and allo.object_type = 'PACKAGE' ";
                sql = sql + "ORDER BY alls.NAME, alls.OWNER, allo.STATUS ";
                resultset = statement.executeQuery(sql);
                String owner = "";
                String packageName = "";
                String status = "";
                Timestamp createTime = null;
                Timestamp updateTime = null;
                // Each row becomes a new package; the variables declared above only carry the
                // current row's values.
                while(resultset.next()) 
                {
                    owner = resultset.getString(1);
                    packageName = resultset.getString(2);
                    status = resultset.getString(3);
                    createTime = resultset.getTimestamp(4);
                    updateTime = resultset.getTimestamp(5);
                    DbPackage dbpackage = new DbPackage(database, owner, packageName, "");
                    dbpackage.status = status;
                    dbpackage.createTime = createTime;
                    dbpackage.updateTime = updateTime;
                    arraylist.add(dbpackage);
                }
            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        } else
        if(connection.isSybaseAse() || connection.isSybaseAnywhere() || connection.isSybaseIq() || connection.isInformix() || connection.isMySql() || connection.isPostgres() || connection.isGenericConnection())
        {
            // no package listing for these databases
        }
        return arraylist;
    }

    public static ArrayList listPackageRoutines(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName)
    {
        // A null overload leaves the overload filter off, so every overload of the routine is
        // returned.
        return listRoutinesForOverload(profile, connection, database, schema, packageName, routineName, null);
    }

    public static ArrayList listRoutinesForOverload(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName, String overload)
    {
        // Only Oracle profiles read the DBA setting; the others pass false, which the Oracle-only
        // query below ignores.
        boolean useDbaViews = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return loadRoutineInfos(profile, connection, database, schema, packageName, routineName, overload, useDbaViews);
    }

    /**
     * Oracle only; other dialects get an empty list. useDbaViews selects the DBA_ views. packageName is always
     * part of the filter.
     */
    public static ArrayList loadRoutineInfos(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName, String overload, boolean useDbaViews)
    {
        ArrayList arraylist = new ArrayList();
        TreeMap functionsByKey = new TreeMap();
        if(profile.isOracle())
        {
            String viewPrefix;
            if(useDbaViews)
                viewPrefix = "DBA";
            else
                viewPrefix = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String sql = "SELECT a.owner, a.object_name, a.package_name, 'FUNC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                sql = sql + "FROM " + viewPrefix + "_arguments a, " + viewPrefix + "_objects o ";
                sql = sql + "WHERE ";
                if(routineName != null)
                    sql = sql + "a.object_name = '" + escapeLiteral(routineName) + "' and ";
                // When packageName is null the condition compares against the text 'null' after
                // concatenation.
                sql = sql + "a.package_name = '" + escapeLiteral(packageName) + "' ";
                if(schema != null)
                    sql = sql + "and a.owner = '" + escapeLiteral(schema) + "' ";
                if(overload != null)
                    sql = sql + "and a.overload = '" + escapeLiteral(overload) + "' ";
                sql = sql + "and o.object_id = a.object_id ";
                // Grouping by overload gives one row per overloaded version, along with its object
                // status and dates.
                sql = sql + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                // In the Oracle argument views, position 0 holds a function's return value, so
                // only routines that return a value are kept.
                sql = sql + "having min(position) = 0 ";
                // Rows go into a TreeMap keyed by owner.package.name.overload, so the list is
                // sorted by that string and a repeated key keeps the last row. For example, owner
                // HR, package PAY, name CALC and overload 1 give "HR.PAY.CALC.1", and a null
                // overload gives "HR.PAY.CALC.null".
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    String owner = resultset.getString(1);
                    String objectName = resultset.getString(2);
                    String objectPackage = resultset.getString(3);
                    resultset.getString(4);
                    // overload is reused to hold the row's overload number. The query is already built,
                    // so the filter is unaffected.
                    overload = resultset.getString(5);
                    Timestamp createTime = resultset.getTimestamp(6);
                    Timestamp updateTime = resultset.getTimestamp(7);
                    String status = resultset.getString(8);
                    // Only the name fields and the Oracle details are filled in; the other
                    // constructor strings are empty.
                    FunctionDefinition functiondefinition = new FunctionDefinition(database, owner, objectName, "", "", "", "", "");
                    functiondefinition.packageName = objectPackage;
                    functiondefinition.overload = overload;
                    functiondefinition.status = status;
                    functiondefinition.createTime = createTime;
                    functiondefinition.updateTime = updateTime;
                    functionsByKey.put(owner + "." + objectPackage + "." + objectName + "." + overload, functiondefinition);
                }

                for(Object function : functionsByKey.values())
                    arraylist.add(function);

            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        }
        return arraylist;
    }

    public static ArrayList listProcedures(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName, boolean includeFunctions)
    {
        // Passing null as the overload leaves the overload filter off.
        return loadProcedureInfos(profile, connection, database, schema, packageName, routineName, includeFunctions, null);
    }

    public static ArrayList loadProcedureInfos(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName, boolean includeFunctions, String overload)
    {
        // The DBA setting is taken from the profile only for Oracle; elsewhere it is false.
        boolean useDbaViews = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return queryProcedureInfos(profile, connection, database, schema, packageName, routineName, includeFunctions, overload, useDbaViews);
    }

    /**
     * includeFunctions decides what is listed. When set, routines with and without a position-0 argument are
     * combined. When not set, only those without one are listed. useDbaViews selects the DBA_ views.
     */
    public static ArrayList queryProcedureInfos(ConnectionProfile profile, Connection connection, String database, String schema, String packageName, String routineName, boolean includeFunctions, String overload, boolean useDbaViews)
    {
        // Returned empty for non-Oracle profiles, or when the query fails before any row is read.
        ArrayList arraylist = new ArrayList();
        TreeMap treemap = new TreeMap();
        if(profile.isOracle())
        {
            String viewPrefix;
            if(useDbaViews)
                viewPrefix = "DBA";
            else
                viewPrefix = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String sql;
                // The two SELECTs share every filter and differ only in their HAVING clause: the
                // first keeps routines with a position-0 argument and the second keeps those
                // without one.
                String functionSql = "SELECT a.owner, a.object_name, a.package_name, 'PROC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                functionSql = functionSql + "FROM " + viewPrefix + "_arguments a, " + viewPrefix + "_objects o ";
                functionSql = functionSql + "WHERE ";
                functionSql = functionSql + "o.object_id = a.object_id ";
                if(routineName != null)
                    functionSql = functionSql + "and a.object_name = '" + escapeLiteral(routineName) + "' ";
                // Unlike loadRoutineInfos, packageName is optional here, so a null package lists
                // routines whatever their package.
                if(packageName != null)
                    functionSql = functionSql + "and a.package_name = '" + escapeLiteral(packageName) + "' ";
                if(schema != null)
                    functionSql = functionSql + "and a.owner = '" + escapeLiteral(schema) + "' ";
                if(overload != null)
                    functionSql = functionSql + "and a.overload = '" + escapeLiteral(overload) + "' ";
                functionSql = functionSql + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                functionSql = functionSql + "having min(position) = 0 ";
                String procedureSql = "SELECT a.owner, a.object_name, a.package_name, 'PROC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                procedureSql = procedureSql + "FROM " + viewPrefix + "_arguments a, " + viewPrefix + "_objects o ";
                procedureSql = procedureSql + "WHERE ";
                procedureSql = procedureSql + "o.object_id = a.object_id ";
                if(routineName != null)
                    procedureSql = procedureSql + "and a.object_name = '" + escapeLiteral(routineName) + "' ";
                if(packageName != null)
                    procedureSql = procedureSql + "and a.package_name = '" + escapeLiteral(packageName) + "' ";
                if(schema != null)
                    procedureSql = procedureSql + "and a.owner = '" + escapeLiteral(schema) + "' ";
                if(overload != null)
                    procedureSql = procedureSql + "and a.overload = '" + escapeLiteral(overload) + "' ";
                procedureSql = procedureSql + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                procedureSql = procedureSql + "having not min(position) = 0 ";
                // UNION also removes rows that are identical across the two halves.
                if(includeFunctions)
                    sql = functionSql + " UNION " + procedureSql;
                else
                    sql = procedureSql;
                // Rows are keyed as owner.package.name.overload, the same key loadRoutineInfos
                // uses, so the list comes out ordered by that string.
                for(resultset = statement.executeQuery(sql); resultset.next();)
                {
                    String owner = resultset.getString(1);
                    String objectName = resultset.getString(2);
                    String objectPackage = resultset.getString(3);
                    String routineType = resultset.getString(4);
                    overload = resultset.getString(5);
                    Timestamp createTime = resultset.getTimestamp(6);
                    Timestamp updateTime = resultset.getTimestamp(7);
                    String status = resultset.getString(8);
                    // The fourth column decides the object type: PROC rows become StoredProcedure
                    // and any other value becomes FunctionDefinition.
                    if(routineType.equals("PROC"))
                    {
                        StoredProcedure storedprocedure = new StoredProcedure(database, owner, objectName, "", "", "", "", "");
                        storedprocedure.packageName = objectPackage;
                        storedprocedure.overload = overload;
                        storedprocedure.status = status;
                        storedprocedure.createTime = createTime;
                        storedprocedure.updateTime = updateTime;
                        treemap.put(owner + "." + objectPackage + "." + objectName + "." + overload, storedprocedure);
                    } else
                    {
                        FunctionDefinition functiondefinition = new FunctionDefinition(database, owner, objectName, "", "", "", "", "");
                        functiondefinition.packageName = objectPackage;
                        functiondefinition.overload = overload;
                        functiondefinition.status = status;
                        functiondefinition.createTime = createTime;
                        functiondefinition.updateTime = updateTime;
                        treemap.put(owner + "." + objectPackage + "." + objectName + "." + overload, functiondefinition);
                    }
                }

                // Copies the map's values into the list in key order.
                for(StoredProcedure storedprocedure : (Collection<StoredProcedure>)treemap.values())
                    arraylist.add(storedprocedure);

            }
            catch(SQLException sqlexception)
            {
                manager.logError(sqlexception);
            }
            finally
            {
                GuiUtils.closeQuietly(resultset);
                GuiUtils.closeQuietly(statement);
            }
        }
        return arraylist;
    }

    public static ArrayList listPackageObjects(ConnectionProfile connection, Connection connection1, String database, String schema, String packageName)
    {
        // Delegates to ProcedureQueries with the object type fixed to "PACKAGE".
        return ProcedureQueries.listObjectErrors(connection, connection1, database, schema, packageName, "PACKAGE");
    }
}
