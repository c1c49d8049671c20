package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

/**
 * Builds catalog queries for database packages and their routines. Each dialect has its own
 * branch, and dialects without one return null or an empty list. SQL errors are logged, not
 * thrown, so callers get whatever was read before the failure.
 */
public final class PackageQueries extends ManagerHolder
{
    // doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escapeLiteral(String value)
    {
        // A null value comes back as null. For example, O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Oracle reads the DBA_ views only when the profile property "property.usedba" is set.
     * Otherwise it uses the ALL_ views, which cover only objects the current user can access.
     */
    public static DbPackage findPackage(ConnectionProfile profile, Connection connection, String s, String s1, String s2)
    {
        boolean flag = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return loadPackageSource(profile, connection, s, s1, s2, flag);
    }

    /**
     * flag picks the Oracle DBA_ views over the ALL_ views and is ignored by the other dialects.
     * Returns null when nothing was found for DB2 LUW, and for every dialect without a branch.
     */
    public static DbPackage loadPackageSource(ConnectionProfile profile, Connection connection, String s, String s1, String s2, boolean flag)
    {
        DbPackage dbpackage = null;
        if(profile.isDb2Luw())
        {
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String s26 = "";
                String s27 = s26 + "select pkgschema, pkgname from syscat.packages ";
                // With both s1 and s2 null, no WHERE is added and every package in the catalog is
                // scanned.
                if(s1 != null || s2 != null)
                    s27 = s27 + " WHERE ";
                if(s1 != null)
                    s27 = s27 + " pkgschema = '" + escapeLiteral(s1) + "'";
                if(s2 != null)
                {
                    if(s1 != null)
                        s27 = s27 + " AND ";
                    s27 = s27 + " pkgname = '" + escapeLiteral(s2) + "'";
                }
                // Each row replaces the previous result, so only the last matching package is
                // kept, with empty source text.
                for(resultset = statement.executeQuery(s27); resultset.next();)
                {
                    String s1x = resultset.getString(1);
                    String s2x = resultset.getString(2);
                    dbpackage = new DbPackage(s, s1x, s2x, "");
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
            String s4 = "";
            String s5;
            if(flag)
                s5 = "DBA";
            else
                s5 = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String s32 = "";
                // One row per source line is read. Only TEXT and the object STATUS are used; the
                // other columns are read and discarded.
                String s33 = s32 + "SELECT alls.OWNER, alls.NAME, alls.TYPE, alls.LINE, alls.TEXT, allo.STATUS ";
                s33 = s33 + "FROM " + s5 + "_SOURCE alls, " + s5 + "_OBJECTS allo ";
                s33 = s33 + "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                s33 = s33 + "AND alls.OWNER = '" + escapeLiteral(s1) + "' ";
                s33 = s33 + "AND alls.NAME = '" + escapeLiteral(s2) + "' ";
                s33 = s33 + "AND alls.TYPE = 'PACKAGE' ";
                s33 = s33 + "and allo.object_type = 'PACKAGE' ";
                // Line order makes the appended TEXT rows rebuild the package specification in
                // sequence.
                s33 = s33 + "ORDER BY LINE ";
                StringBuilder stringbuilder = new StringBuilder();
                for(resultset = statement.executeQuery(s33); resultset.next();)
                {
                    resultset.getString(1);
                    resultset.getString(2);
                    resultset.getString(3);
                    resultset.getString(4);
                    String s15 = resultset.getString(5);
                    // Every row of one package carries the same object status, so keeping the last
                    // one is enough. If no row matches, status stays "".
                    s4 = resultset.getString(6);
                    stringbuilder.append(s15);
                }

                // A package is returned even when no rows matched; its source is then an empty
                // string.
                dbpackage = new DbPackage(s, s1, s2, stringbuilder.toString());
                dbpackage.status = s4;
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

    public static ArrayList listPackages(ConnectionProfile profile, Connection connection, String s, String s1)
    {
        boolean flag = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return listPackagesDetailed(profile, connection, s, s1, flag);
    }

    /**
     * Lists packages, optionally limited to schema s1, with null meaning all schemas. Returns an
     * empty list for unsupported dialects or when the query fails.
     */
    public static ArrayList listPackagesDetailed(ConnectionProfile connection, Connection connection1, String s, String s1, boolean flag)
    {
        ArrayList arraylist = new ArrayList();
        if(connection.isDb2Luw())
        {
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection1.createStatement();
                String s26 = "";
                // These catalog versions select '' placeholders for PKG_CREATE_TIME and
                // PKGVERSION. That keeps every later column at the same index, so one reading loop
                // serves both shapes.
                if(connection.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                    s26 = s26 + "select pack.pkgschema, pack.pkgname, '' PKG_CREATE_TIME, '' PKGVERSION, pack.EXPLAIN_SNAPSHOT, dep.BINDER, pack.TOTAL_SECT, pack.VALID, pack.LAST_BIND_TIME ";
                else
                    s26 = s26 + "select pack.pkgschema, pack.pkgname, pack.PKG_CREATE_TIME, pack.PKGVERSION, pack.EXPLAIN_SNAPSHOT, dep.BINDER, pack.TOTAL_SECT, pack.VALID, pack.LAST_BIND_TIME ";
                // The left join returns one row per matching PACKAGEDEP entry. A package with
                // several dependency rows is therefore added once per row, and one with none still
                // appears with a null BINDER.
                s26 = s26 + "from SYSCAT.PACKAGES pack left join SYSCAT.PACKAGEDEP dep on pack.PKGSCHEMA = dep.PKGSCHEMA AND pack.PKGNAME = dep.PKGNAME ";
                if(s1 != null)
                    s26 = s26 + " WHERE pack.PKGSCHEMA = '" + escapeLiteral(s1) + "' ";
                s26 = s26 + "order by pkgname";
                for(resultset = statement.executeQuery(s26); resultset.next();)
                {
                    String s1x = resultset.getString(1).trim();
                    String s2 = resultset.getString(2).trim();
                    Timestamp timestamp = null;
                    // Must match the version test above. Column 3 is only a real timestamp when
                    // the full select was used; otherwise createTime stays null.
                    if(!connection.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                        timestamp = resultset.getTimestamp(3);
                    String s9 = resultset.getString(4);
                    String s13 = resultset.getString(5);
                    String s15 = resultset.getString(6);
                    int i = resultset.getInt(7);
                    String s17 = resultset.getString(8);
                    Timestamp timestamp1 = resultset.getTimestamp(9);
                    DbPackage dbpackage = new DbPackage(s, s1x, s2, "");
                    dbpackage.createTime = timestamp;
                    dbpackage.specSource = s9;
                    // EXPLAIN_SNAPSHOT code mapped to a display word. Null or any other code
                    // becomes "".
                    if(s13 == null)
                        dbpackage.bodySource = "";
                    else
                    if(s13.equals("Y"))
                        dbpackage.bodySource = "Yes";
                    else
                    if(s13.equals("N"))
                        dbpackage.bodySource = "No";
                    else
                    if(s13.equals("A"))
                        dbpackage.bodySource = "All";
                    else
                        dbpackage.bodySource = "";
                    dbpackage.specStatus = s15;
                    dbpackage.errorCount = i;
                    // VALID code mapped to a display word. Null or any unknown code becomes "".
                    if(s17 == null)
                        dbpackage.status = "";
                    else
                    if(s17.equals("Y"))
                        dbpackage.status = "VALID";
                    else
                    if(s17.equals("N"))
                        dbpackage.status = "NOT VALID";
                    else
                    if(s17.equals("X"))
                        dbpackage.status = "INOPERATIVE";
                    else
                        dbpackage.status = "";
                    dbpackage.lastDdlTime = timestamp1;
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
                String s27 = "select PACKAGE_SCHEMA, PACKAGE_NAME, PROGRAM_SCHEMA, PROGRAM_NAME, CREATION_TIMESTAMP from QSYS2.SYSPACKAGE ";
                if(s1 != null)
                    s27 = s27 + " WHERE PACKAGE_SCHEMA = '" + escapeLiteral(s1) + "' ";
                s27 = s27 + "ORDER BY PACKAGE_NAME";
                for(resultset = statement.executeQuery(s27); resultset.next();)
                {
                    String s3 = resultset.getString(1).trim();
                    String s5 = resultset.getString(2).trim();
                    String s6 = resultset.getString(3);
                    String s7 = resultset.getString(4);
                    Timestamp timestamp2 = resultset.getTimestamp(5);
                    DbPackage dbpackage1 = new DbPackage(s, s3, s5, "");
                    dbpackage1.specOwner = s6;
                    dbpackage1.bodyOwner = s7;
                    dbpackage1.createTime = timestamp2;
                    arraylist.add(dbpackage1);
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
            String s4;
            if(flag)
                s4 = "DBA";
            else
                s4 = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection1.createStatement();
                String s31 = "";
                // DISTINCT is needed because the _SOURCE view has one row per source line. Without
                // it each package would be listed once per line.
                String s32 = s31 + "SELECT DISTINCT alls.OWNER, alls.NAME, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                s32 = s32 + "FROM " + s4 + "_SOURCE alls, " + s4 + "_OBJECTS allo ";
                s32 = s32 + "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                if(s1 != null)
                    s32 = s32 + "AND alls.OWNER = '" + escapeLiteral(s1) + "' ";
                s32 = s32 + "AND alls.TYPE = 'PACKAGE' ";
                s32 = s32 + "and allo.object_type = 'PACKAGE' ";
                s32 = s32 + "ORDER BY alls.NAME, alls.OWNER, allo.STATUS ";
                resultset = statement.executeQuery(s32);
                String s10 = "";
                String s14 = "";
                String s18 = "";
                Timestamp timestamp5 = null;
                Timestamp timestamp6 = null;
                while(resultset.next()) 
                {
                    s10 = resultset.getString(1);
                    s14 = resultset.getString(2);
                    s18 = resultset.getString(3);
                    timestamp5 = resultset.getTimestamp(4);
                    timestamp6 = resultset.getTimestamp(5);
                    DbPackage dbpackage3 = new DbPackage(s, s10, s14, "");
                    dbpackage3.status = s18;
                    dbpackage3.createTime = timestamp5;
                    dbpackage3.updateTime = timestamp6;
                    arraylist.add(dbpackage3);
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

    public static ArrayList listPackageRoutines(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3)
    {
        return listRoutinesForOverload(profile, connection, s, s1, s2, s3, null);
    }

    public static ArrayList listRoutinesForOverload(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3, String s4)
    {
        boolean flag = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return loadRoutineInfos(profile, connection, s, s1, s2, s3, s4, flag);
    }

    /**
     * Oracle only; other dialects get an empty list. flag selects the DBA_ views. s2, the package
     * name, is always part of the filter.
     */
    public static ArrayList loadRoutineInfos(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3, String s4, boolean flag)
    {
        ArrayList arraylist = new ArrayList();
        TreeMap functionsByKey = new TreeMap();
        if(profile.isOracle())
        {
            String s6;
            if(flag)
                s6 = "DBA";
            else
                s6 = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String s20 = "";
                String s21 = s20 + "SELECT a.owner, a.object_name, a.package_name, 'FUNC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                s21 = s21 + "FROM " + s6 + "_arguments a, " + s6 + "_objects o ";
                s21 = s21 + "WHERE ";
                if(s3 != null)
                    s21 = s21 + "a.object_name = '" + escapeLiteral(s3) + "' and ";
                // When s2 is null the condition compares against the text 'null' after
                // concatenation.
                s21 = s21 + "a.package_name = '" + escapeLiteral(s2) + "' ";
                if(s1 != null)
                    s21 = s21 + "and a.owner = '" + escapeLiteral(s1) + "' ";
                if(s4 != null)
                    s21 = s21 + "and a.overload = '" + escapeLiteral(s4) + "' ";
                s21 = s21 + "and o.object_id = a.object_id ";
                s21 = s21 + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                // Keeps only routines whose lowest argument position is 0. In Oracle's argument
                // views that is the return value, so this branch returns functions only.
                s21 = s21 + "having min(position) = 0 ";
                for(resultset = statement.executeQuery(s21); resultset.next();)
                {
                    String s15 = resultset.getString(1);
                    String s16 = resultset.getString(2);
                    String s18 = resultset.getString(3);
                    resultset.getString(4);
                    // s4 is reused to hold the row's overload number. The query is already built,
                    // so the filter is unaffected.
                    s4 = resultset.getString(5);
                    Timestamp timestamp = resultset.getTimestamp(6);
                    Timestamp timestamp1 = resultset.getTimestamp(7);
                    String s23 = resultset.getString(8);
                    FunctionDefinition functiondefinition = new FunctionDefinition(s, s15, s16, "", "", "", "", "");
                    functiondefinition.packageName = s18;
                    functiondefinition.overload = s4;
                    functiondefinition.status = s23;
                    functiondefinition.createTime = timestamp;
                    functiondefinition.updateTime = timestamp1;
                    // Keyed by owner.package.name.overload, for example "HR.PKG.CALC.1", or
                    // "HR.PKG.CALC.null" when there is no overload. A duplicate key keeps the last
                    // row, and the result is ordered by this key, not by query order.
                    functionsByKey.put(s15 + "." + s18 + "." + s16 + "." + s4, functiondefinition);
                }

                for(Object obj : functionsByKey.values())
                    arraylist.add(obj);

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

    public static ArrayList listProcedures(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3, boolean flag)
    {
        return loadProcedureInfos(profile, connection, s, s1, s2, s3, flag, null);
    }

    public static ArrayList loadProcedureInfos(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3, boolean flag, String s4)
    {
        boolean useDbaViews = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
        return queryProcedureInfos(profile, connection, s, s1, s2, s3, flag, s4, useDbaViews);
    }

    /**
     * flag decides what is listed. When set, routines with and without a position-0 argument are
     * combined. When not set, only those without one are listed. useDbaViews selects the DBA_ views.
     */
    public static ArrayList queryProcedureInfos(ConnectionProfile profile, Connection connection, String s, String s1, String s2, String s3, boolean flag, String s4, boolean useDbaViews)
    {
        ArrayList arraylist = new ArrayList();
        TreeMap treemap = new TreeMap();
        if(profile.isOracle())
        {
            String s6;
            if(useDbaViews)
                s6 = "DBA";
            else
                s6 = "ALL";
            Statement statement = null;
            ResultSet resultset = null;
            try
            {
                statement = connection.createStatement();
                String s21 = "";
                String s22 = s21 + "SELECT a.owner, a.object_name, a.package_name, 'PROC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                s22 = s22 + "FROM " + s6 + "_arguments a, " + s6 + "_objects o ";
                s22 = s22 + "WHERE ";
                s22 = s22 + "o.object_id = a.object_id ";
                if(s3 != null)
                    s22 = s22 + "and a.object_name = '" + escapeLiteral(s3) + "' ";
                if(s2 != null)
                    s22 = s22 + "and a.package_name = '" + escapeLiteral(s2) + "' ";
                if(s1 != null)
                    s22 = s22 + "and a.owner = '" + escapeLiteral(s1) + "' ";
                if(s4 != null)
                    s22 = s22 + "and a.overload = '" + escapeLiteral(s4) + "' ";
                s22 = s22 + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                s22 = s22 + "having min(position) = 0 ";
                String s16 = "";
                s16 = s16 + "SELECT a.owner, a.object_name, a.package_name, 'PROC' rtype, a.overload, o.created, o.LAST_DDL_TIME, o.status ";
                s16 = s16 + "FROM " + s6 + "_arguments a, " + s6 + "_objects o ";
                s16 = s16 + "WHERE ";
                s16 = s16 + "o.object_id = a.object_id ";
                if(s3 != null)
                    s16 = s16 + "and a.object_name = '" + escapeLiteral(s3) + "' ";
                if(s2 != null)
                    s16 = s16 + "and a.package_name = '" + escapeLiteral(s2) + "' ";
                if(s1 != null)
                    s16 = s16 + "and a.owner = '" + escapeLiteral(s1) + "' ";
                if(s4 != null)
                    s16 = s16 + "and a.overload = '" + escapeLiteral(s4) + "' ";
                s16 = s16 + "group by a.owner, a.object_name, a.package_name, a.OVERLOAD, o.status, o.created, o.LAST_DDL_TIME ";
                // Complement of the query above: routines whose lowest argument position is not 0.
                s16 = s16 + "having not min(position) = 0 ";
                // UNION also removes rows that are identical in every selected column.
                if(flag)
                    s21 = s22 + " UNION " + s16;
                else
                    s21 = s16;
                for(resultset = statement.executeQuery(s21); resultset.next();)
                {
                    String s19 = resultset.getString(1);
                    String s9 = resultset.getString(2);
                    String s14 = resultset.getString(3);
                    String s26 = resultset.getString(4);
                    s3 = resultset.getString(5);
                    Timestamp timestamp = resultset.getTimestamp(6);
                    Timestamp timestamp1 = resultset.getTimestamp(7);
                    String s30 = resultset.getString(8);
                    if(s26.equals("PROC"))
                    {
                        StoredProcedure storedprocedure = new StoredProcedure(s, s19, s9, "", "", "", "", "");
                        storedprocedure.packageName = s14;
                        storedprocedure.overload = s3;
                        storedprocedure.status = s30;
                        storedprocedure.createTime = timestamp;
                        storedprocedure.updateTime = timestamp1;
                        // Same owner.package.name.overload key as for functions, so the result is
                        // deduplicated and sorted by that string.
                        treemap.put(s19 + "." + s14 + "." + s9 + "." + s3, storedprocedure);
                    } else
                    {
                        FunctionDefinition functiondefinition = new FunctionDefinition(s, s19, s9, "", "", "", "", "");
                        functiondefinition.packageName = s14;
                        functiondefinition.overload = s3;
                        functiondefinition.status = s30;
                        functiondefinition.createTime = timestamp;
                        functiondefinition.updateTime = timestamp1;
                        treemap.put(s19 + "." + s14 + "." + s9 + "." + s3, functiondefinition);
                    }
                }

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

    public static ArrayList listPackageObjects(ConnectionProfile connection, Connection connection1, String s, String s1, String s2)
    {
        return ProcedureQueries.listObjectErrors(connection, connection1, s, s1, s2, "PACKAGE");
    }
}
