/*
 * Looks up and lists database synonyms, aliases and nicknames by building catalog queries for
 * whichever database type the ConnectionProfile reports. Each lookup branches on the profile's
 * type checks, builds an SQL string with quoted literals from sqlString, runs it on a fresh
 * Statement and turns each row into a SynonymInfo. Single lookups return one SynonymInfo or null,
 * listing methods add rows to a SchemaGroup, and nicknames go into an ArrayList. The thin public
 * overloads fill in default flags and hand off to the core methods. SQL errors go to the inherited
 * manager's logError and are not rethrown, so callers get partial or empty results instead of an
 * exception.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Synonym lookup queries for the supported database types.
 */
public final class SynonymQueries extends ManagerHolder {

    /** Escapes single quotes so a value can be placed inside an SQL string literal. */
    private static String sqlString(String value)
    {
        // Doubles each single quote so the value can sit inside a quoted SQL literal; for example
        // O'Brien becomes O''Brien, and the query text reads '...O''Brien...'. String.valueOf
        // turns a null argument into the text null, so this call itself does not throw on null.
        return String.valueOf(value).replace("'", "''");
    }

    /** A holder for the actual information about the matching table. */
    public static SynonymInfo findSynonym(ConnectionProfile profile, Connection pcon, String pdbName,
                                           String powner, String pname)
    {
        // Uses the DBA catalog views only when the profile is Oracle and its property.usedba
        // setting is true; for every other profile type the flag passed on is false. The flag is
        // read only in the Oracle branch below.
        return SynonymQueries.findSynonymScoped(profile, pcon, pdbName, powner, pname,
                profile.isOracle() && profile.getPropertyBool("property.usedba", false));
    }

        /** Scoped overload of {@link #findSynonym}. */
        public static SynonymInfo findSynonymScoped(ConnectionProfile profile, Connection pcon, String pdbName,
                                               String powner, String pname, boolean useDba)
        {
        // Stays null when the profile type has no query branch, when the SQL Server version check
        // fails, when no row matches, or when the query fails before any row is read. Callers must
        // treat null as "not found".
        SynonymInfo ret = null;

        // DB2 LUW keeps aliases in syscat.tables with type 'A'; owner and name are compared
        // exactly, so the caller must pass them in the stored case.
        if (profile.isDb2Luw())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "select TABNAME, TABSCHEMA, TYPE, BASE_TABNAME, BASE_TABSCHEMA from syscat.tables where type = 'A' "
                    + "and tabschema = '" + sqlString(powner) + "' AND TABNAME = '" + sqlString(pname) + "'";
                rset = stmt.executeQuery(command);
                String otname, oowner, btabname, btabschema;
                // Each row replaces ret, so the last row read wins. If two rows came back, A then
                // B, the method would return B's data. With exact owner and name filters, normally
                // at most one row is expected.
                while (rset.next())
                {
                    // Values are trimmed before storage. Column 3 (TYPE) is selected but not read.
                    otname = rset.getString(1).trim();
                    oowner = rset.getString(2).trim();
                    btabname = rset.getString(4).trim();
                    btabschema = rset.getString(5).trim();
                    // No database part is known for DB2 aliases, so that slot is null and the kind
                    // is 0. The returned info is tagged with the caller's pdbName, not a value
                    // from the catalog.
                    ret = new SynonymInfo(pdbName, oowner, otname, null, btabschema, btabname, 0);
                }
            }
            catch (SQLException sqle)
            {
                // The error is only logged. If it happens partway through the loop, ret keeps the
                // last row built before the failure.
                manager.logError(sqle);
            }
            finally
            {
                // The result set is closed before its statement. Both run in finally, so they also
                // run after a logged error.
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isDb2iSeries())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                // The iSeries branch has the same shape as the LUW branch but reads
                // QSYS2.SYSTABLES, where aliases also have TABLE_TYPE 'A' and the base object sits
                // in the BASE_TABLE_* columns.
                String command = "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE, BASE_TABLE_NAME, BASE_TABLE_SCHEMA from QSYS2.SYSTABLES where TABLE_TYPE = 'A' "
                        + "and TABLE_SCHEMA = '" + sqlString(powner) + "' AND TABLE_NAME = '" + sqlString(pname) + "'";
                rset = stmt.executeQuery(command);
                String otname, oowner, btabname, btabschema;
                while (rset.next())
                {
                    otname = rset.getString(1).trim();
                    oowner = rset.getString(2).trim();
                    btabname = rset.getString(4).trim();
                    btabschema = rset.getString(5).trim();

                    ret = new SynonymInfo(pdbName, oowner, otname, null, btabschema, btabname, 0);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isSqlServer())
        {
            // A query runs only when the profile passes this version check. Otherwise the SQL
            // Server branch does nothing and the method returns null.
            if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
            {
                Statement stmt = null;
                ResultSet rset = null;
                try
                {
                    stmt = pcon.createStatement();
                    // The N prefix makes the literals Unicode strings in T-SQL. The schema is
                    // resolved with schema_name(schema_id) because sys.synonyms stores only the
                    // id. base_object_name holds the target as a single possibly qualified name,
                    // which is split below.
                    String command = "select name object_name, schema_name(schema_id) schema_name, base_object_name from sys.synonyms "
                            + "where name = N'" + sqlString(pname) +  "' and schema_name(schema_id) = N'" + sqlString(powner) + "'";
                    rset = stmt.executeQuery(command);
                    String otname, oowner, basename, baseowner, basedb;
                    while (rset.next())
                    {
                        otname = rset.getString(1).trim();
                        oowner = rset.getString(2).trim();
                        basename = rset.getString(3).trim();
                        StringBuilder ot = new StringBuilder();
                        StringBuilder ow = new StringBuilder();
                        StringBuilder db = new StringBuilder();

                        // The three builders are filled from the qualified base name and then read
                        // back as object, owner and database. Parts that are missing from the name
                        // come back as whatever the parser leaves in the builder.
                        NameParser.splitQualifiedName(basename, ot, ow, db);

                        basename = ot.toString();
                        baseowner = ow.toString();
                        basedb = db.toString();

                        // SQL Server synonyms are stored with kind 1, while DB2, Oracle and Derby
                        // use 0. The database part comes from the parsed name, not from pdbName.
                        ret = new SynonymInfo(pdbName, oowner, otname, basedb, baseowner, basename, 1);
                    }
                }
                catch (SQLException sqle)
                {
                    manager.logError(sqle);
                }
                finally
                {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
                
            }
        }
        else if (profile.isOracle())
        {
            // Chooses the catalog prefix. DBA reads DBA_SYNONYMS, which can cover every schema,
            // while ALL reads ALL_SYNONYMS, which shows only what the session can access.
            String usedView = useDba ? "DBA" : "ALL";
            Statement stmt = null;
            ResultSet rset = null;
            String sText = "";
            try
            {
                stmt = pcon.createStatement();
                // Owner and synonym name are matched exactly, without UPPER. The Oracle branch
                // does not trim the values it reads.
                sText = "SELECT OWNER, SYNONYM_NAME, TABLE_OWNER, TABLE_NAME, DB_LINK FROM " + usedView + "_SYNONYMS WHERE OWNER = '" + sqlString(powner) + "'"
                        + " AND SYNONYM_NAME = '" + sqlString(pname) + "'";

                rset = stmt.executeQuery(sText);
                String synonymName, tableOwner, tableName, synonymOwner, dbLink;
                while (rset.next())
                {
                    synonymOwner = rset.getString(1);
                    synonymName = rset.getString(2);
                    tableOwner = rset.getString(3);
                    tableName = rset.getString(4);
                    dbLink = rset.getString(5);

                    ret = new SynonymInfo(pdbName, synonymOwner, synonymName, null, tableOwner, tableName, 0);
                    // comment2 carries the DB_LINK column, which points the synonym at a remote
                    // database when it is set. It stays null for local synonyms.
                    ret.comment2 = dbLink;
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

        }
        else if (profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq())
        {
        }
        else if (profile.isInformix())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String sText = "";
                // A union of two queries. The first half covers synonyms whose target is a local
                // table (SYSSYNTABLE.btabid joins to SYSTABLES), and it reports '' as the
                // database.
                sText += "SELECT SYN.OWNER, SYN.TABNAME, '' DB_NAME, REFTAB.owner TABLE_OWNER, REFTAB.tabname TABLE_NAME, SYN.TABTYPE " ;
                sText += "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP, informix.SYSTABLES REFTAB ";
                sText += "WHERE SYN.tabid = SYNMAP.tabid ";
                sText += "AND SYNMAP.btabid = REFTAB.tabid ";
                sText += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";
                // Both sides are uppercased, so owner and name match case-insensitively. For
                // example, powner "informix" and a stored "Informix" both compare as INFORMIX.
                sText += "AND UPPER(SYN.OWNER) = '" + sqlString(powner.toUpperCase()) + "' ";
                sText += "AND UPPER(SYN.TABNAME) = '" + sqlString(pname.toUpperCase()) + "' ";

                sText += "union ";

                // The second half covers synonyms with no local base table id (btabid IS NULL).
                // For these the target database, owner and table name are taken straight from
                // SYSSYNTABLE.
                sText += "SELECT SYN.OWNER, SYN.TABNAME, SYNMAP.dbname DB_NAME, SYNMAP.OWNER TABLE_OWNER, SYNMAP.TABNAME TABLE_NAME, SYN.TABTYPE " ;
                sText += "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP ";
                sText += "WHERE SYN.tabid = SYNMAP.tabid ";
                sText += "AND SYNMAP.btabid IS NULL ";
                sText += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";
                sText += "AND UPPER(SYN.OWNER) = '" + sqlString(powner.toUpperCase()) + "' ";
                sText += "AND UPPER(SYN.TABNAME) = '" + sqlString(pname.toUpperCase()) + "' ";
                // ORDER BY 2 sorts by synonym name. Combined with last-row-wins in the loop, the
                // row returned is the last one in that order.
                sText += "ORDER BY 2 ";


                // The catalog tables are per database, so the session is switched to pdbName on
                // the same statement before the query runs. pdbName goes through the profile's
                // identifier quoting, not sqlString.
                stmt.execute("DATABASE " + profile.quoteIdentifier(pdbName));

                rset = stmt.executeQuery(sText);
                String synonymName, tableOwner, tableName, tableCreator, dbName;
                while (rset.next())
                {
                    tableCreator = rset.getString(1).trim();
                    synonymName = rset.getString(2).trim();
                    // The database column is null-checked before trimming, while the other columns
                    // are trimmed directly. The first union half yields '' here.
                    dbName = rset.getString(3);
                    tableOwner = rset.getString(4).trim();
                    tableName = rset.getString(5).trim();
                    String tabType = rset.getString(6).trim();

                    // PUBLIC and PRIVATE are named constants here, unlike the numeric kinds used
                    // in the other branches.
                    if (dbName != null)
                        dbName = dbName.trim();

                    // TABTYPE 'S' gives PUBLIC and 'P' gives PRIVATE; the query admits no other
                    // type.
                    if (tabType.equals("S"))
                        ret = new SynonymInfo(pdbName, tableCreator, synonymName, dbName, tableOwner, tableName, SynonymInfo.PUBLIC);
                    else
                        ret = new SynonymInfo(pdbName, tableCreator, synonymName, dbName, tableOwner, tableName, SynonymInfo.PRIVATE);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isMySql() || profile.isPostgres())
        {
        }
        else if (profile.isDerby())
        {

            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                // Derby keeps aliases as SYSTABLES rows of type 'A'. Their target lives in
                // SYSALIASES.ALIASINFO, so the target table is found by matching that text.
                stmt = pcon.createStatement();
                String sText = "";
                sText += "SELECT SA.SCHEMANAME, TA.TABLENAME, ST.SCHEMANAME, T.TABLENAME ";
                sText += "from SYS.SYSTABLES TA, SYS.SYSTABLES T, SYS.SYSSCHEMAS SA, SYS.SYSSCHEMAS ST, SYS.SYSALIASES A ";
                sText += "where TA.TABLETYPE = 'A' ";
                sText += "AND TA.SCHEMAID = SA.SCHEMAID ";
                sText += "AND T.SCHEMAID = ST.SCHEMAID ";
                sText += "AND A.ALIAS = TA.TABLENAME ";
                sText += "AND A.SCHEMAID = SA.SCHEMAID ";
                // ALIASINFO is cast to VARCHAR(200) and compared with the quoted form built from
                // the target's schema and table. For example, schema APP and table T give
                // "APP"."T". Any target whose text differs from exactly that form does not join.
                sText += "AND VARCHAR(A.ALIASINFO, 200)= '\"'||ST.SCHEMANAME||'\".\"'||T.TABLENAME||'\"' ";

                // Owner and name are exact matches here.
                sText += "AND SA.SCHEMANAME = '" + sqlString(powner) + "'";
                sText += " and TA.TABLENAME = '" + sqlString(pname) + "' ";
                sText += "order by TA.TABLENAME ";

                rset = stmt.executeQuery(sText);
                String synonymName, tableOwner, tableName, synonymOwner;
                while (rset.next())
                {
                    synonymOwner = rset.getString(1);
                    synonymName = rset.getString(2);
                    tableOwner = rset.getString(3);
                    tableName = rset.getString(4);

                    // The database part is an empty string rather than null in the Derby branch.
                    ret = new SynonymInfo(pdbName, synonymOwner, synonymName, "", tableOwner, tableName, 0);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isGenericConnection())
        {
        }

        // Profile types with an empty branch, such as MySQL, Postgres, the Sybase types and
        // generic connections, fall through and return null.
        return ret;
    }

    // ADD SYNONYMS (1)
    public static SchemaGroup addSynonyms(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                              String db, String owner, boolean setDatabaseFlag, boolean useExactSearch)
    {
        // Forwards with no object filter and exact search fixed to true. The caller's
        // useExactSearch argument is passed on as useExactSearchOnOwner, which only the SQL Server
        // branch reads.
        return addSynonymsFiltered(ret, profile, pcon, db, owner, null, setDatabaseFlag, true, useExactSearch);
    }

    /* ADD SYNONYMS (2) */
    public static SchemaGroup addSynonymsDba(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                             String db, String owner, boolean setDatabaseFlag, boolean useExactSearch,
                                             boolean useExactSearchOnOwner)
    {
        // Like the other entry points, this decides DBA views from the profile property through
        // addSynonymsFiltered. The useExactSearchOnOwner flag goes through unchanged.
        return addSynonymsFiltered(ret, profile, pcon, db, owner, null, setDatabaseFlag, useExactSearch, useExactSearchOnOwner);
    }

    /**
     * Filtered variant: a non-null {@code objectFilter} restricts the list to a single synonym name.
     */
    public static SchemaGroup addSynonymsFiltered(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                             String db, String owner, String objectFilter, boolean setDatabaseFlag, boolean useExactSearch,
                                             boolean useExactSearchOnOwner)
    {
        // DBA views are used only for an Oracle profile whose property.usedba is true, matching
        // findSynonym.
        return addSynonymsCore(ret, profile, pcon, db, owner, objectFilter, setDatabaseFlag, useExactSearch,
                profile.isOracle() && profile.getPropertyBool("property.usedba", false),
                useExactSearchOnOwner);
    }

    /**
     * Shared synonym-list core. The DBA flag switches the Oracle source views from
     * ALL_* to DBA_*; a non-null {@code objectFilter} restricts the list to one synonym name.
     */
    public static SchemaGroup addSynonymsCore(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                              String db, String owner, String objectFilter, boolean setDatabaseFlag, boolean useExactSearch,
                                              boolean useDbaViews, boolean useExactSearchOnOwner)
    {
        // Appends to ret and returns it. A null ret is replaced by a new group, so callers should
        // use the returned reference. Profile types without a query branch get the group back
        // unchanged.
        SynonymInfo trow;
        // create a schema group if none was provided
        if (ret == null)
        {
            // The new group is keyed by the db and owner arguments as given, even when owner is
            // null.
            ret = new SchemaGroup(db, owner);
        }

        if (profile.isDb2Luw())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // CREATE_TIME is selected so each entry can carry its creation timestamp.
                command += "select TABNAME, TABSCHEMA, TYPE, BASE_TABNAME, BASE_TABSCHEMA, CREATE_TIME ";
                command += "from syscat.tables where type = 'A' ";
                if (owner != null)
                {
                    // In the DB2 branches, useExactSearch controls both filters. With it false,
                    // owner "app" becomes UPPER(TABSCHEMA) = 'APP', which matches APP, App or app.
                    // A null owner or objectFilter adds no condition.
                    if (useExactSearch)
                        command += "AND TABSCHEMA = '" + sqlString(owner) + "' ";
                    else
                        command += "AND UPPER(TABSCHEMA) = '" + sqlString(owner.toUpperCase()) + "' ";
                }
                if (objectFilter != null)
                {
                    if (useExactSearch)
                        command += "AND TABNAME = '" + sqlString(objectFilter) + "' ";
                    else
                        command += "AND UPPER(TABNAME) = '" + sqlString(objectFilter.toUpperCase()) + "' ";
                }
                // Rows come back sorted by alias name, and addObject receives them in that order.
                command += "ORDER BY TABNAME";
                rset = stmt.executeQuery(command);

                String otname, oowner, btabname, btabschema;
                java.sql.Timestamp ctime;
                while (rset.next())
                {
                    // Unlike findSynonym, the list branch stores the values without trimming.
                    otname = rset.getString(1);
                    oowner = rset.getString(2);
                    btabname = rset.getString(4);
                    btabschema = rset.getString(5);
                    ctime = rset.getTimestamp(6);

                    // The entry is tagged with the caller's db. The kind is 0 and there is no
                    // database part, as in findSynonym.
                    trow = new SynonymInfo(db, oowner, otname, null, btabschema, btabname, 0);
                    trow.createTime = ctime;
                    ret.addObject(trow);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isDb2iSeries())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // The iSeries list reads no creation time, so createTime is left as SynonymInfo's
                // default for these entries.
                command += "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE, BASE_TABLE_NAME, BASE_TABLE_SCHEMA ";
                command += "from QSYS2.SYSTABLES where TABLE_TYPE = 'A' ";
                if (owner != null)
                {
                    if (useExactSearch)
                        command += "AND TABLE_SCHEMA = '" + sqlString(owner) + "' ";
                    else
                        command += "AND UPPER(TABLE_SCHEMA) = '" + sqlString(owner.toUpperCase()) + "' ";
                }
                if (objectFilter != null)
                {
                    if (useExactSearch)
                        command += "AND TABLE_NAME = '" + sqlString(objectFilter) + "' ";
                    else
                        command += "AND UPPER(TABLE_NAME) = '" + sqlString(objectFilter.toUpperCase()) + "' ";
                }
                command += "ORDER BY TABLE_NAME";
                rset = stmt.executeQuery(command);

                String otname, oowner, btabname, btabschema;
                while (rset.next())
                {
                    otname = rset.getString(1);
                    oowner = rset.getString(2);
                    btabname = rset.getString(4);
                    btabschema = rset.getString(5);

                    trow = new SynonymInfo(db, oowner, otname, null, btabschema, btabname, 0);
                    ret.addObject(trow);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isSqlServer())
        {
            // The SQL Server list runs only when the version check passes. Otherwise the group is
            // returned with nothing added.
            if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
            {
                Statement stmt = null;
                ResultSet rset = null;
                try
                {
                    stmt = pcon.createStatement();
                    boolean whereFlag = false;
                    String command = "select name object_name, schema_name(schema_id) schema_name, base_object_name from sys.synonyms ";
                    // When useExactSearchOnOwner is true, the owner filter is skipped entirely.
                    // For example, owner "dbo" with that flag set lists synonyms from every
                    // schema, and owner null has the same effect.
                    if (owner != null && !useExactSearchOnOwner)
                    {
                        whereFlag = true;
                        if (useExactSearch)
                            command += "WHERE schema_name(schema_id) = N'" + sqlString(owner) + "' ";
                        else
                            command += "WHERE UPPER(schema_name(schema_id)) = N'" + sqlString(owner.toUpperCase()) + "' ";
                    }
                    if (objectFilter != null)
                    {
                        // whereFlag decides whether the name condition opens the clause or extends
                        // it. For example, owner null and filter "S1" give WHERE name = N'S1', and
                        // with an owner filter present it becomes AND name = ....
                        command += (whereFlag ? "AND " : "WHERE ");
                        if (useExactSearch)
                            command += "name = N'" + sqlString(objectFilter) + "' ";
                        else
                            command += "UPPER(name) = N'" + sqlString(objectFilter.toUpperCase()) + "' ";
                        whereFlag = true;
                    }
                    // sys.synonyms is read in the current database, so the switch to db has to
                    // happen before executeQuery when the caller asks for it.
                    if (setDatabaseFlag)
                        profile.useDatabase(pcon, db);

                    rset = stmt.executeQuery(command);

                    String otname, oowner, basename, baseowner, basedb;

                    while (rset.next())
                    {
                        otname = rset.getString(1).trim();
                        oowner = rset.getString(2).trim();
                        basename = rset.getString(3).trim();
                        StringBuilder ot = new StringBuilder();
                        StringBuilder ow = new StringBuilder();
                        StringBuilder dbPart = new StringBuilder();

                        NameParser.splitQualifiedName(basename, ot, ow, dbPart);

                        basename = ot.toString();
                        baseowner = ow.toString();
                        basedb = dbPart.toString();

                        // The entry carries the caller's db, while the database part parsed from
                        // base_object_name goes in the fourth slot. The kind is 1, as in
                        // findSynonym.
                        trow = new SynonymInfo(db, oowner, otname, basedb, baseowner, basename, 1);
                        ret.addObject(trow);
                    }
                }
                catch (SQLException sqle)
                {
                    manager.logError(sqle);
                }
                finally
                {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            }
        }
        else if (profile.isMySql())
        {
        }
        else if (profile.isOracle())
        {
            // The Oracle list joins the synonyms view with the matching objects view from the same
            // DBA or ALL family to get each synonym's CREATED time.
            String usedView = useDbaViews ? "DBA" : "ALL";
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // There are four query shapes, from filter present or absent and exact or
                // case-insensitive matching. The owner is uppercased or used as given; when there
                // is no filter, the owner condition alone limits the list.
                if (objectFilter != null)
                {
                    if (useExactSearch)
                        command = "SELECT S.OWNER, S.SYNONYM_NAME, S.TABLE_OWNER, S.TABLE_NAME, S.DB_LINK, O.CREATED FROM " + usedView + "_SYNONYMS S, " +
                            usedView + "_OBJECTS O "
                            + "WHERE S.OWNER = O.OWNER and S.SYNONYM_NAME = O.OBJECT_NAME "
                            + "AND S.OWNER = '" + sqlString(owner) + "'"
                            + " AND S.SYNONYM_NAME = '" + sqlString(objectFilter) + "'";
                    else
                        command = "SELECT S.OWNER, S.SYNONYM_NAME, S.TABLE_OWNER, S.TABLE_NAME, S.DB_LINK, O.CREATED FROM " + usedView + "_SYNONYMS S, " +
                            usedView + "_OBJECTS O "
                            + "WHERE S.OWNER = O.OWNER and S.SYNONYM_NAME = O.OBJECT_NAME "
                            + "AND UPPER(S.OWNER) = '" + sqlString(owner.toUpperCase()) + "'"
                            + " AND UPPER(S.SYNONYM_NAME) = '" + sqlString(objectFilter.toUpperCase()) + "'";
                }
                else if (useExactSearch)
                    command = "SELECT S.OWNER, S.SYNONYM_NAME, S.TABLE_OWNER, S.TABLE_NAME, S.DB_LINK, O.CREATED FROM " + usedView + "_SYNONYMS S, " +
                            usedView + "_OBJECTS O "
                        + "WHERE S.OWNER = O.OWNER and S.SYNONYM_NAME = O.OBJECT_NAME "
                        + "AND S.OWNER = '" + sqlString(owner) + "'";
                else
                    command = "SELECT S.OWNER, S.SYNONYM_NAME, S.TABLE_OWNER, S.TABLE_NAME, S.DB_LINK, O.CREATED FROM " + usedView + "_SYNONYMS S, " +
                            usedView + "_OBJECTS O "
                        + "WHERE S.OWNER = O.OWNER and S.SYNONYM_NAME = O.OBJECT_NAME "
                        + "AND UPPER(S.OWNER) = '" + sqlString(owner.toUpperCase()) + "'";

                // No ORDER BY is given, so entries are added in the order the database returns
                // them.
                rset = stmt.executeQuery(command);
                String synonym, toobject, toowner, synowner, dblink;
                java.sql.Timestamp ctime;
                while (rset.next())
                {
                    synowner = rset.getString(1);
                    synonym = rset.getString(2);
                    toowner = rset.getString(3);
                    toobject = rset.getString(4);
                    dblink = rset.getString(5);
                    ctime = rset.getTimestamp(6);

                    // The Oracle list fills the same fields as findSynonym, plus createTime from
                    // O.CREATED.
                    trow = new SynonymInfo(db, synowner, synonym, null, toowner, toobject, 0);
                    trow.comment2 = dblink;
                    trow.createTime = ctime;
                    ret.addObject(trow);
                }
            }
            catch (SQLException sqle)
            {
                 manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isPostgres() || profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq())
        {
        }
         else if (profile.isInformix())
        {
           Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // This is the same two-part union as findSynonym, with SYN.CREATED added as column
                // 7 for createTime.
                command += "SELECT SYN.OWNER, SYN.TABNAME, '' DB_NAME, REFTAB.owner TABLE_OWNER, REFTAB.tabname TABLE_NAME, SYN.TABTYPE, SYN.CREATED " ;
                command += "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP, informix.SYSTABLES REFTAB ";
                command += "WHERE SYN.tabid = SYNMAP.tabid ";
                command += "AND SYNMAP.btabid = REFTAB.tabid ";
                command += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";
                if (owner != null)
                {
                    // The owner is matched case-insensitively, but the synonym name below is
                    // matched exactly. useExactSearch is not read in the Informix branch.
                    command += "AND UPPER(SYN.OWNER) = '" + sqlString(owner.toUpperCase()) + "' ";
                }
                if (objectFilter != null)
                {
                    command += "AND SYN.TABNAME = '" + sqlString(objectFilter) + "' ";
                }

                command += "union ";

                command += "SELECT SYN.OWNER, SYN.TABNAME, SYNMAP.dbname DB_NAME, SYNMAP.OWNER TABLE_OWNER, SYNMAP.TABNAME TABLE_NAME, SYN.TABTYPE, SYN.CREATED " ;
                command += "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP ";
                command += "WHERE SYN.tabid = SYNMAP.tabid ";
                command += "AND SYNMAP.btabid IS NULL ";
                command += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";
                if (owner != null)
                {
                    command += "AND UPPER(SYN.OWNER) = '" + sqlString(owner.toUpperCase()) + "' ";
                }
                if (objectFilter != null)
                {
                    command += "AND SYN.TABNAME = '" + sqlString(objectFilter) + "' ";
                }
                command += "ORDER BY 2 ";

                // Unlike findSynonym, the switch to db happens only when setDatabaseFlag is set;
                // otherwise the query reads the session's current database.
                if (setDatabaseFlag)
                    stmt.execute("DATABASE " + profile.quoteIdentifier(db));

                rset = stmt.executeQuery(command);
                // synName receives column 1, the synonym's owner, and synTabname receives column
                // 2, the synonym's name. They are passed to SynonymInfo in those positions.
                String synName, synTabname, dbName, tableOwner, tableName, tabType;
                while (rset.next())
                {
                    synName = rset.getString(1).trim();
                    synTabname = rset.getString(2).trim();
                    dbName = rset.getString(3);
                    if (dbName != null)
                        dbName = dbName.trim();
                    tableOwner = rset.getString(4).trim();
                    tableName = rset.getString(5).trim();
                    tabType =  rset.getString(6).trim();
                    java.sql.Timestamp ctime = rset.getTimestamp(7);
                    SynonymInfo synInfo = null;
                    // Tab type 'S' is stored as kind 0 and 'P' as kind 1 here, whereas findSynonym
                    // uses the PUBLIC and PRIVATE constants.
                    if (tabType.equals("S"))
                    {
                        synInfo = new SynonymInfo(db, synName, synTabname, dbName, tableOwner, tableName, 0);
                    }
                    else
                    {
                        synInfo = new SynonymInfo(db, synName, synTabname, dbName, tableOwner, tableName, 1);
                    }
                    // Both branches above assign synInfo, so this block runs for every row.
                    if (synInfo != null)
                    {
                        synInfo.createTime = ctime;
                        ret.addObject(synInfo);
                    }
                 }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isDerby())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // This is the same alias-resolution join as the Derby branch of findSynonym.
                command += "SELECT SA.SCHEMANAME, TA.TABLENAME, ST.SCHEMANAME, T.TABLENAME ";
                command += "from SYS.SYSTABLES TA, SYS.SYSTABLES T, SYS.SYSSCHEMAS SA, SYS.SYSSCHEMAS ST, SYS.SYSALIASES A ";
                command += "where TA.TABLETYPE = 'A' ";
                command += "AND TA.SCHEMAID = SA.SCHEMAID ";
                command += "AND T.SCHEMAID = ST.SCHEMAID ";
                command += "AND A.ALIAS = TA.TABLENAME ";
                command += "AND A.SCHEMAID = SA.SCHEMAID ";
                // Here ALIASINFO is cast to VARCHAR(32672) rather than 200, so longer quoted
                // target names can still match.
                command += "AND VARCHAR(A.ALIASINFO, 32672)= '\"'||ST.SCHEMANAME||'\".\"'||T.TABLENAME||'\"' ";

                // Owner and filter are exact matches in the Derby branch. useExactSearch is
                // ignored, and a null argument just drops its condition.
                if (owner != null)
                    command += "AND SA.SCHEMANAME = '" + sqlString(owner) + "' ";
                if (objectFilter != null)
                    command += "and TA.TABLENAME = '" + sqlString(objectFilter) + "' ";
                command += "order by TA.TABLENAME ";

                rset = stmt.executeQuery(command);
                String synonymName, tableOwner, tableName, synonymOwner;
                while (rset.next())
                {
                    synonymOwner = rset.getString(1);
                    synonymName = rset.getString(2);
                    tableOwner = rset.getString(3);
                    tableName = rset.getString(4);
                    trow = new SynonymInfo(db, synonymOwner, synonymName, "", tableOwner, tableName, 0);
                    ret.addObject(trow);
                }
            }
            catch (Exception sqle)
            {
                // The Derby branch catches Exception rather than SQLException, so runtime failures
                // inside the try are also logged instead of propagating.
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isGenericConnection())
        {
        }

        // The group comes back with whatever rows were added before any logged error.
        return ret;
    }

    /** Database Link - LIST LINKS
     */

    public static ArrayList listNicknames(ConnectionProfile profile, Connection pcon, String db, String owner,
                                             boolean setDatabaseFlag)
    {
        // Lists every nickname for the owner, with exact matching and no name filter.
        return listNicknamesFiltered(profile, pcon, db, owner, null, setDatabaseFlag, true);
    }

    /** Filtered db-link list: a non-null objectFilter narrows the list to one nickname. */
    public static ArrayList listNicknamesFiltered(ConnectionProfile profile, Connection pcon, String db, String owner,
                                             String objectFilter, boolean setDatabaseFlag, boolean useExactSearch)
    {
        // A new raw list is created on each call. It stays empty for every profile type except DB2
        // LUW, and after a failed query.
        ArrayList ret = new ArrayList();
        SynonymInfo trow;

        if (profile.isDb2Luw())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // Nicknames are syscat.tables rows of type 'N'. Three aliases of syscat.taboptions
                // supply the server, remote schema and remote table options.
                command += "select tab.TABNAME, tab.TABSCHEMA, tab.TYPE, tab.BASE_TABNAME, tab.BASE_TABSCHEMA, tab.CREATE_TIME ";
                command += "from syscat.tables tab, syscat.taboptions sertab, syscat.taboptions schtab, syscat.taboptions tabtab ";
                command += "where tab.type = 'N' ";
                if (owner != null)
                {
                    if (useExactSearch)
                        command += "AND tab.TABSCHEMA = '" + sqlString(owner) + "' ";
                    else
                        command += "AND UPPER(tab.TABSCHEMA) = '" + sqlString(owner.toUpperCase()) + "' ";
                }
                if (objectFilter != null)
                {
                    if (useExactSearch)
                        command += "AND tab.TABNAME = '" + sqlString(objectFilter) + "' ";
                    else
                        command += "AND UPPER(tab.TABNAME) = '" + sqlString(objectFilter.toUpperCase()) + "' ";
                }
                // Each taboptions alias must find its option row, so a nickname missing any one of
                // SERVER, REMOTE_SCHEMA or REMOTE_TABLE is left out of the list. The option values
                // themselves are not selected.
                command += "and (tab.TABSCHEMA = sertab.TABSCHEMA and tab.TABNAME = sertab.TABNAME and sertab.option = 'SERVER') ";
                command += "and (tab.TABSCHEMA = schtab.TABSCHEMA and tab.TABNAME = schtab.TABNAME and schtab.option = 'REMOTE_SCHEMA') ";
                command += "and (tab.TABSCHEMA = tabtab.TABSCHEMA and tab.TABNAME = tabtab.TABNAME and tabtab.option = 'REMOTE_TABLE') ";

                // There is no ORDER BY, so the list keeps the database's return order.
                rset = stmt.executeQuery(command);

                String dlName, nodeName, tableName, tableSchema;
                java.sql.Timestamp ctime;
                while (rset.next())
                {
                    dlName = rset.getString(1);
                    nodeName = rset.getString(2);
                    tableName = rset.getString(4);
                    tableSchema = rset.getString(5);
                    ctime = rset.getTimestamp(6);
                    // The constructor receives TABNAME, TABSCHEMA, BASE_TABNAME and BASE_TABSCHEMA
                    // in that order, with a null database part and kind 0. createTime comes from
                    // CREATE_TIME.
                    trow = new SynonymInfo(db, dlName, nodeName, null, tableName, tableSchema, 0);
                    trow.createTime = ctime;
                    ret.add(trow);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }

        return ret;
    }

    // public synonyms
    public static SchemaGroup addPublicSynonyms(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                              String db)
    {
        // The Oracle DBA switch is decided the same way as in findSynonym and addSynonymsFiltered.
        return addPublicSynonymsCore(ret, profile, pcon, db,
                profile.isOracle() && profile.getPropertyBool("property.usedba", false));
    }

    /** Public synonym core; the DBA flag switches the Oracle source views from ALL_* to DBA_*. */
    public static SchemaGroup addPublicSynonymsCore(SchemaGroup ret, ConnectionProfile profile, Connection pcon,
                                              String db, boolean useDbaViews)
    {
        SynonymInfo trow;
        // create a schema group if none was provided
        if (ret == null)
        {
            // A missing group is created under the fixed owner name PUBLIC.
            ret = new SchemaGroup(db, "PUBLIC");
        }

        // Only the Oracle branch runs a query. Every other profile type returns the group
        // unchanged.
        if (profile.isDb2Luw())
        {
        }
        else if (profile.isSqlServer())
        {
        }
        else if (profile.isMySql())
        {
        }
        else if (profile.isOracle())
        {
            String usedView = useDbaViews ? "DBA" : "ALL";
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = pcon.createStatement();
                String command = "";
                // CREATED comes from O, the synonym's own object row. ST is a second objects-view
                // row for the synonym's target.
                command = "select S.OWNER, S.SYNONYM_NAME, S.TABLE_OWNER, S.TABLE_NAME, S.DB_LINK, O.CREATED ";
                command += "FROM " + usedView + "_SYNONYMS S, " + usedView + "_OBJECTS O, " + usedView + "_OBJECTS ST " ;
                command += "WHERE S.OWNER = O.OWNER and S.SYNONYM_NAME = O.OBJECT_NAME ";
                // Joining the target through ST means a synonym is kept only when its target is
                // visible in the chosen view. The later OBJECT_TYPE test then keeps only tables
                // and views.
                command += "and S.TABLE_OWNER = ST.OWNER and S.TABLE_NAME = ST.OBJECT_NAME ";
                command += "and S.OWNER = 'PUBLIC' ";
                // filter owners
                command += "and S.TABLE_OWNER != 'SYS'  ";
                // Excludes public synonyms whose target owner is in a fixed list of built-in
                // schemas.
                command += "and S.TABLE_OWNER != 'CTXSYS' ";
                command += "and S.TABLE_OWNER != 'OLAPSYS' ";
                command += "and S.TABLE_OWNER != 'MDSYS' ";
                command += "and S.TABLE_OWNER != 'SYSTEM' ";
                command += "and S.TABLE_OWNER != 'WKSYS' ";
                command += "and S.TABLE_OWNER != 'WMSYS' ";
                command += "and S.TABLE_OWNER != 'XDB' ";
                command += "and S.TABLE_OWNER != 'ORDSYS' ";
                command += "and S.TABLE_OWNER != 'EXFSYS' ";
                command += "and S.TABLE_OWNER != 'DMSYS' ";
                command += "and S.TABLE_OWNER != 'SYSMAN' ";
                // filter tech
                command += "and SUBSTR(SYNONYM_NAME,1,1) != '/' ";
                // Each SUBSTR test drops names that begin with a given prefix. For example, a
                // synonym named java/lang/Object fails the 5-character 'java/' test and is
                // excluded. Names starting with '/' are dropped by the line above.
                command += "and SUBSTR(SYNONYM_NAME,1,4) != 'md5/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,4) != 'com/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,4) != 'org/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,5) != 'java/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,6) != 'javax/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,4) != 'sun/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,5) != 'sqlj/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,7) != 'oracle/' ";
                command += "and SUBSTR(SYNONYM_NAME,1,11) != 'HTTPClient/' ";
                // filter the source tables for correct types
                command += "and ST.OBJECT_TYPE in ('TABLE', 'VIEW') ";
                // exclude the APEX synonyms
                command += "and SUBSTR(SYNONYM_NAME,1,5) != 'APEX_' ";
                // Names starting with APEX_ or WWV_FLOW_ are dropped by the same prefix method.
                command += "and SUBSTR(SYNONYM_NAME,1,9) != 'WWV_FLOW_' ";

                // There is no ORDER BY, so entries are added in the database's return order.
                rset = stmt.executeQuery(command);
                String synonym, toobject, toowner, synowner, dblink;
                java.sql.Timestamp ctime;
                while (rset.next())
                {
                    synowner = rset.getString(1);
                    synonym = rset.getString(2);
                    toowner = rset.getString(3);
                    toobject = rset.getString(4);
                    dblink = rset.getString(5);
                    ctime = rset.getTimestamp(6);

                    // The synonym owner from column 1 is always PUBLIC here because of the S.OWNER
                    // filter. The DB link and creation time are stored the same way as in the
                    // Oracle list branch.
                    trow = new SynonymInfo(db, synowner, synonym, null, toowner, toobject, 0);
                    trow.comment2 = dblink;
                    trow.createTime = ctime;
                    ret.addObject(trow);
                }
            }
            catch (SQLException sqle)
            {
                manager.logError(sqle);
            }
            finally
            {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        else if (profile.isPostgres())
        {
        }
        else if (profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq())
        {
        }

         else if (profile.isInformix())
        {
        }

        else if (profile.isGenericConnection())
        {

        }
        // The same group is returned, with Oracle public synonyms added when that branch ran
        // without error.
        return ret;
    }

}
