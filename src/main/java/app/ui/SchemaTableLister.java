/*
 * Reads catalog metadata for the UI: schemas, tables, views, per-table status, open tables and row
 * counts. Each request tests the ConnectionProfile dialect predicates in a fixed if/else order and
 * runs the first matching catalog query or JDBC DatabaseMetaData call. Thin public wrappers pick
 * defaults such as the filter, the row-count flag and the DBA-or-ALL choice from
 * "property.usedba", then call one worker per object kind, which fills a SchemaGroup or ArrayList
 * row by row. SQL failures are caught inside each arm, usually logged through ErrorLog, and the
 * rows gathered so far are returned. Requested row counts run one count query per listed table
 * afterwards.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds only static members and the three FILTER_ constants, so no state is kept between calls;
 * each result depends on the arguments and on the live connection, including any current database
 * a USE statement has chosen on it.
 */
public final class SchemaTableLister extends ManagerHolder {

    /**
     * Filter value that keeps user and system objects together; listAllTables and listViews pass
     * it. Arms that do not read filter_ return the same rows whatever value is passed.
     */
    public static final int FILTER_ALL = 0;

    /**
     * Filter value for user objects. What counts as a user object depends on the arm: type U in
     * the sysobjects queries, schemas other than pg_catalog and information_schema (or names
     * outside the pg_ pattern on the older query) for isPostgres, owners other than SYS for
     * isSybaseAnywhere and isSybaseIq, and type T for isDerby tables.
     */
    public static final int FILTER_USER = 1;

    /**
     * Filter value for system objects. In arms that test filter_ with an if/else-if chain and no
     * final else, a value other than the three constants adds no rows; for example listTablesFull
     * with filter_ 7 on an isSqlServer profile returns a SchemaGroup with no tables.
     */
    public static final int FILTER_SYSTEM = 2;

    /**
     * Returns a list of schemas for the specified database.
     * 
     * @return a list of schemas for the specified database.
     */
    public static ArrayList listSchemas(ConnectionProfile db_, Connection conn_, String database_, boolean setUsedb_) {
        // The list is returned as it stands even when a query fails, so the caller sees the
        // schemas read before the failure, or an empty list. The isMySql arm adds nothing, so that
        // dialect gets an empty list.
        ArrayList schemas = new ArrayList();

        // The predicates are tested in this order and the first one that holds picks the arm; a
        // profile matching none of them gets the empty list.
        if (db_.isDb2Luw()) {

            Statement stmt = null;
            ResultSet rs = null;
            try {
                // Each arm that runs its own query creates the statement inside the try, so a
                // failing createStatement is caught and logged the same way as a failing query.
                stmt = conn_.createStatement();
                String sql = "select SCHEMANAME, OWNER, CREATE_TIME from syscat.SCHEMATA";

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    // Name and owner are trimmed before the group is built, so blanks returned in
                    // the column do not become part of the stored schema name or owner.
                    name2 = name2.trim();
                    String owner = rs.getString(2);
                    owner = owner.trim();
                    // The creation time is stored as returned; getTimestamp gives null for a SQL
                    // NULL, which then stays null in createTime.
                    java.sql.Timestamp ct = rs.getTimestamp(3);

                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    group2.owner = owner;
                    group2.createTime = ct;
                    schemas.add(group2);
                }
            } catch (SQLException sqle) {
                // A failure ends the loop; the groups already added stay in the list and the
                // method still returns normally.
                ErrorLog.log(sqle);

            } finally {
                // The result set is released before the statement that produced it, and both run
                // whether the query succeeded or failed.
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDb2iSeries()) {

            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();
                // The query selects no creation time, so only name and owner are filled and
                // createTime keeps whatever SchemaGroup starts with.
                String sql = "select SCHEMA_NAME, SCHEMA_OWNER from SYSIBM.SCHEMATA";

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    name2 = name2.trim();
                    String owner = rs.getString(2);
                    owner = owner.trim();

                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    group2.owner = owner;
                    schemas.add(group2);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();
                String sql = "";
                // The version test chooses between two queries: sys.schemas with the owning
                // principal's name, or a sysusers/syslogins join that lists database users. Both
                // return the name in column 1 and the owner in column 2, which the loop below
                // relies on.
                if (db_.isSqlServerVersion(4, ConnectionProfile.SQLSERVER_SCHEMA_VERSION)) {
                    sql = sql + "select name, owner = user_name(principal_id) from sys.schemas";
                    // Ordering by owner, then name, keeps schemas of the same owner next to each
                    // other in the returned list.
                    sql = sql + " order by owner, name";
                } else {
                    String schemaLabel = "user_name";
                    if (db_.isSqlServerVersion(4, ConnectionProfile.SQLSERVER_SCHEMA_VERSION)) {
                        schemaLabel = "schema_name";
                    }

                    // The function name held in schemaLabel is spliced into the SQL text, so the
                    // owner expression is chosen by string concatenation rather than by a bound
                    // parameter.
                    sql = sql + "select DISTINCT o.name, OWNER = " + schemaLabel + "(o.uid), loginname = (case when (o.sid = 0x00) then NULL else l.loginname end) ";
                    sql = sql + "from dbo.sysusers o left join ";
                    sql = sql + "(select sid, loginname, 1 as matched from master.dbo.syslogins) l on l.sid = o.sid ";
                    // Rows are kept when they are neither SQL roles nor application roles, have a
                    // nonzero status and a matching login, or when the sid equals 0x00 and
                    // hasdbaccess is 1; AND binds tighter than OR here. Aliased users are excluded
                    // and the login name must be non-null.
                    sql = sql + "where ((o.issqlrole != 1 and o.isapprole != 1 and o.status != 0 and matched is not null) or ";
                    sql = sql + "(o.sid = 0x00) and o.hasdbaccess = 1) and o.isaliased != 1 and loginname is not null ";
                    sql = sql + " order by owner, o.name";
                }

                // The switch comes after the SQL text is built but before it runs; the query names
                // its catalog tables without a database prefix, so which database is read depends
                // on the connection's current database.
                if (setUsedb_) {
                    db_.useDatabase(conn_, database_);
                }

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    name2 = name2.trim();
                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    String owner = rs.getString(2);
                    group2.owner = owner.trim();
                    schemas.add(group2);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isOracle()) {
            ResultSet rs = null;
            try {
                // This arm uses the JDBC getSchemas call instead of a catalog query; column 1 of
                // its result is TABLE_SCHEM, and the names are stored untrimmed.
                rs = conn_.getMetaData().getSchemas();
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    schemas.add(group2);
                }
                rs.close();
            } catch (Exception e) {
                ErrorLog.log(e);
                rs = null;

            }

        } else if (db_.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();

                // Users come from sysusers joined to master.dbo.syslogins on suid, leaving out
                // rows where uid equals gid or suid is not positive. Only the user name in column
                // 1 becomes a schema; owner is not set.
                String sql = "select u.name username, l.name loginname, u.uid ";
                sql = sql + "from dbo.sysusers u, master.dbo.syslogins l ";
                sql = sql + "where u.suid = l.suid and u.uid != u.gid and u.suid > 0 ";

                // The switch runs before the query, which reads dbo.sysusers without a database
                // prefix, so the listed users belong to the connection's current database.
                if (setUsedb_) {
                    db_.useDatabase(conn_, database_);
                }

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    name2 = name2.trim();
                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    schemas.add(group2);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAnywhere()) {
            // Only element 0 of the array from getSchemaNames is used, so this arm yields a single
            // group rather than one per schema.
            String[] schemaNames = db_.getSchemaNames(conn_);
            schemas.add(new SchemaGroup(database_, schemaNames[0]));

        } else if (db_.isSybaseIq()) {
            // Same single-group rule as the arm above: element 0 of getSchemaNames becomes the
            // only schema.
            String[] schemaNames = db_.getSchemaNames(conn_);
            schemas.add(new SchemaGroup(database_, schemaNames[0]));

        } else if (db_.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();

                String sql = "";
                // Users whose usertype is G are left out; the rest become schemas in name order.
                sql = "select username from informix.sysusers where usertype != 'G' order by username";

                // The database switch precedes the query, so informix.sysusers is read from the
                // database that useDatabase selects.
                if (setUsedb_) {
                    db_.useDatabase(conn_, database_);
                }

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String name2 = rs.getString(1);
                    name2 = name2.trim();
                    SchemaGroup group2 = new SchemaGroup(database_, name2);
                    schemas.add(group2);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isMySql()) {
            // no schema for mysql

        } else if (db_.isPostgres()) {
            // The version test picks the pg_catalog.pg_namespace query; otherwise getSchemaNames
            // supplies the names and only element 0 is used.
            if (db_.isPostgresVersion(4, ConnectionProfile.POSTGRES_CATALOG_VERSION)) {
                Statement stmt = null;
                ResultSet rs = null;
                try {
                    stmt = conn_.createStatement();
                    // Every namespace is listed, system ones included, in name order, and names
                    // are not trimmed.
                    rs = stmt.executeQuery("select nspname from pg_catalog.pg_namespace order by nspname");
                    while (rs.next()) {
                        String schema = rs.getString(1);
                        SchemaGroup group2 = new SchemaGroup(database_, schema);
                        schemas.add(group2);
                    }
                } catch (SQLException sqle) {
                    ErrorLog.log(sqle);

                } finally {
                    GuiUtils.closeQuietly(rs);
                    GuiUtils.closeQuietly(stmt);

                }

            } else {
                String[] schemaNames = db_.getSchemaNames(conn_);
                // A null array or a null first element adds nothing, so the list can come back
                // empty on this path.
                if (schemaNames != null) {
                    if (schemaNames[0] != null) {
                        schemas.add(schemaNames[0]);
                    }
                }
            }

        } else if (db_.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();
                // Schemas and their authorization ids are read from SYS.SYSSCHEMAS in name order.
                rs = stmt.executeQuery("select SCHEMANAME, AUTHORIZATIONID from SYS.SYSSCHEMAS order by SCHEMANAME");
                while (rs.next()) {
                    String name = rs.getString(1);
                    String owner = rs.getString(2);
                    SchemaGroup group = new SchemaGroup(database_, name);
                    // The authorization id is stored in remarks, not in owner as the other arms
                    // do.
                    group.remarks = owner;
                    schemas.add(group);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isTeradata()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {

                // DBC.Databases rows become schemas; the select-list order must match the four
                // reads below.
                String sql = "SELECT DatabaseName, OwnerName, CreateTimeStamp, LastAlterTimeStamp FROM DBC.Databases ORDER BY DatabaseName";

                stmt = conn_.createStatement();
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    // The column index is reset for each row and pre-incremented, so the reads
                    // take columns 1 to 4 in select-list order; a column added to the SELECT needs
                    // a read at the same position.
                    int i = 0;

                    String name = rs.getString(++i);
                    String owner = rs.getString(++i);
                    java.sql.Timestamp createTime = rs.getTimestamp(++i);
                    java.sql.Timestamp updateTime = rs.getTimestamp(++i);

                    name = name.trim();
                    owner = owner.trim();

                    SchemaGroup group = new SchemaGroup(database_, name);
                    group.owner = owner;
                    group.createTime = createTime;
                    // Both creation and last-alter timestamps are kept; this is the one arm of
                    // listSchemas that sets updateTime.
                    group.updateTime = updateTime;
                    schemas.add(group);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isGenericConnection()) {
            ResultSet rs = null;

            String catalogFilter = null;
            String schemaFilter = null;

            try {
                // A failing getSchemas is not logged: rs stays null, the loop is skipped and the
                // placeholder below is added.
                rs = conn_.getMetaData().getSchemas();
            } catch (SQLException e) {
                rs = null;
            }

            if (rs != null) {
                try {
                    while (rs.next()) {
                        String name = rs.getString(1);
                        // A null or empty schema name becomes the "<DEFAULT>" placeholder, which
                        // the table and view listers turn back into null before calling getTables.
                        if (name == null) {
                            name = "<DEFAULT>";
                        } else {
                          if (name.length() == 0) {
                            name = "<DEFAULT>";
                          }
                        }

                        schemas.add(new SchemaGroup(database_, name));
                    }
                } catch (SQLException e) {
                    // schemas read so far are kept

                } finally {
                    GuiUtils.closeQuietly(rs);

                }
            }
            
            // The placeholder gives generic connections at least one group: a driver whose
            // getSchemas returns no rows, or throws, yields the single-entry list holding
            // "<DEFAULT>".
            if (schemas.size() == 0) {
                schemas.add(new SchemaGroup(database_, "<DEFAULT>"));
            }
        }

        return schemas;
    }

    /**
     * Returns tables and views for the supplied connection and database.
     * 
     * @return a container object with lists of tables and views
     */
    public static SchemaGroup listTables(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_) {
        // useDBA is true only for isOracle profiles with property.usedba set; every other profile
        // passes false.
        boolean useDBA = db_.isOracle() && db_.getPropertyBool("property.usedba", false);

        // All branching and filtering happen in listTablesAndViews; this wrapper only supplies
        // useDBA.
        SchemaGroup catalog = listTablesAndViews(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, useDBA);
        return catalog; // schema group includes both tables and views
    }

    /**
     * Returns tables and views for the supplied connection and database.
     * 
     * @param database_ for most rdbms this is the catalog, instance or database
     *            name
     * @param schema_ the schema or owner name
     * @param setUsedb_ whether to issue the 'use dbname' command for a specific
     *            database before issuing the query
     * @param ALL_SCHEMAS_ whether to return objects of all schemas
     * @param useDBA_ whether the Oracle DBA_ views are queried instead of the ALL_ views
     * @return a container object with lists of tables and views
     */
    public static SchemaGroup listTablesAndViews(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, boolean useDBA_) {

        // The group is created before branching so every arm, and the no-match case, returns a
        // non-null SchemaGroup; tables become TableInfo2 and views ViewEntry, both added through
        // addTable. The isDerby arm replaces this group instead of filling it.
        SchemaGroup catalog = new SchemaGroup(database_, schema_);

        if (db_.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                // Types T, V and S are fetched in one query; the loop below decides which class
                // each row becomes.
                String sql = "select TABNAME, TABSCHEMA, TYPE from syscat.tables where (type = 'T' OR type = 'V' OR type = 'S') ";

                // When ALL_SCHEMAS_ is false this arm calls schema_.toUpperCase() with no null
                // check, so schema_ must be non-null. Single quotes are doubled to keep the name
                // inside the literal: schema o'neil gives and TABSCHEMA = 'O''NEIL'.
                if (!ALL_SCHEMAS_) {
                    sql = sql + "and TABSCHEMA = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }
                sql = sql + "order by tabname";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(1);
                    String owner = rs.getString(2);
                    String type = rs.getString(3);

                    // Null names and owners become the literal "(null)" so the trim calls and
                    // constructors below always get a string.
                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();
                    // Type T becomes a TableInfo2. Views (V) and summary tables (S) become plain
                    // ViewEntry entries.
                    if (type.trim().equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                if (setUsedb_) {
                    // USE is sent on the same statement before the catalog query, with the name
                    // passed through quoteIdentifier, so dbo.sysobjects is then read from that
                    // database.
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String schemaLabel = "user_name";
                // schemaLabel names the function that turns uid into an owner name; the same label
                // is used in the SELECT and in the filter, so both work from one definition of
                // owner.
                if (db_.isSqlServerVersion(4, ConnectionProfile.SQLSERVER_SCHEMA_VERSION)) {
                    schemaLabel = "schema_name";
                }

                String sql = "";
                // Column positions matter to the loop: 2 is owner, 3 name, 5 type and 6 crdate.
                sql = sql + "SELECT id, OWNER = " + schemaLabel + "(uid), name, status, type, crdate FROM dbo.sysobjects ";
                sql = sql + "WHERE (type = N'U' or type = N'S' OR type = N'V') ";

                // The schema filter applies only when schema_ is non-empty and ALL_SCHEMAS_ is
                // false; both sides are upper-cased, so the match ignores case. For schema dbo
                // with schemaLabel user_name the clause reads AND UPPER(user_name(uid)) = N'DBO'.
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(" + schemaLabel + "(uid)) = N'" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY name";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String owner = rs.getString(2);
                    String objectName = rs.getString(3);
                    String type = rs.getString(5);
                    // type is trimmed before the equals test, so a padded value such as "U " still
                    // counts as U.
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(6);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Only type U becomes a TableInfo2. System tables (S) and views (V) are added
                    // as ViewEntry.
                    if (type.equals("U")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.createTime = ts;
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        ti.createTime = ts;
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isMySql()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                // SHOW TABLES returns one name per row in column 1; each becomes a TableInfo2 with
                // schema_ as passed in, with no split between tables and views.
                rs = stmt.executeQuery("SHOW TABLES");
                while (rs.next()) {
                    String tableName = rs.getString(1);
                    TableInfo2 ti = new TableInfo2(database_, schema_, tableName);
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isOracle()) {
            String databaseLabel = "";
            // owner holds a view-name prefix, ALL or DBA, that is spliced into
            // ALL_OBJECTS/DBA_OBJECTS and ALL_VIEWS/DBA_VIEWS; it is not a user name.
            String owner = "ALL";
            if (useDBA_) {
                owner = "DBA";
            }

            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                // Object names beginning with BIN$ are left out of the table half, and the MYTYPE
                // literal T tags the rows of this half for the loop.
                String tableSQL1 = "SELECT OBJECT_NAME, OWNER, 'T' MYTYPE FROM " + owner + "_OBJECTS WHERE OBJECT_TYPE = 'TABLE' AND OBJECT_NAME NOT LIKE 'BIN$%' ";
                if (!ALL_SCHEMAS_) {
                    // String.valueOf turns a null schema_ into the text null, so with ALL_SCHEMAS_
                    // false and no schema the clause becomes AND OWNER = 'null'. The owner is
                    // compared as given, without upper-casing.
                    tableSQL1 = tableSQL1 + "AND OWNER = '" + String.valueOf(schema_).replace("'", "''") + "' ";
                }

                // The view half is joined to the table half with UNION, so one query returns both;
                // the V literal tags its rows and UNION drops exact duplicate rows.
                String viewSQL = tableSQL1 + "UNION SELECT VIEW_NAME, OWNER, 'V' MYTYPE FROM " + owner + "_VIEWS ";
                if (!ALL_SCHEMAS_) {
                    // The view half needs its own WHERE because the table half's conditions do not
                    // reach past UNION.
                    viewSQL = viewSQL + "WHERE OWNER = '" + String.valueOf(schema_).replace("'", "''") + "'";
                }

                rs = stmt.executeQuery(viewSQL);

                while (rs.next()) {
                    String objectName = rs.getString(1);
                    String owner2 = rs.getString(2);
                    String mytype = rs.getString(3);

                    // MYTYPE decides the class: T makes a TableInfo2, anything else a ViewEntry.
                    if (mytype.equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, owner2, objectName);
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner2, objectName);
                        catalog.addTable(ti);

                    }

                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {

                stmt = conn_.createStatement();
                String sql = "";
                // With the catalog version, tables and views come from pg_catalog with real schema
                // names; otherwise the older PG_TABLES/PG_VIEWS query fills schemaName with an
                // empty string.
                if (db_.isPostgresVersion(4, ConnectionProfile.POSTGRES_CATALOG_VERSION)) {
                    sql = sql + "SELECT schemaName, tablename as name, tableowner as owner, 'T' as type FROM pg_catalog.PG_TABLES ";
                    // Table names matching LIKE 'pg_%' are dropped from the table half only; the
                    // view half has no such condition.
                    sql = sql + "WHERE TABLENAME NOT LIKE 'pg_%' ";

                    // The same upper-cased schema test is added to each half, once with AND after
                    // the table half's WHERE and once as the view half's own WHERE.
                    if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                        sql = sql + "AND UPPER(schemaName) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                    }

                    sql = sql + " union SELECT schemaName, viewname as name, viewowner as owner, 'V' as type FROM pg_catalog.PG_VIEWS ";
                    if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                        sql = sql + "WHERE UPPER(schemaName) = '" + schema_.toUpperCase().replace("'", "''") + "'";
                    }

                    rs = stmt.executeQuery(sql);

                } else {
                    // The older query has no schema filter, so schema_ and ALL_SCHEMAS_ do not
                    // narrow it and every entry gets an empty schema name.
                    sql = sql + "SELECT '' as schemaName, tablename as name, tableowner as owner, 'T' as type FROM PG_TABLES ";
                    sql = sql + "WHERE TABLENAME NOT LIKE 'pg_%' ";
                    sql = sql + "union SELECT '' as schemaName, viewname as name, viewowner as owner, 'V' as type FROM PG_VIEWS";

                    rs = stmt.executeQuery(sql);

                }

                while (rs.next()) {
                    // schemaName from column 1, not the owner, becomes the schema of each entry.
                    String schemaName = rs.getString(1);
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);
                    type = type.trim();
                    
                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    if (type.equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, schemaName, objectName);
                        catalog.addTable(ti);
                        
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String sql = "";
                // This arm has a single query form, with USER_NAME(uid) supplying the owner.
                sql = sql + "SELECT id, OWNER = USER_NAME(uid), name, type FROM dbo.sysobjects ";
                sql = sql + "WHERE (type = N'U' OR type = N'S' OR type = N'V') ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    // Unlike most arms, the owner is compared without UPPER, so schema_ must match
                    // the stored case: dbo matches dbo but not DBO.
                    sql = sql + " AND USER_NAME(uid) = '" + schema_.replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY name";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {

                    String objectName = rs.getString(3);
                    String owner = rs.getString(2);
                    String type = rs.getString(4);
                    type = type.trim();

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    if (type.equals("U")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        catalog.addTable(ti);
                        
                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        catalog.addTable(ti);
                       
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                // Tables come from systable joined to sysusers on the creator id; BASE, VIEW and
                // GBL TEMP rows are taken and users.name is the owner.
                sql = sql + "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users ";
                sql = sql + "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'VIEW' or table_type = 'GBL TEMP') ";
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(5);
                    String type = rs.getString(3);

                    // Values pass through trimNullBytes before the null defaults and the
                    // exact-equals type comparisons below.
                    objectName = SqlStatementUtil.trimNullBytes(objectName);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    type = SqlStatementUtil.trimNullBytes(type);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // BASE and GBL TEMP rows become TableInfo2, anything else a ViewEntry; a GBL
                    // TEMP entry differs from a BASE one here only by flags set to 1.
                    if (type.equals("BASE")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        catalog.addTable(ti);
                        
                    } else if (type.equals("GBL TEMP")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.flags = 1;
                        catalog.addTable(ti);
                        
                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        catalog.addTable(ti);
                       
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseIq()) {
            // Same query and row mapping as the isSybaseAnywhere arm above.
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                sql = sql + "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users ";
                sql = sql + "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'VIEW' or table_type = 'GBL TEMP') ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(5);
                    String type = rs.getString(3);

                    objectName = SqlStatementUtil.trimNullBytes(objectName);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    type = SqlStatementUtil.trimNullBytes(type);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    if (type.equals("BASE")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        catalog.addTable(ti);

                    } else if (type.equals("GBL TEMP")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.flags = 1;
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {

                stmt = conn_.createStatement();
                // The database switch is made through useDatabase before the informix.SYSTABLES
                // query runs.
                if (setUsedb_) {
                    db_.useDatabase(conn_, database_);
                }

                String sql = "";
                sql = sql + "SELECT TABID, TABNAME, OWNER, TABTYPE FROM informix.SYSTABLES ";
                // T and V rows are taken, limited to TABID > 99; listTablesFull uses the opposite
                // test, TABID < 100, for FILTER_SYSTEM.
                sql = sql + "WHERE (TABTYPE = 'T' OR TABTYPE = 'V') AND TABID > 99 ";
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(OWNER) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY TABNAME";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Trimming follows the null defaults, so a null column is trimmed as "(null)".
                    objectName = objectName.trim();
                    owner = owner.trim();
                    // The type is trimmed just for the comparison; T becomes a TableInfo2 and the
                    // rest a ViewEntry.
                    if (type.trim().equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        catalog.addTable(ti);
                       
                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        catalog.addTable(ti);
                       
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                // This arm lists no tables: it looks up the SYS.SYSSCHEMAS row whose name equals
                // schema_ exactly and returns a group holding that name and authorization id. A
                // null schema_ is searched as the text null through String.valueOf.
                rs = stmt.executeQuery("select SCHEMANAME, AUTHORIZATIONID from SYS.SYSSCHEMAS where SCHEMANAME = '" + String.valueOf(schema_).replace("'", "''") + "' order by SCHEMANAME");
                while (rs.next()) {
                    String name = rs.getString(1);
                    String owner = rs.getString(2);
                    // Each matching row replaces catalog with a fresh group, so the last row read
                    // is returned; with no row the group made at the start is kept.
                    catalog = new SchemaGroup(database_, name);
                    catalog.remarks = owner;
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isGenericConnection()) {
            ResultSet rs = null;

            String catalogFilter = null;
            String x = "";
            
            // "<DEFAULT>" stands for an unnamed catalog or schema
            if (database_.equals("<DEFAULT>")) {
                // null tells getTables not to narrow the search by catalog.
                database_ = null; 
            }
            
            if (schema_.equals("<DEFAULT>")) {
                // Likewise a null schema lets getTables return objects of every schema.
                schema_ = null;
            }

            try {
                // The pattern "%" matches every table name and the null type array asks for all
                // table types, so tables and views both come back.
                rs = conn_.getMetaData().getTables(database_, schema_, "%", null);
            } catch (SQLException e) {
                // A failing getTables call is not logged; the group is returned empty.
                rs = null;
            }
                     
            if (rs != null) {
                try {
                    while (rs.next()) {
                        // getTables columns: 2 is TABLE_SCHEM, 3 TABLE_NAME and 4 TABLE_TYPE.
                        String schemaName = rs.getString(2);
                        String objectName = rs.getString(3);
                        String type = rs.getString(4);

                        if (objectName == null) {
                            objectName = "(null)";
                        }
                        
                        // An empty or null schema becomes "<DEFAULT>", the same placeholder
                        // listSchemas produces, so a schema from this list can be passed back in.
                        if (schemaName == null) {
                            schemaName = "<DEFAULT>";
                        } else {
                            if (schemaName.length() < 1) {
                                schemaName = "<DEFAULT>";
                            }
                        }
                        
                        // TABLE and SYSTEM TABLE become TableInfo2, and every other type becomes a
                        // ViewEntry.
                        if (type.equals("TABLE")) {
                            // database_ is already null here when "<DEFAULT>" was passed, so such
                            // entries carry a null database.
                            TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                            catalog.addTable(ti);

                        } else if (type.equals("SYSTEM TABLE")) {
                            TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                            catalog.addTable(ti);
                            
                        } else {
                            ViewEntry ti = new ViewEntry(database_, schemaName, objectName);
                            catalog.addTable(ti);
                            
                        }
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                    
                } finally {
                    GuiUtils.closeQuietly(rs);
                    
                }
            }
        }

        return catalog;
    }

    /**
     * Returns all tables of the supplied database and schema.
     */
    public static SchemaGroup listAllTables(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_) {
        // Lists with FILTER_ALL and without row counts; the usedba choice is still made further
        // down the chain.
        return listTablesOfKind(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, FILTER_ALL);
    }

    /**
     * 
     * @param database_ for most rdbms this is the catalog, instance or database
     *            name
     * @param schema_ the schema or owner name
     * @param setUsedb_ whether to issue the 'use dbname' command for a specific
     *            database before issuing the query
     * @param ALL_SCHEMAS_ whether to return tables of all schemas
     * @param filter_ one of FILTER_ALL, FILTER_USER or FILTER_SYSTEM
     * @return a container object with the list of tables
     */
    public static SchemaGroup listTablesOfKind(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, int filter_) {
        // Same as listTablesOfKindWithCounts with withRowCount_ false, so no count queries run.
        return listTablesOfKindWithCounts(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, filter_, false);
    }

    public static SchemaGroup listTablesOfKindWithCounts(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, int filter_, boolean withRowCount_) {
        // useDBA is true only for isOracle profiles whose property.usedba is set.
        boolean useDBA = db_.isOracle() && db_.getPropertyBool("property.usedba", false);

        SchemaGroup catalog = listTablesFull(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, filter_, withRowCount_, useDBA);
        return catalog;
    }

    /**
     * 
     * @param database_ for most rdbms this is the catalog, instance or database
     *            name
     * @param schema_ the schema or owner name, null for all schemas
     * @param setUsedb_ whether to issue the 'use dbname' command for a specific
     *            database before issuing the query
     * @param ALL_SCHEMAS_ whether to return tables of all schemas
     * @param filter_ one of FILTER_ALL, FILTER_USER or FILTER_SYSTEM
     * @param withRowCount_ whether the rows of every table are counted
     * @param useDBA_ whether the Oracle DBA_ views are queried instead of the ALL_ views
     * @return a container object with the list of tables
     */
    public static SchemaGroup listTablesFull(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, int filter_, boolean withRowCount_,
            boolean useDBA_) {
        // The group keeps the schema_ passed in, even when it is null.
        SchemaGroup catalog = new SchemaGroup(database_, schema_);

        // A null schema turns on ALL_SCHEMAS_, so the arms below that call schema_.toUpperCase()
        // or schema_.replace() under !ALL_SCHEMAS_ cannot receive null from this path; schema_
        // null with ALL_SCHEMAS_ false lists every schema.
        if (schema_ == null) {
            ALL_SCHEMAS_ = true;
        }

        if (db_.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                // Ten columns are read by position in select-list order; the col counter must stay
                // in step with this list.
                String sql = "select tabname, tabschema, type, create_time, ";
                sql = sql + "STATS_TIME, TBSPACE, PCTFREE, INDEX_TBSPACE, LONG_TBSPACE, REMARKS ";
                sql = sql + "from syscat.tables ";
                // Only types T, G, H, L and U are fetched, and each gets a readable label in _type
                // below.
                sql = sql + "where (type = 'T' or type = 'G' or type = 'H' or type = 'L' or type = 'U') ";

                if (!ALL_SCHEMAS_) {
                    sql = sql + "and tabschema = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

               
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    int col = 0;
                    String objectName = rs.getString(++col);
                    String owner = rs.getString(++col);
                    String objectType = rs.getString(++col);
                    java.sql.Timestamp creationTimestamp = rs.getTimestamp(++col);
                    java.sql.Timestamp statsTimestamp = rs.getTimestamp(++col);
                    String tablespace = rs.getString(++col);
                    // getInt returns 0 for a SQL NULL PCTFREE, so a missing value and zero look
                    // the same.
                    int percentFree = rs.getInt(++col);
                    String indexTablespace = rs.getString(++col);
                    String longTablespace = rs.getString(++col);
                    String remarks = rs.getString(++col);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();
                    objectType = objectType.trim();

                    if (objectType.equals("T") || objectType.equals("G") || objectType.equals("H") || objectType.equals("L") || objectType.equals("U")) {
                        TableInfo2 table = new TableInfo2(database_, owner, objectName);
                        table.createTime = creationTimestamp;
                        // Several TableInfo2 fields carry values unrelated to their names here:
                        // stats time in createdAt, table space in rawName, PCTFREE in lastIndex,
                        // index table space in catalogName and long table space in creator. Code
                        // that shows these entries has to read them by this mapping.
                        table.createdAt = statsTimestamp;
                        table.rawName = tablespace;
                        table.lastIndex = percentFree;
                        table.catalogName = indexTablespace;
                        table.creator = longTablespace;

                        // The one-letter type code becomes a label; for example G gives Global
                        // Temporary Table.
                        if (objectType.equals("T")) {
                            table._type = "Table (untyped)";

                        } else if (objectType.equals("G")) {
                            table._type = "Global Temporary Table";

                        } else if (objectType.equals("H")) {
                            table._type = "Hierarchy Table";

                        } else if (objectType.equals("L")) {
                            table._type = "Detached Table";

                        } else if (objectType.equals("U")) {
                            table._type = "Typed Table";
                        }

                        // Remarks become the comment, and a null remark stays null.
                        table.comment = remarks;
                        catalog.addTable(table);

                    } else if (objectType.equals("V") || objectType.equals("W")) {
                        ViewEntry view = new ViewEntry(database_, owner, objectName);
                        view.createTime = creationTimestamp;
                        view.createdAt = statsTimestamp;
                        view.rawName = tablespace;
                        view.lastIndex = percentFree;
                        view.catalogName = indexTablespace;
                        view.creator = longTablespace;

                        if (objectType.equals("V")) {
                            view._type = "View (untyped)";

                        } else if (objectType.equals("W")) {
                            view._type = "Typed View";
                        }

                        view.comment = remarks;
                        catalog.addTable(view);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDb2iSeries()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                // QSYS2.SYSTABLES rows of types T and P are listed; the last-altered timestamp is
                // stored as updateTime, and each row becomes a TableInfo2 whatever its type.
                String sql = "SELECT TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE, LAST_ALTERED_TIMESTAMP ";
                sql = sql + "FROM QSYS2.SYSTABLES ";
                sql = sql + "WHERE (TABLE_TYPE = 'T' OR TABLE_TYPE = 'P') ";

                // The schema is upper-cased and quote-doubled; schema_ is non-null here because a
                // null schema already forced ALL_SCHEMAS_ on.
                if (!ALL_SCHEMAS_) {
                    sql = sql + "and TABLE_SCHEMA = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(1);
                    String owner = rs.getString(2);
                    String objectType = rs.getString(3);
                    java.sql.Timestamp statsTimestamp = rs.getTimestamp(4);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();
                    objectType = objectType.trim();

                    TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                    ti.updateTime = statsTimestamp;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String schemaLabel = "user_name";
                if (db_.isSqlServerVersion(4, ConnectionProfile.SQLSERVER_SCHEMA_VERSION)) {
                    schemaLabel = "schema_name";
                }

                String sql = "";
                // Each table is joined to its sysindexes rows with indid below 2, and a left join
                // to sysfilegroups adds the file group name, null when no group matches; tables
                // with no such index row drop out of the inner join.
                sql = sql + "SELECT tab.id, OWNER = " + schemaLabel + "(tab.uid), tab.name, tab.status, tab.type, tab.crdate, ";
                sql = sql + "filegroup = fgrp.groupname ";
                sql = sql + "from dbo.sysobjects as tab ";
                sql = sql + "inner join dbo.sysindexes ind on ind.id = tab.id and ind.indid < 2 ";
                sql = sql + "left outer join dbo.sysfilegroups fgrp on fgrp.groupid = ind.groupid ";
                sql = sql + "WHERE (type = N'U' or type = N'S') ";
              

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(" + schemaLabel + "(uid)) = N'" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY tab.name";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String owner = rs.getString(2);
                    String objectName = rs.getString(3);
                    String type = rs.getString(5);
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(6);
                    // The file group name from column 7 is stored in sourceText.
                    String rawName = rs.getString(7);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // FILTER_ALL keeps U and S rows, FILTER_USER only U and FILTER_SYSTEM only S;
                    // any other value adds nothing. Each kept entry gets crdate and the file
                    // group.
                    if (filter_ == FILTER_ALL) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.createTime = ts;
                        ti.sourceText = rawName;
                        catalog.addTable(ti);

                    } else if (filter_ == FILTER_USER) {
                        if (type.equals("U")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.createTime = ts;
                            ti.sourceText = rawName;
                            catalog.addTable(ti);
                           
                        }
                    } else if (filter_ == FILTER_SYSTEM) {
                        if (type.equals("S")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.createTime = ts;
                            ti.sourceText = rawName;
                            catalog.addTable(ti);
                           
                        }
                    }
                }

            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isMySql()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {

                stmt = conn_.createStatement();
                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                // With the information_schema version the richer query runs; otherwise SHOW TABLES
                // gives only names. The same test is repeated inside the loop to decide whether
                // the extra columns exist.
                if (db_.isMySqlVersion(4, ConnectionProfile.MYSQL_INFO_SCHEMA_VERSION)) {
                    String sql = "";
                    sql = "select table_name, engine, TABLE_COLLATION, CREATE_TIME, UPDATE_TIME, CHECK_TIME, TABLE_COMMENT ";
                    sql = sql + "from information_schema.tables ";
                    // database_ serves as the schema here, and a null database_ becomes the text
                    // null through String.valueOf; views are excluded by table_type.
                    sql = sql + "where table_schema = '" + String.valueOf(database_).replace("'", "''") + "' ";
                    sql = sql + "and table_type != 'VIEW'";

                    rs = stmt.executeQuery(sql);

                } else {
                    String sql = "SHOW TABLES";
                    rs = stmt.executeQuery(sql);
                }

                while (rs.next()) {
                    String objectName = rs.getString(1);

                    // Entries get an empty schema, leaving the database name as the only
                    // qualifier.
                    TableInfo2 ti = new TableInfo2(database_, "", objectName);

                    if (db_.isMySqlVersion(4, ConnectionProfile.MYSQL_INFO_SCHEMA_VERSION)) {
                        String engine = rs.getString(2);
                        String collation = rs.getString(3);
                        java.sql.Timestamp ct = rs.getTimestamp(4);
                        java.sql.Timestamp ut = rs.getTimestamp(5);
                        java.sql.Timestamp rt = rs.getTimestamp(6);
                        String comment = rs.getString(7);

                        // Field reuse: engine goes to storageClause, collation to compression and
                        // CHECK_TIME to expiresAt, alongside create and update times and the table
                        // comment.
                        ti.storageClause = engine;
                        ti.compression = collation;
                        ti.createTime = ct;
                        ti.updateTime = ut;
                        ti.expiresAt = rt;
                        ti.comment = comment;
                    }

                    catalog.addTable(ti);
                }

            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isOracle()) {
            String databaseLabel = "";
            String owner = "ALL";
            if (useDBA_) {
                owner = "DBA";
            }

            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                StringBuilder sql = new StringBuilder();

                // On the external-tables version the query also outer-joins the external tables
                // view so organization can report EXTERNAL; the other form reports only INDEX or
                // HEAP.
                if (db_.isOracleVersion(4, ConnectionProfile.ORACLE_EXTERNAL_TABLES_VERSION)) {
                    sql.append("SELECT T.TABLE_NAME, T.OWNER, 'T' MYTYPE, ");
                    sql.append("T.TABLESPACE_NAME, T.PCT_FREE, T.PCT_USED, ");
                    sql.append("T.LAST_ANALYZED, T.PARTITIONED, ");
                    sql.append("O.CREATED, O.LAST_DDL_TIME, ");
                    // The CASE checks in order: INDEX when IOT_TYPE is set, EXTERNAL when a
                    // matching external-table row exists, else HEAP.
                    sql.append("CASE WHEN T.IOT_TYPE is not NULL THEN 'INDEX' ");
                    sql.append("WHEN EXT.TABLE_NAME is not NULL THEN 'EXTERNAL' ");
                    sql.append("ELSE 'HEAP' END organization ");
                                        
                    sql.append("FROM " + owner + "_TABLES T, " + owner + "_OBJECTS O, " + owner + "_EXTERNAL_TABLES EXT ");
                    sql.append("where O.OBJECT_TYPE = 'TABLE' AND O.OBJECT_NAME = T.TABLE_NAME AND O.OWNER = T.OWNER ");
                    // The (+) marks make this an outer join, so tables with no external-table row
                    // are still returned.
                    sql.append("and T.OWNER = EXT.OWNER (+) and T.TABLE_NAME = EXT.TABLE_NAME (+) ");

                } else {
                    sql.append("SELECT T.TABLE_NAME, T.OWNER, 'T' MYTYPE, ");
                    sql.append("T.TABLESPACE_NAME, T.PCT_FREE, T.PCT_USED, ");
                    sql.append("T.LAST_ANALYZED, T.PARTITIONED, ");
                    sql.append("O.CREATED, O.LAST_DDL_TIME, ");
                    sql.append("CASE WHEN T.IOT_TYPE is not NULL THEN 'INDEX' ELSE 'HEAP' END organization ");
                                        
                    sql.append("FROM " + owner + "_TABLES T, " + owner + "_OBJECTS O ");
                    sql.append("where O.OBJECT_TYPE = 'TABLE' AND O.OBJECT_NAME = T.TABLE_NAME AND O.OWNER = T.OWNER ");                    
                }

                // The owner is compared exactly, without upper-casing, so schema_ must be passed
                // in its stored case, for example APP rather than app.
                if (!ALL_SCHEMAS_) {
                    sql.append("and T.OWNER = '" + schema_.replace("'", "''") + "' ");
                }

                // Both query forms have already opened their WHERE clause, so these conditions
                // start with AND; names beginning with BIN$ are dropped and rows come back in
                // table-name order.
                sql.append("AND T.TABLE_NAME NOT LIKE 'BIN$%' ");
                sql.append("ORDER BY T.TABLE_NAME ");
                
                rs = stmt.executeQuery(sql.toString());

                while (rs.next()) {
                    // Eleven columns are read by a pre-incremented index in select-list order.
                    int col = 0;
                    String objectName = rs.getString(++col);
                    String owner2 = rs.getString(++col);
                    String type = rs.getString(++col);
                    String tablespace = rs.getString(++col);
                    // getInt yields 0 for a NULL PCT_FREE or PCT_USED.
                    int pctfree = rs.getInt(++col);
                    int pctused = rs.getInt(++col);
                    java.sql.Timestamp analyzed = rs.getTimestamp(++col);
                    String partitioned = rs.getString(++col);
                    java.sql.Timestamp ct = rs.getTimestamp(++col);
                    java.sql.Timestamp lt = rs.getTimestamp(++col);
                    String organization = rs.getString(++col);
                    

                    TableInfo2 ti = new TableInfo2(database_, owner2, objectName);
                    ti.createTime = ct;
                    ti.updateTime = lt;
                    ti.lastAnalyzed = analyzed;
                    ti.rawName = tablespace;
                    // Field reuse: PCT_FREE goes to lastIndex, PCT_USED to count, table space to
                    // rawName and organization to partitionName; created and last DDL times fill
                    // createTime and updateTime.
                    ti.lastIndex = pctfree;
                    ti.count = pctused;

                    ti.tablespaceName = partitioned; // piggyback
                    ti.partitionName = organization;

                    
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                if (db_.isPostgresVersion(4, ConnectionProfile.POSTGRES_CATALOG_VERSION)) {
                    String sql = "";
                    sql = sql + "SELECT schemaName, tablename as name, tableowner as owner, 'T' as type FROM pg_catalog.PG_TABLES ";

                    // FILTER_ALL adds WHERE SCHEMANAME LIKE '%', which matches every non-null
                    // schema name and gives the optional schema clause below a WHERE to follow;
                    // without it that clause would start the condition with AND.
                    if (filter_ == FILTER_ALL) {
                        sql = sql + "WHERE SCHEMANAME LIKE '%' ";

                    } else if (filter_ == FILTER_USER) {
                        // NOT LIKE with no wildcard works as an inequality, so FILTER_USER drops
                        // pg_catalog and information_schema while FILTER_SYSTEM keeps only those
                        // two.
                        sql = sql + "WHERE SCHEMANAME NOT LIKE 'pg_catalog' AND SCHEMANAME NOT LIKE 'information_schema' ";

                    } else if (filter_ == FILTER_SYSTEM) {
                        sql = sql + "WHERE (SCHEMANAME = 'pg_catalog' OR SCHEMANAME = 'information_schema') ";
                    }

                    // Example: schema public with ALL_SCHEMAS_ false and FILTER_USER appends AND
                    // UPPER(schemaName) = 'PUBLIC' after the filter's WHERE.
                    if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                        sql = sql + "AND UPPER(schemaName) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                    }

                    sql = sql + "ORDER BY TABLENAME ";
                    rs = stmt.executeQuery(sql);

                } else {
                    String sql = "";
                    // The older query splits user and system tables by the pg_ name pattern and
                    // has no schema filter; FILTER_ALL adds no WHERE at all.
                    sql = sql + "SELECT '' as schemaName, tablename as name, tableowner as owner, 'T' as type FROM PG_TABLES ";

                    if (filter_ == FILTER_ALL) {

                    } else if (filter_ == FILTER_USER) {
                        sql = sql + "WHERE TABLENAME NOT LIKE 'pg_%' ";

                    } else if (filter_ == FILTER_SYSTEM) {
                        sql = sql + "WHERE TABLENAME LIKE 'pg_%' ";
                    }
                    sql = sql + "ORDER BY TABLENAME ";

                    rs = stmt.executeQuery(sql);
                }

                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);
                    type = type.trim();

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Both query forms select the literal T, so the entries built here are
                    // TableInfo2.
                    if (type.equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, schemaName, objectName);
                        catalog.addTable(ti);
                        
                    }
                }

            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isNCluster()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                // Rows come from nc_user_tables, with the schema fixed to the literal public.
                String sql = "SELECT tableid, 'public' as tschema, tablename, tabletype, compresslevel, partitionkey, permissions FROM nc_user_tables ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                }
                // Rows are ordered by owner, then table name.
                sql = sql + "ORDER BY tableowner, tablename";

                stmt = conn_.createStatement();
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    int col = 0;
                    int tableid = rs.getInt(++col);
                    String schemaname = rs.getString(++col);
                    String tablename = rs.getString(++col);
                    String tabletype = rs.getString(++col);
                    String compresslevel = rs.getString(++col);
                    String partitionkey = rs.getString(++col);
                    String permissions = rs.getString(++col);

                    TableInfo2 ti = new TableInfo2(database_, schemaname, tablename);
                    // Field reuse: tableid goes to avgRowLen, the trimmed tabletype to blockCount,
                    // compresslevel to nextExtent, partitionkey to initialExtent and permissions
                    // to pctFree.
                    ti.avgRowLen = tableid;
                    ti.blockCount = tabletype.trim();
                    ti.nextExtent = compresslevel;
                    ti.initialExtent = partitionkey;
                    ti.pctFree = permissions;

                    catalog.addTable(ti);
                }
            } catch (SQLException e) {
                // This arm reports failures through ErrorLog.error rather than ErrorLog.log.
                ErrorLog.error(e);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String sql = "";
                // Three query forms chosen by version: row_count per object summed over its
                // sysindexes rows, rowcnt summed over doampg, or a literal 0 when neither version
                // test passes. All return the count as column 7.
                if (db_.isSybaseAseVersion(4, ConnectionProfile.SYBASE_ASE_ROW_COUNT_VERSION)) {
                    sql = sql + "SELECT so.id, OWNER = USER_NAME(so.uid), so.name, so.type, so.crdate, so.sysstat2, ";
                    sql = sql + "RowCnt = convert(int, sum(row_count(db_id(), so.id))) ";
                    sql = sql + "FROM dbo.sysobjects so left join dbo.sysindexes si on(si.id=so.id) ";
                    sql = sql + "WHERE (so.type = N'U' OR so.type = N'S') ";

                } else if (db_.isSybaseAseVersion(4, ConnectionProfile.SYBASE_ASE_ROWCNT_VERSION)) {
                    sql = sql + "SELECT so.id, OWNER = USER_NAME(so.uid), so.name, so.type, so.crdate, so.sysstat2, ";
                    sql = sql + "RowCnt = convert(int, sum(rowcnt(si.doampg))) ";
                    sql = sql + "FROM dbo.sysobjects so left join dbo.sysindexes si on(si.id=so.id) ";
                    sql = sql + "WHERE (so.type = N'U' OR so.type = N'S') ";

                } else {
                    sql = sql + "SELECT so.id, OWNER = USER_NAME(so.uid), so.name, so.type, so.crdate, so.sysstat2, 0 RowCnt ";
                    sql = sql + "FROM dbo.sysobjects so ";
                    sql = sql + "WHERE (so.type = N'U' OR so.type = N'S') ";

                }

                // The owner match is exact, without UPPER: schema_ dbo does not match DBO.
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + " AND USER_NAME(so.uid) = '" + schema_.replace("'", "''") + "' ";
                }

                // GROUP BY is added only for the two forms that use sum(); the plain form returns
                // one row per object without it.
                if (db_.isSybaseAseVersion(4, ConnectionProfile.SYBASE_ASE_ROW_COUNT_VERSION)) {
                    sql = sql + "GROUP BY so.id, so.uid, so.name, so.type, so.crdate, so.sysstat2 ";

                } else if (db_.isSybaseAseVersion(4, ConnectionProfile.SYBASE_ASE_ROWCNT_VERSION)) {
                    sql = sql + "GROUP BY so.id, so.uid, so.name, so.type, so.crdate, so.sysstat2 ";
                }

                // AT ISOLATION 0 is appended last, after ORDER BY, in every form.
                sql = sql + "ORDER BY so.name AT ISOLATION 0";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(3);
                    String owner = rs.getString(2);
                    String type = rs.getString(4);
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(5);
                    int sysstat2 = rs.getInt(6);
                    // RowCnt is read as a long and stored in sizeBytes.
                    long size = rs.getLong(7);

                    // lock scheme taken from the sysstat2 bits
                    int mode = 0;
                    // mode comes from sysstat2: zero gives 1; otherwise bits 0x2000, 0x4000 and
                    // 0x8000 are tested in that order for 1, 2 and 3, and none set leaves 0.
                    // Example: 0x6000 gives 1 because 0x2000 is tested first, while 0xC000 gives
                    // 2.
                    if (sysstat2 == 0x00) {
                        mode = 1;
                    } else {
                        if ((sysstat2 & 0x2000) == 0x2000) {
                            mode = 1;

                        } else if ((sysstat2 & 0x4000) == 0x4000) {
                            mode = 2;

                        } else if ((sysstat2 & 0x8000) == 0x8000) {
                            mode = 3;
                        }
                    }

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Filtering matches the isSqlServer arm: ALL keeps U and S, USER only U,
                    // SYSTEM only S. Each entry's owner field is set to an empty string after the
                    // constructor has received the owner name.
                    if (filter_ == FILTER_ALL) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.createTime = ts;
                        ti.owner = "";
                        ti.mode = mode;
                        ti.sizeBytes = size;
                        catalog.addTable(ti);

                    } else if (filter_ == FILTER_USER) {
                        if (type.equals("U")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.createTime = ts;
                            ti.owner = "";
                            ti.mode = mode;
                            ti.sizeBytes = size;
                            catalog.addTable(ti);
                         
                        }
                    } else if (filter_ == FILTER_SYSTEM) {
                        if (type.equals("S")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.createTime = ts;
                            ti.owner = "";
                            ti.mode = mode;
                            ti.sizeBytes = size;
                            catalog.addTable(ti);
                            
                        }
                    }

                }

            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                // The version test adds a join to sysobject for the creation time; the other form
                // selects an empty string in that column.
                if (db_.isSybaseAnywhereVersion(4, ConnectionProfile.SYBASE_ANYWHERE_SYSOBJECT_VERSION)) {
                    sql = sql + "select table_id, table_name, table_type, creator, users.name, obj.creation_time, tab.remarks ";
                    sql = sql + "from systable tab, sysusers users, sysobject obj ";
                    sql = sql + "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'GBL TEMP') ";
                    sql = sql + "and tab.object_id = obj.object_id ";

                } else {
                    sql = sql + "select table_id, table_name, table_type, creator, users.name, '' creation_time, remarks ";
                    sql = sql + "from systable tab, sysusers users ";
                    sql = sql + "where tab.creator = users.uid AND (table_type = 'BASE' or table_type = 'GBL TEMP') ";
                }

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "order by table_name ";

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(5);
                    String type = rs.getString(3);
                    java.sql.Timestamp ts = rs.getTimestamp(6);
                    String remarks = rs.getString(7);

                    objectName = SqlStatementUtil.trimNullBytes(objectName);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    type = SqlStatementUtil.trimNullBytes(type);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // ti stays null for rows the filter rejects, and the shared block below adds
                    // only non-null entries.
                    TableInfo2 ti = null;
                    if (filter_ == FILTER_ALL) {
                        ti = new TableInfo2(database_, owner, objectName);

                    } else if (filter_ == FILTER_SYSTEM) {
                        // FILTER_SYSTEM keeps owners equal to SYS in any letter case.
                        if (owner != null && owner.equalsIgnoreCase("SYS")) {
                            ti = new TableInfo2(database_, owner, objectName);
                        }

                    } else if (filter_ == FILTER_USER) {
                        // FILTER_USER: with schema_ null, any owner other than exactly SYS is
                        // kept; with schema_ set, the owner must equal schema_ ignoring case.
                        // Example: schema_ dba keeps owner DBA, and schema_ null drops owner SYS.
                        if (schema_ == null && owner != null && !owner.equals("SYS")) {
                            ti = new TableInfo2(database_, owner, objectName);

                        } else if (owner == null) {
                            ti = new TableInfo2(database_, owner, objectName);

                        } else if (owner.equalsIgnoreCase(schema_)) {
                            ti = new TableInfo2(database_, owner, objectName);
                        }
                    }

                    if (ti != null) {
                        ti.createTime = ts;
                        ti.comment = remarks;
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseIq()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                // Same shape as the isSybaseAnywhere query without the version test: remarks come
                // from systable and no creation time is selected.
                sql = sql + "select table_id, table_name, table_type, creator, users.name, remarks from systable tab, sysusers users ";
                sql = sql + "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'GBL TEMP') ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "order by table_name ";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(5);
                    String remarks = rs.getString(6);
                    String type = rs.getString(3);

                    objectName = SqlStatementUtil.trimNullBytes(objectName);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    remarks = SqlStatementUtil.trimNullBytes(remarks);
                    type = SqlStatementUtil.trimNullBytes(type);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Filter rules match the isSybaseAnywhere arm, and each kept entry carries the
                    // remarks as its comment.
                    if (filter_ == FILTER_ALL) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.comment = remarks;
                        catalog.addTable(ti);

                    } else if (filter_ == FILTER_SYSTEM) {
                        if (owner != null && owner.equalsIgnoreCase("SYS")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.comment = remarks;
                            catalog.addTable(ti);
                        }
                    } else if (filter_ == FILTER_USER) {
                        if (schema_ == null && owner != null && !owner.equals("SYS")) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.comment = remarks;
                            catalog.addTable(ti);

                        } else if (owner == null) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.comment = remarks;
                            catalog.addTable(ti);

                        } else if (owner.equalsIgnoreCase(schema_)) {
                            TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                            ti.comment = remarks;
                            catalog.addTable(ti);
                        }
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {

                stmt = conn_.createStatement();
                if (setUsedb_) {
                    // This arm switches database with a DATABASE statement on the same statement
                    // object, the name quoted by quoteIdentifier, rather than through useDatabase.
                    stmt.execute("DATABASE " + db_.quoteIdentifier(database_));
                }

                String sql = "SELECT TABID, TABNAME, OWNER, TABTYPE, CREATED, LOCKLEVEL FROM informix.SYSTABLES ";

                // FILTER_ALL and FILTER_USER build the same clause, TABID > 99, and FILTER_SYSTEM
                // uses TABID < 100; only TABTYPE T rows are selected.
                if (filter_ == FILTER_ALL) {
                    sql = sql + "WHERE (TABTYPE = 'T') AND TABID > 99 ";

                } else if (filter_ == FILTER_USER) {
                    sql = sql + "WHERE (TABTYPE = 'T') AND TABID > 99 ";

                } else if (filter_ == FILTER_SYSTEM) {
                    sql = sql + "WHERE (TABTYPE = 'T') AND TABID < 100 ";
                }

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(OWNER) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY TABNAME";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);
                    java.sql.Timestamp timestamp = rs.getTimestamp(5);
                    String lockLevel = rs.getString(6);

                    // Lock level codes are turned into words such as Row or Table; an unlisted
                    // code is kept as read and null stays null.
                    if (lockLevel != null) {
                        if (lockLevel.equals("B")) {
                            lockLevel = "Page";
                        } else if (lockLevel.equals("P")) {
                            lockLevel = "Page";
                        } else if (lockLevel.equals("R")) {
                            lockLevel = "Row";
                        } else if (lockLevel.equals("T")) {
                            lockLevel = "Table";
                        }
                    }

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Trimming happens after the null defaults, and the type is trimmed for the
                    // comparison that follows.
                    objectName = objectName.trim();
                    owner = owner.trim();
                    type = type.trim();
                    if (type.trim().equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.createTime = timestamp;
                        ti.lockLevel = lockLevel;
                        catalog.addTable(ti);
                    
                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        ti.createTime = timestamp;
                        ti.lockLevel = lockLevel;
                        catalog.addTable(ti);
                        
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                // Tables of types T and S are joined to their schema rows to get the schema name.
                String sql = "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE, T.LOCKGRANULARITY "
                        + "from SYS.SYSTABLES T, SYS.SYSSCHEMAS S " + "WHERE (T.TABLETYPE = 'T' or T.TABLETYPE = 'S') " + "and T.SCHEMAID = S.SCHEMAID ";
                if (!ALL_SCHEMAS_) {
                    // Exact schema match with no upper-casing; schema_ is non-null here because a
                    // null schema turned ALL_SCHEMAS_ on.
                    sql += "and S.SCHEMANAME = '" + schema_.replace("'", "''") + "' ";
                }
                sql += "ORDER BY TABLENAME";
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String table = rs.getString(1);
                    String schema = rs.getString(2);
                    String type = rs.getString(3);
                    String lockLevel = rs.getString(4);

                    // mode from LOCKGRANULARITY: T gives 1, R gives 3, anything else or null gives
                    // 0; the isDerby view arm uses the same mapping.
                    int mode = 0;

                    if (lockLevel != null) {
                        if (lockLevel.equalsIgnoreCase("T")) {
                            mode = 1;
                        } else if (lockLevel.equalsIgnoreCase("R")) {
                            mode = 3;
                        }
                    }

                    // FILTER_ALL keeps T and S rows, FILTER_USER only T and FILTER_SYSTEM only S.
                    if (filter_ == FILTER_ALL) {
                        TableInfo2 ti = new TableInfo2(database_, schema, table);
                        ti.mode = mode;
                        catalog.addTable(ti);

                    } else if (filter_ == FILTER_USER) {
                        if (type.equals("T")) {
                            TableInfo2 ti = new TableInfo2(database_, schema, table);
                            ti.mode = mode;
                            catalog.addTable(ti);

                        }
                    } else if (filter_ == FILTER_SYSTEM) {
                        if (type.equals("S")) {
                            TableInfo2 ti = new TableInfo2(database_, schema, table);
                            ti.mode = mode;
                            catalog.addTable(ti);
                            
                        }
                    }

                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isTeradata()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                // Only TableKind T rows of DBC.Tables are read; the 24 select-list columns are
                // read below by a running index, so list and reads must stay aligned.
                String sql = "SELECT DatabaseName, TableName, Version, TableKind, ProtectionType, JournalFlag, CreatorName, ParentCount, ChildCount, NamedTblCheckCount, UnnamedTblCheckExist, PrimaryKeyIndexId, RepStatus, CreateTimeStamp, LastAlterName, LastAlterTimeStamp, RequestTxtOverflow, AccessCount, LastAccessTimeStamp, UtilVersion, QueueFlag, CommitOpt, TransLog, CheckOpt FROM DBC.Tables WHERE TableKind = 'T' ";

                // The schema here is the DatabaseName column, compared upper-cased.
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(DatabaseName) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }
                sql = sql + "ORDER BY DatabaseName, TableName";

                stmt = conn_.createStatement();
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    int i = 0;

                    String databaseName = rs.getString(++i);
                    String tableName = rs.getString(++i);
                    int version = rs.getInt(++i);
                    String tableKind = rs.getString(++i);
                    String protectionType = rs.getString(++i);
                    String journalFlag = rs.getString(++i);
                    String creatorName = rs.getString(++i);
                    int parentCount = rs.getInt(++i);
                    int childCount = rs.getInt(++i);
                    int namedTblCheckCount = rs.getInt(++i);
                    String unnamedTblCheckExist = rs.getString(++i);
                    String primaryKeyIndexId = rs.getString(++i);
                    String repStatus = rs.getString(++i);
                    java.sql.Timestamp createTime = rs.getTimestamp(++i);
                    String lastAlterName = rs.getString(++i);
                    java.sql.Timestamp updateTime = rs.getTimestamp(++i);
                    String requestTxtOverflow = rs.getString(++i);
                    String accessCount = rs.getString(++i);
                    java.sql.Timestamp lastAccessTime = rs.getTimestamp(++i);
                    String utilVersion = rs.getString(++i);
                    String queueFlag = rs.getString(++i);
                    String commitOpt = rs.getString(++i);
                    String transLog = rs.getString(++i);
                    String checkOpt = rs.getString(++i);

                    // DatabaseName, trimmed, becomes the schema of the entry and TableName,
                    // trimmed, its name.
                    TableInfo2 ti = new TableInfo2(database_, databaseName.trim(), tableName.trim());
                    // Most columns land in TableInfo2 fields named for other purposes, for example
                    // Version in pctUsed, TableKind in iotType, ProtectionType in bufferPool,
                    // CreatorName in cellFlash and ParentCount in degree; code reading these
                    // entries must use this mapping.
                    ti.pctUsed = version;
                    ti.iotType = tableKind;
                    ti.bufferPool = protectionType;
                    ti.flashCache = journalFlag;
                    ti.cellFlash = creatorName == null ? null : creatorName.trim();
                    ti.degree = parentCount;
                    ti.instances = childCount;
                    ti.cacheFlag = namedTblCheckCount;
                    ti.monitoring = unnamedTblCheckExist;
                    // A null column also lands in the catch, because Integer.valueOf rejects null
                    // with NumberFormatException.
                    try {
                        ti.seedValue = Integer.valueOf(primaryKeyIndexId);
                    } catch (Exception e) {
                        // left unset when the value is not a number
                    }
                    ti.skipCorrupt = repStatus;
                    ti.clusterName = lastAlterName == null ? null : lastAlterName.trim();
                    ti.iotName = requestTxtOverflow;
                    try {
                        ti.rowLimit = Integer.valueOf(accessCount);
                    } catch (Exception e) {
                        // left unset when the value is not a number
                    }
                    ti.lastUsed = lastAccessTime;
                    try {
                        ti.version = Integer.valueOf(utilVersion);
                    } catch (Exception e) {
                        // left unset when the value is not a number
                    }
                    ti.tempFlag = queueFlag;
                    ti.secondaryFlag = commitOpt;
                    ti.scopeName = transLog;
                    ti.scopeOwner = checkOpt;
                    ti.createTime = createTime;
                    ti.updateTime = updateTime;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.error(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isGenericConnection()) {
            ResultSet rs = null;

            String x = "";

            // "<DEFAULT>" stands for an unnamed catalog or schema
            if (database_.equals("<DEFAULT>")) {
                // "<DEFAULT>" becomes null so getTables does not narrow by catalog.
                database_ = null; 
            }
            
            if (schema_.equals("<DEFAULT>")) {
                schema_ = null;
            }

            try {
                // Same getTables call as in listTablesAndViews: every name and type, narrowed by
                // catalog and schema only when they are given.
                rs = conn_.getMetaData().getTables(database_, schema_, "%", null);
            } catch (SQLException e) {
                rs = null;
            }

            if (rs != null) {
                try {
                    while (rs.next()) {
                        String schemaName = rs.getString(2);
                        String objectName = rs.getString(3);
                        String type = rs.getString(4);

                        if (objectName == null) {
                            objectName = "(null)";
                        }
                        
                        if (schemaName == null) {
                            schemaName = "<DEFAULT>";
                        } else {
                            if (schemaName.length() < 1) {
                                schemaName = "<DEFAULT>";
                            }
                        }
                        
                        // A null type and TABLE or SYSTEM TABLE rows become TableInfo2; other
                        // types such as views are skipped here, unlike in listTablesAndViews.
                        if (type == null || type.equals("TABLE")) {
                            TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                            catalog.addTable(ti);

                        } else if (type.equals("SYSTEM TABLE")) {
                            TableInfo2 ti = new TableInfo2(database_, schemaName, objectName);
                            catalog.addTable(ti);
                        }
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                    
                } finally {
                    GuiUtils.closeQuietly(rs);
                    
                }
            }
        }

        // Counting runs after the listing, one count query per entry over the same connection, so
        // the time grows with the number of tables; a failed count leaves 0.
        if (withRowCount_) {
            for (TableInfo2 tableInfo : (Collection<TableInfo2>) catalog.getTables()) {
                // Each count uses the database, schema and name stored on the entry itself, not
                // the method arguments.
                long count = countRows(db_, conn_, tableInfo._database, tableInfo._schema, tableInfo._name);
                tableInfo.rowCount = count;

            }
        }

        return catalog; 
    }

    /**
     * Returns the tables of the given JDBC table type, only for generic
     * connections.
     */
    public static SchemaGroup listTablesOfType(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, String tableType_) {
        // Delegates with withRowCount_ false, so no counts run.
        return listTablesOfTypeWithCounts(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, tableType_, false);
    }

    public static SchemaGroup listTablesOfTypeWithCounts(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, String tableType_,
            boolean withRowCount_) {
        // The group is returned empty for any profile where isGenericConnection is false.
        SchemaGroup catalog = new SchemaGroup(database_, schema_);
        if (db_.isGenericConnection()) {
            ResultSet rs = null;
            String catalogFilter = null;
            String x = "";

            // "<DEFAULT>" stands for an unnamed catalog or schema
            if (database_.equals("<DEFAULT>")) {
                database_ = null; 
            }
            
            if (schema_.equals("<DEFAULT>")) {
                schema_ = null;
            }

            try {
                // The single-element array narrows getTables to one JDBC table type string, for
                // example VIEW, as the driver names it.
                String[] tableTypes = new String[1];
                tableTypes[0] = tableType_;
                rs = conn_.getMetaData().getTables(database_, schema_, "%", tableTypes);
            } catch (SQLException e) {
                rs = null;
            }

            if (rs != null) {
                try {
                    while (rs.next()) { 
                        // cat holds column 2, TABLE_SCHEM; an empty or null value becomes
                        // "<DEFAULT>".
                        String cat = rs.getString(2);
                        String objectName = rs.getString(3);
                        String type = rs.getString(4);

                        if (objectName == null) {
                            objectName = "(null)";
                        }
                        
                        if (cat == null) {
                            cat = "<DEFAULT>";
                        } else {
                            if (cat.length() < 1) {
                                cat = "<DEFAULT>";
                            }
                        }
                        // Every row becomes a TableInfo2, whatever the requested type.
                        TableInfo2 ti = new TableInfo2(database_, cat, objectName);
                        catalog.addTable(ti);
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                    
                } finally {
                    GuiUtils.closeQuietly(rs);
                    
                }
            }
        }
        
        if (withRowCount_) {
            // The tables are copied into a new list before counting, and each entry's rowCount is
            // updated in place.
            ArrayList al1 = new ArrayList(catalog.getTables());
            for (Iterator it1 = al1.iterator(); it1.hasNext();) {
                TableInfo2 tableInfo = (TableInfo2) it1.next();
                // Counts use database_ as rewritten above and the schema stored on each table,
                // with null for "<DEFAULT>".
                String countSchema = "<DEFAULT>".equals(tableInfo._schema) ? null : tableInfo._schema;
                long count = countRows(db_, conn_, database_, countSchema, tableInfo._name);
                tableInfo.rowCount = count;
            }
        }

        return catalog; 
    }

    /**
     * Returns the status of all the tables of the given MySQL database.
     */
    public static ArrayList listTableStatus(ConnectionProfile db_, Connection conn_, String database_) {
        // Returns ObjectInfo rows, as TableStatusModel reads them, for a MySQL database. For other
        // dialects, or a null database_, the list is empty.
        ArrayList list = new ArrayList();
        if (db_.isMySql()) {

            // A null database returns the empty list before any statement is created.
            if (database_ == null) {
                return list;
            }

            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();
                // USE is sent here unconditionally, as this method takes no setUsedb_ flag.
                stmt.execute("USE " + db_.quoteIdentifier(database_));

                if (db_.isMySqlVersion(4, ConnectionProfile.MYSQL_INFO_SCHEMA_VERSION)) {
                    String sql = "";
                    // SHOW TABLE STATUS for the quoted database, keeping rows whose Engine is not
                    // null; the older path uses SHOW TABLES and fills only the name.
                    sql = "show table status from " + db_.quoteIdentifier(database_) + " where engine is not null";
                    rs = stmt.executeQuery(sql);


                } else {

                    String sql = "SHOW TABLES";
                    rs = stmt.executeQuery(sql);

                }
                while (rs.next()) {
                    // Column 1 holds the table name in both forms.
                    ObjectInfo ti = new ObjectInfo(database_, rs.getString(1));
                    if (db_.isMySqlVersion(4, ConnectionProfile.MYSQL_INFO_SCHEMA_VERSION)) {
                        // Status columns are read by label into ObjectInfo fields named for other
                        // purposes: Engine into viewName, Version into indexName, Row_format into
                        // procName, Rows into totalRows, and so on down to Comment into extra.
                        ti.viewName = rs.getString("Engine");
                        ti.indexName = rs.getString("Version");
                        ti.procName = rs.getString("Row_format");
                        // getLong and getInt return 0 for SQL NULL, so a table with no
                        // Auto_increment value gets groupId 0.
                        ti.totalRows = rs.getLong("Rows");
                        ti.totalBytes = rs.getLong("Avg_row_length");
                        ti.minRows = rs.getLong("Data_length");
                        ti.maxRows = rs.getLong("Max_data_length");
                        ti.firstId = rs.getLong("Index_length");
                        ti.lastKey = rs.getLong("Data_free");
                        ti.groupId = rs.getInt("Auto_increment");
                        ti.beginAt = rs.getTimestamp("Create_time");
                        ti.finishAt = rs.getTimestamp("Update_time");
                        ti.scheduledAt = rs.getTimestamp("Check_time");
                        ti.comments = rs.getString("Collation");
                        ti.summary = rs.getString("Checksum");
                        ti.details = rs.getString("Create_options");
                        ti.extra = rs.getString("Comment");
                    }
                    list.add(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }
        }

        return list;
    }

    /**
     * Returns the open MySQL tables, of all databases when database_ is null.
     */
    public static ArrayList listOpenTables(ConnectionProfile db_, Connection conn_, String database_) {
        ArrayList list = new ArrayList();
        if (db_.isMySql()) {
           
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn_.createStatement();
                // SHOW OPEN TABLES lists open tables of every database; the database_ filter is
                // applied below in Java.
                String sql = "SHOW OPEN TABLES";
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String db = rs.getString("Database");
                    String table = rs.getString("Table");

                    TableInfo2 ti = new TableInfo2(db, "", table);
                    // In_use goes to numRows, and a positive Name_locked becomes the text Yes in
                    // analyzeTime, otherwise No.
                    ti.numRows = rs.getLong("In_use");
                    if (rs.getInt("Name_locked") > 0) {
                        ti.analyzeTime = "Yes"; 
                    } else {
                        ti.analyzeTime = "No";
                    }
                        
                    // A null database_ keeps every row; otherwise the Database column must equal
                    // database_ exactly, case included.
                    if (database_ == null) {
                        list.add(ti);

                    } else {
                        if (db != null && db.equals(database_)) {
                            list.add(ti);
                        }
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }
        }

        return list;
    }

    public static SchemaGroup listViews(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_) {
        // Delegates with FILTER_ALL.
        return listViewsOfKind(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, FILTER_ALL);
    }

    public static SchemaGroup listViewsOfKind(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, int filter_) {
        // useDBA is true only for isOracle profiles whose property.usedba is set.
        boolean useDBA = db_.isOracle() && db_.getPropertyBool("property.usedba", false);

        SchemaGroup catalog = listViewsFiltered(db_, conn_, database_, schema_, setUsedb_, ALL_SCHEMAS_, filter_, useDBA);
        return catalog;
    }

    public static SchemaGroup listViewsFiltered(ConnectionProfile db_, Connection conn_, String database_, String schema_, boolean setUsedb_, boolean ALL_SCHEMAS_, int filter_, boolean useDBA_) {

        SchemaGroup catalog = new SchemaGroup(database_, schema_);
        // A null schema turns on ALL_SCHEMAS_, as in listTablesFull, so the schema_ calls under
        // !ALL_SCHEMAS_ below see a non-null value.
        if (schema_ == null) {
            ALL_SCHEMAS_ = true;
        }

        if (db_.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {

                stmt = conn_.createStatement();
                String sql = "";
                // V and S types are fetched together with the status code.
                sql = sql + "select tabname, tabschema, type, create_time, status from syscat.tables ";
                sql = sql + "where (type = 'V' OR type = 'S') ";

                if (!ALL_SCHEMAS_) {
                    // Upper-cased and quote-doubled schema; non-null here because of the null
                    // check above.
                    sql = sql + "and tabschema = '" + schema_.toUpperCase().replace("'", "''") + "'";
                }

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(1);
                    String owner = rs.getString(2);
                    String type = rs.getString(3);
                    java.sql.Timestamp ct = rs.getTimestamp(4);
                    String status = rs.getString(5);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();
                    if (type.trim().equals("T")) {
                        TableInfo2 ti = new TableInfo2(database_, owner, objectName);
                        ti.createTime = ct;
                        catalog.addTable(ti);

                    } else {
                        ViewEntry ti = new ViewEntry(database_, owner, objectName);
                        ti.createTime = ct;
                        // Status codes map to labels: N Normal, C Check Pending, X Inoperative;
                        // null or any other code gives an empty string.
                        if (status == null) {
                            ti.status2 = "";
                            
                        } else {
                            if (status.equals("N")) {
                                ti.status2 = "Normal";
                            } else if (status.equals("C")) {
                                ti.status2 = "Check Pending";
                            } else if (status.equals("X")) {
                                ti.status2 = "Inoperative";
                            } else {
                                ti.status2 = "";
                            }
                        }
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDb2iSeries()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                // QSYS2.SYSVIEWS supplies only name and schema, so these entries get neither times
                // nor status.
                String sql = "select TABLE_NAME, TABLE_SCHEMA from QSYS2.SYSVIEWS ";

                if (!ALL_SCHEMAS_) {
                    sql = sql + "where TABLE_SCHEMA = '" + schema_.toUpperCase().replace("'", "''") + "'";
                }

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(1);
                    String owner = rs.getString(2);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();

                    ViewEntry ti = new ViewEntry(database_, owner, objectName);
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String schemaLabel = "user_name";
                if (db_.isSqlServerVersion(4, ConnectionProfile.SQLSERVER_SCHEMA_VERSION)) {
                    schemaLabel = "schema_name";
                }

                String sql = "";
                // sql selects views from dbo.sysobjects; sql2 selects sys.system_views with id and
                // status fixed to 0 and type fixed to V, so both share one column layout.
                sql = sql + "SELECT id, owner = " + schemaLabel + "(uid), name, status, type, crdate ";
                sql = sql + "FROM dbo.sysobjects ";
                sql = sql + "WHERE (type = N'V') ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(" + schemaLabel + "(uid)) = N'" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                String sql2 = "";
                sql2 = sql2 + "select id = 0, owner = schema_name(schema_id), "
                        + "name, status = 0, type = 'V', " + "create_date as crdate from sys.system_views ";
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql2 = sql2 + "WHERE UPPER(schema_name(schema_id)) = N'" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                String sql3 = "";
                // FILTER_ALL and FILTER_USER both run the sysobjects query and FILTER_SYSTEM runs
                // the system_views one; both texts end with a space, so ORDER BY attaches
                // directly.
                if (filter_ == FILTER_ALL) {
                    sql3 = sql3 + sql;

                } else if (filter_ == FILTER_USER) {
                    sql3 = sql3 + sql;

                } else if (filter_ == FILTER_SYSTEM) {
                    sql3 = sql3 + sql2;
                }
                sql3 = sql3 + "ORDER BY owner, name";

                rs = stmt.executeQuery(sql3);

                while (rs.next()) {
                    String objectName = rs.getString(3);
                    String owner = rs.getString(2);
                    String type = rs.getString(5);
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(6);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    ViewEntry ti = new ViewEntry(database_, owner, objectName);
                    ti.createTime = ts;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isMySql()) {
            // Views are listed only with the information_schema version; otherwise the group stays
            // empty.
            if (db_.isMySqlVersion(4, ConnectionProfile.MYSQL_INFO_SCHEMA_VERSION)) {

                Statement stmt = null;
                ResultSet rs = null;

                try {
                    stmt = conn_.createStatement();
                    if (setUsedb_) {
                        stmt.execute("USE " + db_.quoteIdentifier(database_));
                    }

                    String sql2 = "";
                    sql2 += "select table_schema, table_name, ";
                    sql2 += "check_option, is_updatable ";
                    sql2 += "from information_schema.views ";
                    // database_ is the view schema, and String.valueOf makes a null database_ the
                    // text null.
                    sql2 += "where table_schema = '" + String.valueOf(database_).replace("'", "''") + "' ";

                    rs = stmt.executeQuery(sql2);
                    while (rs.next()) {
                        int col = 1;
                        String schemaName = rs.getString(col);
                        col++;
                        String name = rs.getString(col);
                        col++;
                        String check_option = rs.getString(col);
                        col++;
                        String is_updatable = rs.getString(col);

                        // The entry is built with an empty schema and then given table_schema in
                        // _schema; CHECK_OPTION goes to owner4 and IS_UPDATABLE to remarks.
                        ViewEntry ti = new ViewEntry(database_, "", name);
                        ti._schema = schemaName;
                        ti.owner4 = check_option;
                        ti.remarks = is_updatable;

                        catalog.addTable(ti);

                    }
                } catch (SQLException sqle) {
                    ErrorLog.log(sqle);

                } finally {
                    GuiUtils.closeQuietly(rs);
                    GuiUtils.closeQuietly(stmt);

                }
            }

        } else if (db_.isOracle()) {
            String databaseLabel = "";

            // Prefix for the ALL_ or DBA_ views and objects views.
            String owner = "ALL";
            if (useDBA_) {
                owner = "DBA";
            }

            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                String sql = "";
                // Views are joined to their object rows on owner and name to add status, creation
                // time and last DDL time.
                sql = sql + "SELECT allv.OWNER, allv.VIEW_NAME, 'V' MYTYPE, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                sql = sql + "FROM " + owner + "_VIEWS allv, " + owner + "_OBJECTS allo ";
                sql = sql + "WHERE allv.OWNER = allo.OWNER and allv.VIEW_NAME = allo.OBJECT_NAME ";

                if (!ALL_SCHEMAS_) {
                    // The owner is matched exactly, without upper-casing.
                    sql = sql + "AND allv.OWNER = '" + schema_.replace("'", "''") + "' ";
                }

                // The object_type test follows the optional owner clause; both start with AND
                // because the WHERE is already open.
                sql = sql + "and allo.object_type = 'VIEW' ";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String owner2 = rs.getString(1);
                    String objectName = rs.getString(2);
                    String status = rs.getString(4);
                    java.sql.Timestamp ct = rs.getTimestamp(5);
                    java.sql.Timestamp lt = rs.getTimestamp(6);

                    ViewEntry ti = new ViewEntry(database_, owner2, objectName);
                    ti.status2 = status;
                    ti.createTime = ct;
                    ti.updateTime = lt;
                    catalog.addTable(ti);

                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {

                stmt = conn_.createStatement();
                String sql = "";

                if (db_.isPostgresVersion(4, ConnectionProfile.POSTGRES_CATALOG_VERSION)) {
                    sql = sql + "SELECT schemaName, viewname as name, viewowner as owner, 'V' as type FROM pg_catalog.PG_VIEWS ";

                    // LIKE '%' again gives the optional schema AND clause a WHERE to follow.
                    if (filter_ == FILTER_ALL) {
                        sql = sql + "WHERE SCHEMANAME LIKE '%' ";

                    } else if (filter_ == FILTER_USER) {
                        sql = sql + "WHERE SCHEMANAME NOT LIKE 'pg_catalog' AND SCHEMANAME NOT LIKE 'information_schema' ";

                    } else if (filter_ == FILTER_SYSTEM) {
                        sql = sql + "WHERE (SCHEMANAME = 'pg_catalog' OR SCHEMANAME = 'information_schema') ";
                    }

                    if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                        sql = sql + "AND UPPER(schemaName) = '" + schema_.toUpperCase().replace("'", "''") + "'";
                    }

                    rs = stmt.executeQuery(sql);

                } else {
                    // The older form filters by the pg_ name pattern and has no schema filter.
                    sql = sql + "SELECT '' as schemaName, viewname as name, viewowner as owner, 'V' as type FROM PG_VIEWS ";

                    if (filter_ == FILTER_ALL) {

                    } else if (filter_ == FILTER_USER) {
                        sql = sql + "WHERE viewname NOT LIKE 'pg_%' ";

                    } else if (filter_ == FILTER_SYSTEM) {
                        sql = sql + "WHERE viewname LIKE 'pg_%' ";
                    }

                    rs = stmt.executeQuery(sql);

                }

                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);
                    type = type.trim();

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    // Each row becomes a ViewEntry with schemaName as its schema.
                    catalog.addTable(new ViewEntry(database_, schemaName, objectName));
                }

            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                if (setUsedb_) {
                    stmt.execute("USE " + db_.quoteIdentifier(database_));
                }

                String sql = "";
                // Views only, type V, with the owner compared exactly when a schema is given.
                sql = sql + "SELECT id, OWNER = USER_NAME(uid), name, type, crdate FROM dbo.sysobjects ";
                sql = sql + "WHERE (type = N'V') ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + " AND USER_NAME(uid) = '" + schema_.replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY name";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(3);
                    String owner = rs.getString(2);
                    String type = rs.getString(4);
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(5);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    ViewEntry ti = new ViewEntry(database_, owner, objectName);
                    ti.createTime = ts;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                // The version test adds the creation time through sysobject; otherwise an empty
                // string fills that column.
                if (db_.isSybaseAnywhereVersion(4, ConnectionProfile.SYBASE_ANYWHERE_SYSOBJECT_VERSION)) {
                    sql = sql + "select table_id, table_name, table_type, creator, users.name, obj.creation_time ";
                    sql = sql + "from systable tab, sysusers users, sysobject obj ";
                    sql = sql + "where tab.creator = users.uid AND table_type = 'VIEW' ";
                    sql = sql + "and tab.object_id = obj.object_id ";

                } else {
                    sql = sql + "select table_id, table_name, table_type, creator, users.name, '' creation_time ";
                    sql = sql + "from systable tab, sysusers users ";
                    sql = sql + "where tab.creator = users.uid AND table_type = 'VIEW' ";
                }

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    // Variable names run opposite to the columns: owner holds table_name from
                    // column 2 and objectName holds users.name from column 5. The ViewEntry calls
                    // below pass objectName second and owner third, so the user name lands in the
                    // schema position and the table name in the name position, as in the other
                    // arms.
                    String owner = rs.getString(2);
                    owner = owner.trim();
                    String objectName = rs.getString(5);
                    objectName = objectName.trim();
                    String type = rs.getString(3);
                    type = type.trim();
                    java.sql.Timestamp ts = rs.getTimestamp(6);

                    if (owner == null) {
                        owner = "(null)";
                    }

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    ViewEntry ti = null;
                    // The filters test objectName, the user name: SYSTEM keeps SYS in any case;
                    // USER keeps non-SYS users when schema_ is null, or a user equal to schema_
                    // ignoring case.
                    if (filter_ == FILTER_ALL) {
                        ti = new ViewEntry(database_, objectName, owner);

                    } else if (filter_ == FILTER_SYSTEM) {
                        if (objectName != null && objectName.equalsIgnoreCase("SYS")) {
                            ti = new ViewEntry(database_, objectName, owner);
                        }

                    } else if (filter_ == FILTER_USER) {

                        if (schema_ == null && objectName != null && !objectName.equals("SYS")) {
                            ti = new ViewEntry(database_, objectName, owner);

                        } else if (objectName == null) {
                            ti = new ViewEntry(database_, objectName, owner);

                        } else if (objectName.equalsIgnoreCase(schema_)) {
                            ti = new ViewEntry(database_, objectName, owner);
                        }
                    }

                    if (ti != null) {
                        ti.createTime = ts;
                        catalog.addTable(ti);
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isSybaseIq()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();

                String sql = "";
                sql = sql + "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users ";
                sql = sql + "where tab.creator = users.uid AND table_type = 'VIEW' ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(users.name) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                rs = stmt.executeQuery(sql);

                // Same column-to-variable layout as the isSybaseAnywhere view arm: owner holds the
                // view name and objectName the user name, passed to ViewEntry in that swapped
                // order.
                while (rs.next()) {
                    String owner = rs.getString(2);
                    owner = owner.trim();
                    String objectName = rs.getString(5);
                    objectName = objectName.trim();
                    String type = rs.getString(3);
                    type = type.trim();

                    if (owner == null) {
                        owner = "(null)";
                    }

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (filter_ == FILTER_ALL) {
                        catalog.addTable(new ViewEntry(database_, objectName, owner));

                    } else if (filter_ == FILTER_SYSTEM) {
                        if (objectName != null && objectName.equalsIgnoreCase("SYS")) {
                            catalog.addTable(new ViewEntry(database_, objectName, owner));
                        }

                    } else if (filter_ == FILTER_USER) {
                        if (schema_ == null && objectName != null && !objectName.equals("SYS")) {
                            catalog.addTable(new ViewEntry(database_, objectName, owner));

                        } else if (objectName == null) {
                            catalog.addTable(new ViewEntry(database_, objectName, owner));

                        } else if (objectName.equalsIgnoreCase(schema_)) {
                            catalog.addTable(new ViewEntry(database_, objectName, owner));
                        }
                    }
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {

                stmt = conn_.createStatement();
                if (setUsedb_) {
                    db_.useDatabase(conn_, database_);
                }

                String sql = "";
                sql = sql + "SELECT TABID, TABNAME, OWNER, TABTYPE, CREATED FROM informix.SYSTABLES ";
                // Only TABTYPE V rows with TABID above 99 are listed.
                sql = sql + "WHERE (TABTYPE = 'V') AND TABID > 99 ";
                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(OWNER) = '" + schema_.toUpperCase().replace("'", "''") + "' ";
                }

                sql = sql + "ORDER BY TABNAME";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String objectName = rs.getString(2);
                    String owner = rs.getString(3);
                    String type = rs.getString(4);
                    Timestamp ts = rs.getTimestamp(5);

                    if (objectName == null) {
                        objectName = "(null)";
                    }

                    if (owner == null) {
                        owner = "(null)";
                    }

                    objectName = objectName.trim();
                    owner = owner.trim();
                    type.trim();

                    ViewEntry ti = new ViewEntry(database_, owner, objectName);
                    ti.createTime = ts;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = conn_.createStatement();
                // Type V rows are joined to their schemas, and lock granularity is read for mode.
                String sql = "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE, T.LOCKGRANULARITY "
                        + "from SYS.SYSTABLES T, SYS.SYSSCHEMAS S " + "WHERE T.TABLETYPE = 'V' "
                        + "and T.SCHEMAID = S.SCHEMAID ";

                if (!ALL_SCHEMAS_) {
                    sql += "and S.SCHEMANAME = '" + schema_.replace("'", "''") + "' ";
                }

                sql += "ORDER BY TABLENAME";

                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String table = rs.getString(1);
                    String schema = rs.getString(2);
                    String type = rs.getString(3);
                    String lockLevel = rs.getString(4);

                    // Same LOCKGRANULARITY mapping as in listTablesFull: T gives 1, R gives 3,
                    // anything else 0.
                    int mode = 0;

                    if (lockLevel != null) {
                        if (lockLevel.equalsIgnoreCase("T")) {
                            mode = 1;
                        } else if (lockLevel.equalsIgnoreCase("R")) {
                            mode = 3;
                        }
                    }

                    ViewEntry ti = new ViewEntry(database_, schema, table);
                    ti.mode = mode;
                    catalog.addTable(ti);
                }
            } catch (SQLException sqle) {
                ErrorLog.log(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isTeradata()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {

                // TableKind V rows, upper-cased for the test; RequestText carries the view text.
                String sql = "SELECT DatabaseName, TableName, Version, tableKind, RequestText, CommentString, CreateTimeStamp, LastAlterTimeStamp, RequestTxtOverflow FROM DBC.Tables WHERE UPPER(TableKind) = 'V' ";

                if (schema_ != null && schema_.length() > 0 && !ALL_SCHEMAS_) {
                    sql = sql + "AND UPPER(DatabaseName) = '" + schema_.toUpperCase().replace("'", "''") + "' ";

                }
                sql = sql + "ORDER BY DatabaseName, TableName";

                stmt = conn_.createStatement();
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    int i = 0;

                    String databaseName = rs.getString(++i);
                    String tableName = rs.getString(++i);
                    int version = rs.getInt(++i);
                    String tableKind = rs.getString(++i);
                    String requestText = rs.getString(++i);
                    String commentString = rs.getString(++i);
                    java.sql.Timestamp createTime = rs.getTimestamp(++i);
                    java.sql.Timestamp updateTime = rs.getTimestamp(++i);
                    String overflow = rs.getString(++i);

                    // DatabaseName becomes the schema and TableName the view name, both trimmed;
                    // RequestText, trimmed, is handed to setViewText.
                    String catalogName = databaseName.trim();
                    String scopeName = tableName.trim();
                    String tablekind = tableKind.trim();
                    String sourceText = requestText.trim();
                    String comment = commentString == null ? null : commentString.trim();
                    String rquestTextOverflow = overflow == null ? null : overflow.trim();

                    ViewEntry view = new ViewEntry(database_, catalogName, scopeName);
                    // Version goes to pctUsed, TableKind to iotType and RequestTxtOverflow to
                    // iotName.
                    view.pctUsed = version;
                    view.iotType = tablekind;
                    view.iotName = rquestTextOverflow;
                    view.setViewText(sourceText);

                    view.comment = comment;
                    view.createTime = createTime;
                    view.updateTime = updateTime;
                    catalog.addTable(view);
                }
            } catch (SQLException sqle) {
                ErrorLog.error(sqle);

            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);

            }

        } else if (db_.isGenericConnection()) {

            ResultSet rs = null;
            String catalogFilter = null;
            String x = "";

            // "<DEFAULT>" stands for an unnamed catalog or schema
            if (database_.equals("<DEFAULT>")) {
                // "<DEFAULT>" becomes null so getTables does not narrow by catalog.
                database_ = null; 
            }
            
            if (schema_.equals("<DEFAULT>")) {
                schema_ = null;
            }

            try {
                // getTables runs with no type filter, and the loop keeps the rows that are not
                // tables.
                rs = conn_.getMetaData().getTables(database_, schema_, "%", null);
            } catch (SQLException e) {
                rs = null;
            }

            if (rs != null) {
                try {
                    while (rs.next()) {
                        // catalog2 holds column 2, TABLE_SCHEM; an empty or null value becomes
                        // "<DEFAULT>".
                        String catalog2 = rs.getString(2);
                        String objectName = rs.getString(3);
                        String type = rs.getString(4);

                        if (objectName == null) {
                            objectName = "(null)";
                        }
                        
                        if (catalog2 == null) {
                            catalog2 = "<DEFAULT>";
                        } else {
                            if (catalog2.length() < 1) {
                                catalog2 = "<DEFAULT>";
                            }                            
                        }

                        // everything that is not a table counts as a view
                        if (!type.equals("TABLE") && !type.equals("SYSTEM TABLE")) {
                            ViewEntry ti = new ViewEntry(database_, catalog2, objectName);
                            catalog.addTable(ti);
                            
                        }
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                    
                } finally {
                    GuiUtils.closeQuietly(rs);
                   
                }
            }
        }

        return catalog;
    }

    /**
     * Tries to count the rows of a table; any SQL error yields the count
     * found so far.
     * 
     * @param database
     * @param schema
     * @param name
     * @return count of rows or 0, if nothing has been found
     */
    public static long countRows(ConnectionProfile db, Connection conn, String database, String schema, String name) {
        // Starts at 0 and is set only after a row is read, so any failure before that returns 0.
        long rowCount = 0;

        Statement stmt = null;
        ResultSet rs = null;

        // Quote markers are fetched on every call but used only when isQuotingEnabled holds;
        // otherwise both quotes stay empty and the name goes into the SQL unquoted.
        String[] sqm = SqlStatementUtil.quoteMarkers(db);

        String startQuote = "";
        String endQuote = "";
        if (SqlStatementUtil.isQuotingEnabled(db)) {
            startQuote = sqm[0];
            endQuote = sqm[1];            
        }

        try {
            // The qualified name from buildFullName is placed straight after FROM with no further
            // escaping, so its quoting decides how the table name is read by the database.
            String fullID = TableInfo2.buildFullName(db, true, true, startQuote, endQuote, database, schema, name);
            stmt = conn.createStatement();
            rs = stmt.executeQuery("select count(*) from " + fullID);

            // count(*) returns a single row; if the driver returns none, 0 is kept.
            if (rs.next()) {
                rowCount = rs.getLong(1);
            }

        } catch (SQLException sqle) {
            // A SQLException is not logged; the count read so far, which is 0, is returned and the
            // finally block still closes the result set and statement.
            return rowCount;

        } finally {
            GuiUtils.closeQuietly(rs);
            GuiUtils.closeQuietly(stmt);
            rs = null;
            stmt = null;

        }

        return rowCount;
    }

}
