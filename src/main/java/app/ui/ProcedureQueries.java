/*
 * Reads stored-procedure definitions, procedure lists, Oracle compile errors, and Oracle scheduler
 * programs and chains from the system catalogs of many database products. It turns each catalog
 * row into a StoredProcedure, FunctionDefinition, ErrorListEntry, RoutineInfo or DbObjectRef
 * object. Every query method walks the ConnectionProfile's product tests in a fixed if/else chain,
 * builds SQL text for that product and version, binds caller values through prepareQuery and reads
 * the columns by position. Small entry points fill in the procedure kind, and an Oracle-only DBA
 * flag taken from the "property.usedba" setting, before calling the worker methods. SQLExceptions
 * are caught inside each branch, so callers get whatever was built before the failure: null, a
 * partly filled object or a partial list. Several branches first switch the connection's current
 * database to the catalog, and that session state stays in place for later calls on the same
 * connection.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.jdbc.OracleResultSet;

/**
 * 存储过程查询类
 * 
 * 提供各种数据库存储过程的查询和查找功能，以及Oracle调度程序和调度链的查询
 * 支持多种数据库类型：DB2, SQL Server, MySQL, Oracle, PostgreSQL, Sybase, Informix, Derby, Teradata等
 * 
 */
public final class ProcedureQueries extends ManagerHolder {
    /** 存储过程类型 */
    public static final String PROCEDURE_TYPE = "PROCEDURE";
    
    /** 函数类型 */
    public static final String FUNCTION_TYPE = "FUNCTION";
    
    /** 包类型 */
    public static final String PACKAGE = "PACKAGE";
    
    /** 包体类型 */
    public static final String PACKAGE_BODY_TYPE = "PACKAGE BODY";
    
    /** 触发器类型 */
    public static final String TRIGGER = "TRIGGER";
    
    /** 视图类型 */
    public static final String VIEW = "VIEW";
    
    /** 类型 */
    public static final String TYPE = "TYPE";
    
    /** 类型体类型 */
    public static final String TYPE_BODY_TYPE = "TYPE BODY";
    
    /** 存储过程种类：所有 */
    public static final int PROC_KIND_ALL = 0;
    
    /** 存储过程种类：普通存储过程 */
    public static final int PROC_KIND_PROCEDURE = 1;
    
    /** 存储过程种类：扩展存储过程 */
    public static final int PROC_KIND_EXTENDED = 2;
    
    /**
     * 查找匹配特定名称的存储过程
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param specificName 特定名称
     * @param parameterSignature 参数签名
     * @return 匹配的存储过程，未找到时返回null
     */
    public static StoredProcedure findProcedureMatchingSpecific(ConnectionProfile p,
        Connection connection, String catalog, String schema, String sysProcName, String specificName, String parameterSignature) {
        // Fixes the kind to PROC_KIND_PROCEDURE. In the lookups that follow, the kind changes the
        // SQL only in the Sybase ASE branch of queryProcedureDetails, where it limits the type
        // filter to N'P'.
        return findProcedureWithKind(p, connection, catalog, schema, sysProcName, specificName, parameterSignature, PROC_KIND_PROCEDURE);
    }
    
    /**
     * 查找指定种类的存储过程
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param specificName 特定名称
     * @param parameterSignature 参数签名
     * @param kind 存储过程种类
     * @return 匹配的存储过程，未找到时返回null
     */
    public static StoredProcedure findProcedureWithKind(ConnectionProfile p,
        Connection connection, String catalog, String schema, String sysProcName, String specificName, String parameterSignature, int kind) {
        
        // Oracle lookups that name a system procedure go through PackageQueries.listProcedures and
        // pick an entry by comparing its returnType with parameterSignature. Every other case
        // falls through to findProcedureByKind. That call passes specificName in the sysProcName
        // position and parameterSignature in the specificName position.
        if (p.isOracle() && sysProcName != null) {
            ArrayList list = PackageQueries.listProcedures(p, connection, catalog, schema, sysProcName, specificName, true);
            // A null or empty candidate list means nothing matched the name, so null is returned
            // before any comparison.
            if (list == null)
                return null;

            if (list.size() == 0)
                return null;

            // Entries are scanned in list order, and the first decisive one ends the search. Both
            // values null returns the entry, exactly one null returns null at once, and equal
            // strings return the entry; only unequal non-null pairs move on. Example: entries with
            // returnType "NUMBER" and then null, with signature "VARCHAR2". The first entry is
            // skipped as unequal. The second has a null returnType against a non-null signature,
            // so null is returned without looking further.
            for (int i = 0; i < list.size(); i++) {
                StoredProcedure proc = (StoredProcedure) list.get(i);
                if (proc.returnType == null && parameterSignature == null)
                    return proc;
                else if (proc.returnType == null || parameterSignature == null)
                    return null;
                else if (proc.returnType.equals(parameterSignature))
                    return proc;
            }
            // Reached only when every entry had a non-null returnType that differed from a
            // non-null parameterSignature.
            return null;
        }
        else
            return findProcedureByKind(p, connection, catalog, schema, specificName, parameterSignature, kind);
    }
    
    /**
     * 查找存储过程（使用默认种类）
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param specificName 特定名称
     * @return 存储过程对象，未找到时返回null
     */
    public static StoredProcedure findProcedureDefault(ConnectionProfile p,
        Connection connection, String catalog, String schema, String sysProcName, String specificName) {
        // Delegates with PROC_KIND_PROCEDURE. How sysProcName and specificName narrow the search
        // depends on the product branch inside queryProcedureDetails.
        return findProcedureByKind(p, connection, catalog, schema, sysProcName, specificName, PROC_KIND_PROCEDURE);
    }
    
    /**
     * 按种类查找存储过程
     * 
     * 查找特定名称的存储过程，支持不同种类的过程类型。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param specificName 特定名称
     * @param kind 存储过程种类
     * @return 匹配的存储过程，未找到时返回null
     */
    public static StoredProcedure findProcedureByKind(ConnectionProfile p,
        Connection connection, String catalog, String schema, String sysProcName, String specificName, int kind) {
        // The DBA flag is true only for Oracle profiles whose "property.usedba" setting is true
        // (default false). It makes the Oracle branch read the DBA_ catalog views instead of the
        // ALL_ ones.
        return queryProcedureDetails(p, connection, catalog, schema, sysProcName, specificName, kind,
            p.isOracle() && p.getPropertyBool("property.usedba", false));
    }
    
    /**
     * 查询存储过程详细信息
     * 
     * 从数据库目录中查询存储过程的详细信息，支持不同数据库类型的特定语法。
     * 根据数据库类型和版本使用相应的查询语法。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param specificName 特定名称
     * @param kind 存储过程种类
     * @param userDba 是否使用DBA权限
     * @return 存储过程对象，查询失败时返回null
     */
    public static StoredProcedure queryProcedureDetails(ConnectionProfile p,
        Connection connection, String catalog, String schema, String sysProcName, String specificName, int kind, boolean userDba) {
        // procedure starts as null, and every catch block returns it. A failed or empty lookup
        // therefore yields null, or whatever the branch had built before the exception. Products
        // with no branch here, Teradata among them, also get null.
        Statement stmt = null;
        String query = "";
        ResultSet rs = null;
        StoredProcedure procedure = null;
        
        // DB2 LUW matches schema, specific name and procedure name exactly as given, with no
        // upper-casing. They are bound in the placeholder order PROCSCHEMA, SPECIFICNAME,
        // PROCNAME.
        if (p.isDb2Luw()) {
            try {
                query = "SELECT PROCSCHEMA, PROCNAME, TEXT, SPECIFICNAME, ";
                query += "DETERMINISTIC, FENCED, NULLCALL, CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT ";
                query += "FROM SYSCAT.PROCEDURES ";
                query += "WHERE PROCSCHEMA = ? ";
                query += "AND SPECIFICNAME = ? ";
                query += "AND PROCNAME = ? ";
                                
                stmt = prepareQuery(connection, query, schema, specificName, sysProcName);
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    // Each row replaces procedure, so if several rows matched, the last one is the
                    // one returned.
                    while (rs.next()) {
                        String proc_schema = rs.getString(1).trim();
                        String proc_name = rs.getString(2).trim();
                        String proc_text = rs.getString(3);
                        String spec_name = rs.getString(4);
                        String deterministic = rs.getString(5);
                        String fenced = rs.getString(6);
                        String nullCall = rs.getString(7);
                        String containsSql = rs.getString(8);
                        String dbInfo = rs.getString(9);
                        String language = rs.getString(10);
                        String implementation = rs.getString(11);
                        String parmStyle = rs.getString(12);
                        String parmCount = rs.getString(13);

                        // Each attribute column is trimmed only when it is non-null, because
                        // calling trim on a null column value would throw a NullPointerException.
                        if (deterministic != null)
                            deterministic = deterministic.trim();
                        if (fenced != null)
                            fenced = fenced.trim();
                        if (nullCall != null)
                            nullCall = nullCall.trim();
                        if (containsSql != null)
                            containsSql = containsSql.trim();
                        if (dbInfo != null)
                            dbInfo = dbInfo.trim();
                        if (language != null)
                            language = language.trim();
                        if (implementation != null)
                            implementation = implementation.trim();
                        if (parmStyle != null)
                            parmStyle = parmStyle.trim();
                        if (parmCount != null)
                            parmCount = parmCount.trim();

                        // The parameter count goes into the constructor slot that the iSeries
                        // branch fills with the parameter signature and the Informix branch fills
                        // with argument types. The procedure text goes into the seventh slot.
                        procedure = new StoredProcedure(catalog, proc_schema, proc_name, parmCount, "", "", proc_text, "");
                        procedure.specificName = spec_name;
                        procedure.deterministic = deterministic;
                        procedure.fenced = fenced;
                        procedure.nullCall = nullCall;
                        procedure.containsSql = containsSql;
                        procedure.dbInfo = dbInfo;
                        procedure.language = language;
                        procedure.implementation = implementation;
                        procedure.parameterStyle = parmStyle;
                    }
                }
            }
            catch (SQLException e) {
                // The exception is dropped without logging. The finally block still closes the
                // result set and the statement before the return completes.
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isDb2iSeries()) {
            // DB2 for i reads QSYS2.SYSROUTINES restricted to ROUTINE_TYPE 'PROCEDURE'. It again
            // binds schema, specific name and routine name as given, in placeholder order.
            try {
                query = "select ";
                query += "ROUTINE_SCHEMA, ROUTINE_NAME, ROUTINE_DEFINITION, SPECIFIC_SCHEMA, SPECIFIC_NAME, ";
                query += "PARAMETER_STYLE, IS_DETERMINISTIC, SQL_DATA_ACCESS, IS_NULL_CALL, MAX_DYNAMIC_RESULT_SETS, FENCED, DEBUG_MODE, ";
                query += "DBINFO, NEW_SAVEPOINT_LEVEL, COMMIT_ON_RETURN, EXTERNAL_LANGUAGE, EXTERNAL_NAME, ROUTINE_BODY, PARM_SIGNATURE ";
                query += "from QSYS2.SYSROUTINES ";
                query += "WHERE ROUTINE_TYPE = 'PROCEDURE' ";
                query += "AND ROUTINE_SCHEMA = ? ";
                query += "AND SPECIFIC_NAME = ? ";
                query += "AND ROUTINE_NAME = ? ";
                                
                stmt = prepareQuery(connection, query, schema, specificName, sysProcName);
                rs = ((PreparedStatement) stmt).executeQuery();
    
                // There is no null check on rs in this branch. As in the LUW branch, the last
                // matching row wins.
                while (rs.next()) {
                    String proc_schema = rs.getString(1).trim();
                    String proc_name = rs.getString(2).trim();
                    String proc_text = rs.getString(3);
                    String specific_schema = rs.getString(4);
                    String specific_name = rs.getString(5);
                    String parameter_style = rs.getString(6);
                    String deterministic = rs.getString(7);
                    String containsSql = rs.getString(8);
                    String nullCall = rs.getString(9);
                    String maxResultSets = rs.getString(10);
                    String fenced = rs.getString(11);
                    String debugMode = rs.getString(12);
                    String dbInfo = rs.getString(13);
                    String newSavepoiontLevel = rs.getString(14);
                    String commitOnReturn = rs.getString(15);
                    String language = rs.getString(16);
                    String implementation = rs.getString(17);
                    String routineBody = rs.getString(18);
                    // PARM_SIGNATURE is the only attribute column left untrimmed. It is stored as
                    // the constructor's fourth argument.
                    String parameterSignature = rs.getString(19);
                    
                    if (parameter_style != null)
                        parameter_style = parameter_style.trim();
                    if (deterministic != null)
                        deterministic = deterministic.trim();
                    if (containsSql != null)
                        containsSql = containsSql.trim();
                    if (nullCall != null)
                        nullCall = nullCall.trim();
                    if (maxResultSets != null)
                        maxResultSets = maxResultSets.trim();
                    if (fenced != null)
                        fenced = fenced.trim();
                    if (debugMode != null)
                        debugMode = debugMode.trim();
                    if (dbInfo != null)
                        dbInfo = dbInfo.trim();
                    if (newSavepoiontLevel != null)
                        newSavepoiontLevel = newSavepoiontLevel.trim();
                    if (commitOnReturn != null)
                        commitOnReturn = commitOnReturn.trim();
                    if (language != null)
                        language = language.trim();
                    if (implementation != null)
                        implementation = implementation.trim();
                    if (routineBody != null)
                        routineBody = routineBody.trim();
                    
                    // Besides the fields the LUW branch sets, this branch also records the
                    // specific schema, maximum result sets, debug mode, savepoint level,
                    // commit-on-return and routine body.
                    procedure = new StoredProcedure(catalog, proc_schema, proc_name, parameterSignature, "", "", proc_text, "");
                    procedure.specificSchema = specific_schema;
                    procedure.specificName = specific_name;
                    procedure.parameterStyle = parameter_style;
                    procedure.deterministic = deterministic;
                    procedure.containsSql = containsSql;
                    procedure.nullCall = nullCall;
                    procedure.maxResultSets = maxResultSets;
                    procedure.fenced = fenced;
                    procedure.debugMode = debugMode;
                    procedure.dbInfo = dbInfo;
                    procedure.savepointLevel = newSavepoiontLevel;
                    procedure.commitOnReturn = commitOnReturn;
                    procedure.language = language;
                    procedure.implementation = implementation;
                    procedure.routineBody = routineBody;
                }
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isSqlServer())
        {
            // SQL Server resolves the owner of so.uid with user_name() before version 9.0 and with
            // schema_name() from 9.0 on. The chosen function name is spliced into the SQL text
            // rather than bound.
            String owner_string = "user_name";

            if (p.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
                owner_string = "schema_name";

            try {

                stmt = connection.createStatement();

                // OWNER and name are selected as empty literals and never read. The result's owner
                // and name come from the schema and sysProcName arguments, and only text, crdate
                // and encrypted (columns 3, 6 and 7) are used. Ordering by colid keeps the
                // syscomments chunks in sequence, so appending them rebuilds the full source.
                query = "SELECT OWNER = '', name = ''";
                query += ", text";
                query += ", type, colid, so.crdate, sc.encrypted ";
                query += "FROM dbo.sysobjects so, dbo.syscomments sc ";
                query += "WHERE so.id = sc.id ";
                query += "and type = N'P' ";
                query += "and " + owner_string + "(uid) = ? ";
                query += "and name = ? ";
                query += "ORDER BY colid ";
                
                // The plain Statement runs USE on the quoted catalog so that the dbo tables refer
                // to that database. The switch stays on the connection afterwards. The statement
                // is closed before the variable is reused for the prepared query.
                stmt.execute("USE " + p.quoteIdentifier(catalog));
                GuiUtils.close(stmt);

                stmt = prepareQuery(connection, query, schema, sysProcName);
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String entireText = "";
                    boolean encrypted = false;

                    // The text accumulates across all rows. The procedure object, its creation
                    // time and its encrypted flag are rebuilt on each row, so they end up holding
                    // the last chunk's values.
                    while (rs.next()) {
                        String proc_schema = schema;
                        String proc_name = sysProcName;
                        String proc_text = rs.getString(3);
                        Timestamp creationTime = rs.getTimestamp(6);
                        encrypted = rs.getBoolean(7);

                        // encrypted text chunks are not readable, leave them out
                        if (!encrypted)
                            entireText += proc_text;

                        // The constructor receives empty text here; the concatenated source is
                        // attached after the loop.
                        procedure = new StoredProcedure(catalog, proc_schema, proc_name, "", "", "", "", "");
                        procedure.specificName = proc_name;
                        procedure.createTime = creationTime;
                        // The encryption flag is carried in encrypted as "Yes" or "No".
                        if (encrypted)
                            procedure.encrypted = "Yes";
                        else
                            procedure.encrypted = "No";

                    }
                    
                    // A null procedure here means no row matched. Otherwise source and body both
                    // receive the full concatenated text, and alterScript is derived from it by
                    // SqlDdlRewriter.toAlterStatement.
                    if (procedure != null) {
                        procedure.source = entireText;
                        procedure.alterScript = SqlDdlRewriter.toAlterStatement(entireText);
                        procedure.body = entireText;
                        
                    }
                }
            }
            catch (SQLException e) {
                // Unlike most branches, SQL Server failures are logged through ErrorLog before the
                // partial result is returned.
                ErrorLog.log(e);
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isMySql())
        {
            // MySQL is handled only from version 5.0 on, by reading mysql.proc. Older servers fall
            // through and get null.
            if (p.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
            {
                try {
                    // The db column is matched against the catalog argument, and the procedure
                    // name is the second bound value.
                    query = "select db, name, body, param_list, sql_data_access, is_deterministic from mysql.proc where db = ?"
                        + " and type = 'PROCEDURE' ";
                    query += "and name = ?";

                    // useDatabase switches the connection to the catalog before the query runs.
                    p.useDatabase(connection, catalog);

                    stmt = prepareQuery(connection, query, catalog, sysProcName);
                    rs = ((PreparedStatement) stmt).executeQuery();

                    if (null != rs) {
                        String ownerName = "";
                        String objName = "";
                        String text = "";
                        String parmList = "";
                        String languageAndStatus = "";
                        String access = "";
                        String deterministic = "";

                        // Values from the last matching row are kept. With no rows they stay empty
                        // strings.
                        while (rs.next()) {
                            ownerName = rs.getString(1);
                            objName = rs.getString(2);
                            text = rs.getString(3);
                            parmList = rs.getString(4);
                            access = rs.getString(5);
                            deterministic = rs.getString(6);
                        }
                        
                        // A CREATE PROCEDURE statement is assembled from the requested
                        // sysProcName, the stored parameter list, the deterministic flag and the
                        // SQL data access value, followed by the body. Example: parmList "IN a
                        // INT", is_deterministic "NO", sql_data_access "READS_SQL_DATA" and body
                        // "BEGIN SELECT a; END" give "CREATE PROCEDURE p (IN a INT)\nNOT
                        // DETERMINISTIC\nREADS SQL DATA\nBEGIN SELECT a; END".
                        StringBuilder routineBody = new StringBuilder();
                        routineBody.append("CREATE PROCEDURE ");
                        routineBody.append(sysProcName);
                        routineBody.append(" (" + parmList + ")");
                        routineBody.append("\n");
                        
                        // Any value other than "YES", including the empty string left when no row
                        // matched, produces NOT DETERMINISTIC.
                        if ("YES".equals(deterministic))
                        {
                            routineBody.append("DETERMINISTIC");
                            routineBody.append("\n");
                        }
                        else
                        {
                            routineBody.append("NOT DETERMINISTIC");
                            routineBody.append("\n");
                        }
                        
                        // Access values other than the four listed add no data-access line to the
                        // statement.
                        if ("CONTAINS_SQL".equals(access))
                        {
                            routineBody.append("CONTAINS SQL");
                            routineBody.append("\n");
                        }
                        else if ("NO_SQL".equals(access))
                        {
                            routineBody.append("NO SQL");
                            routineBody.append("\n");
                        }
                        else if ("READS_SQL_DATA".equals(access))
                        {
                            routineBody.append("READS SQL DATA");
                            routineBody.append("\n");
                        }
                        else if ("MODIFIES_SQL_DATA".equals(access))
                        {
                            routineBody.append("MODIFIES SQL DATA");
                            routineBody.append("\n");
                        }

                        routineBody.append(text);
                        
                        // An empty objName means no row matched. procedure then stays null even
                        // though routineBody was built.
                        if (objName.length() > 0)
                        {
                            procedure = new StoredProcedure(catalog, ownerName, objName, "", "", "", routineBody.toString(), "");
                            procedure.specificName = objName;
                            // body keeps only the stored body, while the assembled CREATE
                            // statement goes into the constructor's seventh slot.
                            procedure.body = text;
                            procedure.status = languageAndStatus;
                            
                            // deterministicFlag mirrors the same "YES" test that chose the
                            // DETERMINISTIC line above.
                            if ("YES".equals(deterministic)) {
                                procedure.deterministicFlag = true;
                            } else {
                                procedure.deterministicFlag = false;
                            }
                            
                            procedure.sqlDataAccess = access;
                        }
                    }
                }
                catch (SQLException e) {
                    return procedure;
                }
                finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(stmt);
                }
            }
        }
        else if (p.isOracle()) {
            String query_string = "";

            // access is spliced into the view names. This gives ALL_SOURCE and ALL_OBJECTS by
            // default, or DBA_SOURCE and DBA_OBJECTS when userDba is set.
            String access = "ALL";
            if (userDba)
                access = "DBA";

            try {
                // The source view holds one row per source line. The query joins it to the objects
                // view on owner and name, restricts both to PROCEDURE and orders by LINE, so the
                // loop can append TEXT in source order.
                query = "select alls.OWNER, alls.NAME, alls.TEXT, alls.LINE, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
                query += "from " + access + "_source alls, " + access + "_OBJECTS allo ";
                query += "where alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
                query += "and alls.owner = ? ";
                query += "and alls.name = ? ";
                query += "and alls.type = 'PROCEDURE' ";
                query += "and allo.object_type = 'PROCEDURE' ";
                query += "order by line ";

                // Owner then name are bound, matching the two placeholders in order.
                stmt = prepareQuery(connection, query, schema, sysProcName);
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String ownerName = "";
                    String objName = "";
                    String text = "";
                    String languageAndStatus = "";

                    // TEXT is appended from every row, while owner, name and STATUS keep the last
                    // row's values.
                    while (rs.next()) {
                        ownerName = rs.getString(1);
                        objName = rs.getString(2);
                        text += rs.getString(3);
                        languageAndStatus = rs.getString(5);
                    }
                    
                    // No rows leave ownerName empty, so procedure stays null.
                    if (ownerName.length() > 0)
                    {
                        // The reassembled text is stored twice in the constructor's last two
                        // slots: once prefixed with "CREATE " and once with "CREATE OR REPLACE ".
                        // body keeps the unprefixed text.
                        procedure = new StoredProcedure(catalog, ownerName, objName, "", "", "", "CREATE " + text, "CREATE OR REPLACE " + text);
                        procedure.specificName = objName;
                        procedure.body = text;
                        procedure.status = languageAndStatus;
                    }
                }
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isPostgres())
        {
            // PostgreSQL uses one of three catalog queries chosen by server version. Version 8.0
            // and later also read proargnames. Versions 7.3 up to 8.0 select an empty string in
            // its place. Older servers have no namespaces, so the owner is an empty literal, the
            // schema is not filtered, and the security, strict and volatility columns are
            // constants.
            try {
                if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D))
                {
                    query = "";
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, proargnames, proretset ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = ? and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = ? ";
                    query += "and proargtypes = ? ";
                    query += "order by proname ";
                    // Name then schema are bound as strings. The proargtypes placeholder is set
                    // separately with Types.OTHER, so the driver does not bind it as a varchar and
                    // the server can compare it with the oidvector column. specificName is
                    // therefore expected in proargtypes' text form: space-separated type oids.
                    stmt = prepareQuery(connection, query, sysProcName, schema);
                    ((PreparedStatement) stmt).setObject(3, specificName, Types.OTHER);
                }
                else if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
                {
                    query = "";
                    query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, '' as proargnames, proretset ";
                    query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                    query += "where pp.prolang = pl.oid AND proname = ? and pp.pronamespace = pn.oid ";
                    query += "and pn.nspname = ? ";
                    query += "and proargtypes = ? ";
                    query += "order by proname ";
                    stmt = prepareQuery(connection, query, sysProcName, schema);
                    ((PreparedStatement) stmt).setObject(3, specificName, Types.OTHER);
                }
                else
                {
                    query = "";
                    query += "select '' as proowner, proname, prosrc, lanname, proargtypes, false as prosecdef, false as proisstrict, 'v' as provolatile, '' as proargnames, proretset ";
                    query += "from pg_proc pp, pg_language pl ";
                    query += "where pp.prolang = pl.oid AND proname = ? ";
                    query += "and proargtypes = ? ";
                    query += "order by proname ";
                    // In the oldest form only the name is bound as a string, and the argument
                    // types go to placeholder 2.
                    stmt = prepareQuery(connection, query, sysProcName);
                    ((PreparedStatement) stmt).setObject(2, specificName, Types.OTHER);
                }
                
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String ownerName = "";
                    String objName = "";
                    String text = "";
                    String languageName = "";
                    boolean isSecurityDefiner = false;
                    boolean isStrict = false;
                    String volatile_ = "";
                    String argumentNames = "";
                    boolean returnsSet = false;

                    // Each matching row builds a fresh FunctionDefinition, so with several rows
                    // the last one is returned.
                    while (rs.next()) {
                        ownerName = rs.getString(1);
                        objName = rs.getString(2);
                        text = rs.getString(3);
                        languageName = rs.getString(4);
                        isSecurityDefiner = rs.getBoolean(6);
                        isStrict = rs.getBoolean(7);
                        volatile_ = rs.getString(8);
                        argumentNames = rs.getString(9);
                        returnsSet = rs.getBoolean(10);
                        
                        String bodyCreateStatement = "";
                        // The source is passed through SqlValueFormatter.escapeQuotes before it is stored.
                        bodyCreateStatement = SqlValueFormatter.escapeQuotes(text, false);

                        text = bodyCreateStatement;
                        
                        // Mapping as written: specificName (the oid list) fills the fourth
                        // constructor slot and the language name the fifth. prosecdef sets
                        // runsAsDefiner, proisstrict sets parallelSafe, provolatile sets
                        // volatility and proretset sets securityDefiner. The result's specificName
                        // is then overwritten with the routine name.
                        FunctionDefinition routine = new FunctionDefinition(catalog, ownerName, objName, specificName, languageName, "", text, "");
                        routine.specificName = objName;
                        routine.runsAsDefiner = isSecurityDefiner;
                        routine.parallelSafe = isStrict;
                        routine.volatility = volatile_;
                        routine.securityDefiner = returnsSet;
                        procedure = routine;
                    }
                }
            }
            catch (SQLException e) {
                // Failures are printed to standard error instead of going through ErrorLog, and
                // the partial result is returned.
                e.printStackTrace();
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isSybaseAse())
        {
            // Sybase ASE switches databases with a USE statement, then reads the source chunks
            // from syscomments joined to sysobjects and sysusers.
            try {
                stmt = connection.createStatement();

                // char_length(sc.text) in column 7 gives each chunk's server-side length for
                // padding. sc.number separates the procedures of a numbered group, and sysstat2
                // carries the chain-mode and logging bits.
                query = "SELECT su.name, so.name, sc.text, sc.colid, sc.number, so.crdate, char_length(sc.text), sysstat2 ";
                query += "FROM sysobjects so, syscomments sc, sysusers su ";
                query += "WHERE so.id = sc.id ";
                query += "and so.uid = su.uid ";
                // The type filter follows kind: PROC_KIND_ALL takes N'P' and N'XP',
                // PROC_KIND_EXTENDED only N'XP', and PROC_KIND_PROCEDURE only N'P'. Any other kind
                // value adds no type filter.
                if (kind == PROC_KIND_ALL) query += "and (type = N'P' or type = N'XP') ";
                else if (kind == PROC_KIND_EXTENDED) query += "and (type = N'XP') ";
                else if (kind == PROC_KIND_PROCEDURE) query += "and (type = N'P') ";
                query += "and so.name = ? ";
                query += "and su.name = ? ";
                // Sorting by group number, then colid2, then colid keeps the chunks in source
                // order within each group, so they can be appended directly.
                query += "ORDER BY sc.number, colid2, colid ";
                                
                stmt.execute("USE " + p.quoteIdentifier(catalog));
                GuiUtils.close(stmt);

                // Bound as procedure name then owner, matching the so.name and su.name
                // placeholders.
                stmt = prepareQuery(connection, query, sysProcName, schema);
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String entireText = "";
                    // lastSeqNumber starts at 1, so the first group of a procedure gets no leading
                    // batch separator.
                    int lastSeqNumber = 1;
                    String proc_owner = "";
                    String proc_name = "";
                    String proc_text = "";
                    Timestamp creationTime = null;
                    int sysStat2 = 0;
                    String chainMode = "";
                    boolean logged = false;

                    while (rs.next()) {
                        proc_text = "";
                        proc_owner = rs.getString(1);
                        proc_name = rs.getString(2);
                        proc_text = rs.getString(3);
                        int seqNumber = rs.getInt(5);
                        creationTime = rs.getTimestamp(6);
                        int lastLineLength = rs.getInt(7);
                        sysStat2 = rs.getInt(8);
                        
                        // The chain mode is decided on every row from sysstat2: Chained when bit
                        // 0x10 is set, otherwise Any Mode when 0x20 is set, and Unchained when
                        // neither is set. Example: sysstat2 = 0x120 gives Any Mode and, through
                        // bit 0x100 below, logged = true. sysstat2 = 0 gives Unchained.
                        if ((sysStat2 & 0) == 0 && (sysStat2 & 0x30) != 0)
                        {
                            if ((sysStat2 & 0x10) != 0)
                                chainMode = "Chained";
                            else if ((sysStat2 & 0x20) != 0)
                                chainMode = "Any Mode";
                        }
                        else
                            chainMode = "Unchained";

                        // logged is only ever set to true here, so a single row carrying bit 0x100
                        // marks the whole procedure as logged.
                        if ((sysStat2 & 0x100) != 0)
                            logged = true;
                        
                        // restore trailing blanks the catalog dropped
                        if (proc_text != null && proc_text.length() < lastLineLength)
                        {
                            // Example: a chunk returned as "end" with a char_length of 5 is padded
                            // with blanks to length 5. Text that is split at a chunk boundary
                            // therefore keeps its spaces when appended.
                            proc_text = ScriptEngine.padRight(proc_text, " ", lastLineLength);
                        }

                        // each procedure number of a group becomes its own batch
                        if (seqNumber != lastSeqNumber) {
                            lastSeqNumber = seqNumber;
                            entireText += "\nGO\n\n";
                        }
                            
                        entireText += proc_text;
                    }

                    // With no rows proc_owner is still empty and procedure stays null. Otherwise
                    // the name, creation time and chain mode come from the last row.
                    if (proc_owner != null && proc_owner.length() > 0)
                    {
                        procedure = new StoredProcedure(catalog, proc_owner, proc_name, "", "", "", entireText, "");
                        procedure.specificName = proc_name;
                        procedure.createTime = creationTime;
                        procedure.chainMode = chainMode;
                        procedure.logged = logged;
                    }
                }
            }
            catch (SQLException e) {
                // Failures here are logged through ErrorLog before the partial result is returned.
                ErrorLog.log(e);
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isSybaseAnywhere())
        {
            // SQL Anywhere compares upper-cased owner and procedure names on both sides, so the
            // lookup ignores case. schema and sysProcName must be non-null, because toUpperCase is
            // called on them.
            try {
                query = "select users.name, proc_name, source, proc_defn ";
                query += "from sysprocedure procs, sysusers users ";
                query += "where procs.creator = users.uid ";
                query += "and UPPER(users.name) = ? ";
                query += "and UPPER(proc_name) = ? ";
                query += "order by proc_name, users.name ";
                                
                stmt = prepareQuery(connection, query, schema.toUpperCase(), sysProcName.toUpperCase());
                rs = ((PreparedStatement) stmt).executeQuery();
    
                if (null != rs) {
                    String proc_owner = "";
                    String proc_name = "";
                    String proc_text = "";
                    String proc_defn = "";
                    
                    while (rs.next()) {
                        proc_text = "";
                        proc_owner = rs.getString(1);
                        proc_name = rs.getString(2);
                        proc_text = rs.getString(3);
                        proc_defn = rs.getString(4);
                        
                        // When the source column is null, proc_defn is used as the text instead.
                        if (proc_text == null)
                            proc_text = proc_defn;
                        
                        // trimNullBytes is applied to owner and name before they are stored.
                        proc_owner = SqlStatementUtil.trimNullBytes(proc_owner);
                        proc_name  = SqlStatementUtil.trimNullBytes(proc_name );
                        
                        // The sixth constructor slot gets an ALTER form derived from the text by
                        // SqlDdlRewriter.toAlterStatement, and the seventh gets the text itself.
                        // specificName is set from the requested name, and the last matching row
                        // wins.
                        procedure = new StoredProcedure(catalog, proc_owner, proc_name, "", "", SqlDdlRewriter.toAlterStatement(proc_text), proc_text, "");
                        procedure.specificName = sysProcName;
                    }
                }
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isSybaseIq())
        {
            try {
                query = "";
                // SQL IQ at or below 12.5 selects NULL as source, so the definition always comes
                // from proc_defn. Newer versions read source first.
                if (p.isSybaseIqVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_12_5_B))
                    query += "select users.name, proc_name, NULL as source, proc_defn ";
                else
                    query += "select users.name, proc_name, source, proc_defn ";

                query += "from sysprocedure procs, sysusers users ";
                query += "where procs.creator = users.uid ";
                query += "and UPPER(users.name) = ? ";
                query += "and UPPER(proc_name) = ? ";
                                
                stmt = prepareQuery(connection, query, schema.toUpperCase(), sysProcName.toUpperCase());
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String proc_owner = "";
                    String proc_name = "";
                    String proc_text = "";
                    String proc_defn = "";
                    
                    while (rs.next()) {
                        proc_text = "";
                        proc_owner = rs.getString(1);
                        proc_name = rs.getString(2);
                        proc_text = rs.getString(3);
                        proc_defn = rs.getString(4);
                        
                        // Here a blank source also falls back to proc_defn, not only a null one.
                        // Example: a source of "  " yields proc_defn.
                        if (proc_text == null || proc_text.trim().length() == 0)
                            proc_text = proc_defn;
                        
                        proc_owner = SqlStatementUtil.trimNullBytes(proc_owner);
                        proc_name  = SqlStatementUtil.trimNullBytes(proc_name );
                        
                        procedure = new StoredProcedure(catalog, proc_owner, proc_name, "", "", SqlDdlRewriter.toAlterStatement(proc_text), proc_text, "");
                        procedure.specificName = sysProcName;
                    }
                }
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isInformix()) {

            try {
                // the specific name may carry the procedure name as a prefix
                if (specificName != null)
                {
                    // Example: sysProcName "myproc" and specificName "MYPROC-integer,char" leave
                    // "integer,char". The prefix test ignores case, and a specificName without the
                    // "name-" prefix is used unchanged.
                    if (specificName.toUpperCase().startsWith(sysProcName.toUpperCase() + "-"))
                    {
                        specificName = specificName.substring(sysProcName.length() + 1);
                    }
                }
                
                // This plain statement only runs the DATABASE command and is closed before the
                // prepared query replaces it.
                stmt = connection.createStatement();

                String[] args;
                // From major version 9, the query also matches ifx_param_types against the
                // stripped specificName and skips external routines. Older servers select empty
                // param_types and do not filter on specificName, so the text rows of every
                // overload with that name and owner come back together.
                if (p.getDatabaseMajorVersion() >= 9)
                {
                    query = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, ifx_param_types(sp.procid) param_types, seqno ";
                    query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query += "where sp.procid = sb.procid and datakey = 'T' ";
                    query += "and UPPER(procname) = ? ";
                    query += "and UPPER(owner) = ? ";
                    query += "and ifx_param_types(sp.procid) = ? ";
                    query += "and externalname is null ";
                    query += "order by sb.seqno ";
                    args = new String[] { sysProcName.toUpperCase(), schema.toUpperCase(), specificName };
                }
                else
                {
                    query = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, '' param_types, seqno ";
                    query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query += "where sp.procid = sb.procid and datakey = 'T' ";
                    query += "and UPPER(procname) = ? ";
                    query += "and UPPER(owner) = ? ";
                    query += "order by sb.seqno ";
                    args = new String[] { sysProcName.toUpperCase(), schema.toUpperCase() };
                }

                // DATABASE switches the connection's current database to the quoted catalog before
                // the informix-owned tables are read.
                stmt.execute("DATABASE " + p.quoteIdentifier(catalog));
                GuiUtils.close(stmt);

                stmt = prepareQuery(connection, query, args);
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    String entireText = "";
                    String proc_owner = "";
                    String proc_name = "";
                    String proc_text = "";
                    String argumentTypes = "";

                    // Body rows arrive in seqno order. The text grows with each row and procedure
                    // is rebuilt every time, so the object left after the loop holds the whole
                    // trimmed text plus the last row's owner, name and parameter types.
                    while (rs.next()) {
                        proc_text = "";
                        proc_owner = rs.getString(1);
                        proc_name = rs.getString(2);
                        proc_text = rs.getString(3);
                        argumentTypes = rs.getString(5);

                        entireText += proc_text;

                        procedure = new StoredProcedure(catalog, proc_owner.trim(), proc_name.trim(), argumentTypes, "", "", entireText.trim(), "");
                        // specificName is rebuilt as name-paramtypes, the same form that the
                        // prefix stripping above undoes. Example: "myproc" with "integer" gives
                        // "myproc-integer".
                        procedure.specificName = proc_name.trim()+"-"+argumentTypes;
                    }
                }
            }
            catch (SQLException e) {
                ErrorLog.log(e);
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isDerby())
        {
            // Derby keeps procedures in SYS.SYSALIASES with ALIASTYPE 'P'. The whole definition
            // after the name is parsed out of the ALIASINFO text.
            try {
                query = "SELECT ALIAS, S.SCHEMANAME, ALIASINFO, JAVACLASSNAME ";
                query += "FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S ";
                query += "WHERE ALIASTYPE = 'P' AND A.SCHEMAID = S.SCHEMAID ";
                query += "AND S.SCHEMANAME = ? ";
                query += "AND ALIAS = ? ";
                query += "ORDER BY ALIAS ";
                                
                stmt = prepareQuery(connection, query, schema, sysProcName);
                rs = ((PreparedStatement) stmt).executeQuery();
    
                String text = "";
                String owner = "";
                String javaClassName = "";
                StringBuilder sb = new StringBuilder();
                
                // ALIASINFO from every matching row is appended into one string, while ALIAS, the
                // schema and JAVACLASSNAME keep the last row's values.
                while (rs.next()) {
                    text = rs.getString(1);
                    owner = rs.getString(2);
                    String aliasInfo = rs.getString(3);
                    javaClassName = rs.getString(4);
                    sb.append(aliasInfo);
                }
                
                String allText = sb.toString();
                // No rows means there is nothing to parse, so null is returned at once.
                if (allText.length() == 0)
                    return null;
                
                // Each slot holds where a clause keyword first appears, or -1 if it is absent. For
                // clauses with alternatives, Math.max keeps the alternative that was found, or the
                // later one if several were.
                int[] pos = new int[7];
                pos[0] = allText.indexOf("LANGUAGE");
                pos[1] = allText.indexOf("EXTERNAL NAME");
                pos[2] = allText.indexOf("PARAMETER STYLE");
                pos[3] = Math.max(Math.max(allText.indexOf("NO SQL"), allText.indexOf("MODIFIES SQL DATA")), Math.max(allText.indexOf("CONTAINS SQL"), allText.indexOf("READS SQL DATA")));
                pos[4] = Math.max(allText.indexOf("RETURNS NULL ON NULL INPUT"), allText.indexOf("CALLED ON NULL INPUT"));
                // indexOf finds the first "RETURNS", which can be the one inside RETURNS NULL ON
                // NULL INPUT. In that case slots 4 and 5 hold equal positions. One of the two
                // slices below is then empty and matches no branch, and the other is read as the
                // null-input clause.
                pos[5] = allText.indexOf("RETURNS");
                pos[6] = Math.max(allText.indexOf("DYNAMIC_RESULT_SETS"), allText.indexOf("RESULT SETS"));
                
                // sort the clause positions ascending
                for (int index = 0; index < pos.length; index++)
                {
                    // Example: [30, 45, 12, -1, -1, -1, -1] becomes [-1, -1, -1, -1, 12, 30, 45].
                    // Absent clauses end up first and are skipped by the later loops.
                    for (int posudx = pos.length - 1; posudx >= index + 1; posudx--)
                    {
                        if (pos[posudx] < pos[posudx - 1])
                        {
                            int tmpsud = pos[posudx];
                            pos[posudx] = pos[posudx - 1];
                            pos[posudx - 1] = tmpsud;
                        }
                    }
                }
                
                // Scanning from the back, each non-negative position overwrites ix_end, so it ends
                // at the smallest one: the start of the first clause. With no clause found, ix_end
                // stays at length - 1 and the signature drops the final character.
                int ix_end = allText.length() -1;
                for (int ix = pos.length - 1; ix >= 0; ix--)
                {
                    if (pos[ix] >= 0)
                        ix_end = pos[ix];
                }
                
                // Example: "MYPROC(IN A INTEGER) LANGUAGE JAVA PARAMETER STYLE JAVA" gives the
                // signature "MYPROC(IN A INTEGER)".
                String signature = allText.substring(0, ix_end).trim();
                
                String parameters = "";
                
                // The parameter list runs from the first "(" to the last ")". Continuing the
                // example, parameters become "IN A INTEGER" and the signature "MYPROC". If the
                // parentheses are missing or reversed, parameters stay empty and the signature
                // keeps everything.
                if (signature.contains("(") && signature.contains(")")) {
                    int startPos = signature.indexOf("(");
                    int endPos = signature.lastIndexOf(")");
                    if (startPos < endPos) {
                        parameters = signature.substring(startPos+1, endPos);
                        signature = signature.substring(0, startPos).trim();
                    }
                }
                
                String language = "";
                String externalName = "";
                String parameterStyle = "";
                String access = "";
                String nullInput = "";
                String returns = "";
                int resultSets = -1;
                
                // Each present clause spans from its position to the next sorted position, or to
                // the end of the text for the last slot. The trimmed slice is classified by its
                // leading keyword. RETURNS NULL ON NULL INPUT is tested before plain RETURNS, so
                // it is not taken as a return type.
                for (int ix = 0; ix < pos.length; ix++)
                {
                    if (pos[ix] >= 0)
                    {
                        String item = "";
                        if (ix == pos.length -1)
                            item = allText.substring(pos[ix]);
                        else
                            item = allText.substring(pos[ix], pos[ix+1]);

                        item = item.trim();

                        if (item.startsWith("LANGUAGE")) {
                            item = item.replace("LANGUAGE", "").trim();
                            // A bare LANGUAGE keyword with nothing after it is recorded as JAVA.
                            if (item.length() == 0)
                                language = "JAVA";
                            else
                                language = item;
                        }
                        else if (item.startsWith("EXTERNAL NAME")) {
                            item = item.replace("EXTERNAL NAME", "").trim();
                            externalName = item;
                        }
                        else if (item.startsWith("PARAMETER STYLE")) {
                            item = item.replace("PARAMETER STYLE", "").trim();
                            parameterStyle = item;
                        }
                        else if (item.startsWith("NO SQL")
                                || item.startsWith("CONTAINS SQL")
                                || item.startsWith("READS SQL DATA")
                                || item.startsWith("MODIFIES SQL DATA")) {

                            access = item;
                        }
                        else if (item.startsWith("RETURNS NULL ON NULL INPUT")
                                || item.startsWith("CALLED ON NULL INPUT")) {

                            nullInput = item;
                        }
                        else if (item.startsWith("RETURNS")) {
                            item = item.replace("RETURNS", "").trim();
                            returns = item;
                        }
                        else if (item.startsWith("DYNAMIC_RESULT_SETS") || item.startsWith("RESULT SETS")) {
                            // Both keyword spellings are removed and the remainder is parsed as
                            // the count. Example: "RESULT SETS 2" gives 2 and an empty remainder
                            // gives -1. A non-numeric remainder leaves resultSets unchanged.
                            item = item.replace("DYNAMIC_RESULT_SETS", "");
                            item = item.replace("RESULT SETS", "");
                            item = item.trim();
                            if (item.length() == 0)
                                resultSets = -1;
                            else {
                                try {
                                    resultSets = Integer.parseInt(item);
                                }
                                catch (Exception e) {
                                    // not a number, keep the default
                                }
                            }
                            
                        }
                    }
                }
                
                // Without an EXTERNAL NAME clause, externalName falls back to the Java class name
                // joined to the bare routine name. Example: JAVACLASSNAME "pkg.Procs" and
                // signature "MYPROC" give "pkg.Procs.MYPROC".
                if (javaClassName != null && javaClassName.length() > 0 && (externalName == null || externalName.length() <= 0)) {
                    externalName = javaClassName+"."+signature;
                }
                
                // The alias name goes into the name slot, the parameter text into the fourth slot
                // and the bare signature into the seventh. The parsed clauses go into their own
                // fields.
                procedure = new StoredProcedure(catalog, owner, text, parameters, "", "", signature, "");
                procedure._language = language;
                procedure.externalName = externalName;
                procedure.parameterStyleName = parameterStyle;
                procedure.access = access;
                procedure.nullInput = nullInput;
                procedure.returns = returns;
                procedure.resultSets = resultSets;
                
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isGenericConnection()) {

            // Any other driver goes through JDBC DatabaseMetaData.getProcedures. sysProcName is
            // used as the procedure-name pattern, so "%" and "_" in it act as wildcards.
            DatabaseMetaData dbMetaData = null;
            ResultSet rsProcedures = null;

            String pattern = "";

            try {
                dbMetaData = connection.getMetaData();

                String c_search = catalog;

                // The "<DEFAULT>" marker becomes null, so getProcedures does not narrow the search
                // by it. schema itself is reassigned, so results built below carry a null schema
                // in that case.
                if (c_search != null && c_search.equals("<DEFAULT>"))
                    c_search = null;
                if (schema != null && schema.equals("<DEFAULT>"))
                    schema = null;

                rsProcedures = dbMetaData.getProcedures(c_search, schema, sysProcName);
            }
            catch (SQLException e) {
                // A metadata failure leaves rsProcedures null, and the method then returns null.
                rsProcedures = null;
            }

            if (null != rsProcedures)
            {
                try
                {
                    // Each row's PROCEDURE_NAME (column 3) replaces procedure, so the last
                    // matching row wins. Its specificName is the same name.
                    while (rsProcedures.next())
                    {
                        String name = rsProcedures.getString(3);
                        procedure = new StoredProcedure(catalog, schema, name, "", "", "", "", "");
                        procedure.specificName = name;
                    }
                }
                catch (SQLException e)
                {
                    return procedure;
                }
                finally
                {
                    GuiUtils.close(rsProcedures);
                }
            }
        }
        // Reached by every branch that did not return early; the value is null when nothing
        // matched.
        return procedure;
    }

    /**
     * 列出目录中的所有存储过程
     * 
     * 获取指定目录和模式中所有存储过程的列表，使用默认种类。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @return 存储过程列表
     */
    public static ArrayList listProcedures(ConnectionProfile p, Connection connection, String catalog, String schema) {
        // Lists every kind (PROC_KIND_ALL); the kind filters only in the Sybase ASE branch. The
        // Oracle DBA flag comes from "property.usedba".
        return listProceduresAll(p, connection, catalog, schema, PROC_KIND_ALL, p.isOracle() && p.getPropertyBool("property.usedba", false));
    }
    
    /**
     * 按种类列出存储过程
     * 
     * 获取指定目录和模式中特定种类的存储过程列表。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param kind 存储过程种类
     * @return 存储过程列表
     */
    public static ArrayList listProceduresByKind(ConnectionProfile p, Connection connection, String catalog, String schema, int kind) {
        // Same as listProcedures, but forwards the caller's kind instead of PROC_KIND_ALL.
        return listProceduresAll(p, connection, catalog, schema, kind, p.isOracle() && p.getPropertyBool("property.usedba", false));
    }
    
    /**
     * 列出所有存储过程
     * 
     * 根据数据库类型和版本，使用相应的查询语法获取存储过程列表。
     * 支持不同数据库类型的特定存储过程类型和信息。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param kind 存储过程种类
     * @param useDba 是否使用DBA权限
     * @return 存储过程列表
     */
    public static ArrayList listProceduresAll(ConnectionProfile p, Connection connection, String catalog, String schema, int kind, boolean useDba) {
        // result is never null. Each catch block returns the entries gathered before the failure,
        // and products with no branch get an empty list.
        ArrayList result = new ArrayList();
        StoredProcedure procedure = null;

        if (p.isDb2Luw()) {
        java.sql.Statement stmt = null;
        ResultSet rs = null;
        String query = "";

        try {
            // DB2 LUW 8.1 and later join SYSCAT.ROUTINES to read DEBUG_MODE; older versions select
            // an empty string for it. A null schema drops the schema filter and lists every
            // schema.
            if (p.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
                query = "SELECT P.PROCSCHEMA, P.PROCNAME, P.TEXT, P.SPECIFICNAME, P.CREATE_TIME, P.PARM_COUNT, P.ORIGIN, P.LANGUAGE, P.VALID, R.DEBUG_MODE ";
                query += "FROM SYSCAT.PROCEDURES P, SYSCAT.ROUTINES R where P.PROCSCHEMA = R.ROUTINESCHEMA and P.PROCNAME = R.ROUTINENAME and R.ROUTINETYPE = 'P' ";
                if (schema != null)
                    query += "and P.PROCSCHEMA = ? ";

                query += "ORDER BY P.PROCNAME ";
            } else {
                query = "SELECT PROCSCHEMA, PROCNAME, TEXT, SPECIFICNAME, CREATE_TIME, PARM_COUNT, ORIGIN, LANGUAGE, VALID, '' as DEBUG_MODE  ";
                query += "FROM SYSCAT.PROCEDURES ";
                if (schema != null)
                    query += "WHERE PROCSCHEMA = ? ";

                query += "ORDER BY PROCNAME ";
            }

            // The schema is upper-cased before binding. An empty value array is passed when no
            // placeholder was added.
            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema.toUpperCase() } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                while (rs.next()) {
                    String proc_schema = rs.getString(1).trim();
                    String proc_name = rs.getString(2).trim();
                    String proc_text = rs.getString(3);
                    String specific_name = rs.getString(4);
                    Timestamp createTime = rs.getTimestamp(5);
                    String parmCount = rs.getString(6);
                    String origin = rs.getString(7);
                    String language = rs.getString(8);
                    String valid = rs.getString(9).trim();
                    String debugMode = rs.getString(10);
                    
                    if (debugMode != null)
                        debugMode = debugMode.trim();

                    // The parameter count fills the fourth constructor slot and the language the
                    // fifth.
                    StoredProcedure routine = new StoredProcedure(catalog, proc_schema, proc_name, parmCount, language, "", proc_text, "");
                    routine.createTime = createTime;
                    routine.specificName = specific_name;
                    // ORIGIN codes become descriptions: null is "Unknown", and E, Q, U, B and S
                    // get their labels. Any other code leaves originDescription unset.
                    if (origin == null)
                        routine.originDescription = "Unknown";
                    else if (origin.equals("E"))
                        routine.originDescription = "User-defined, External";
                    else if (origin.equals("Q"))
                        routine.originDescription = "User-defined, SQL";
                    else if (origin.equals("U"))
                        routine.originDescription = "User-defined, Source";
                    else if (origin.equals("B"))
                        routine.originDescription = "Built-in";
                    else if (origin.equals("S"))
                        routine.originDescription = "System";
                    
                    // VALID is trimmed when read, so a blank value means "Not an SQL Procedure".
                    // Y, N and X map to Valid, Invalid and Inoperative, and other codes leave
                    // validity unset.
                    if (valid.length() < 1)
                        routine.validity = "Not an SQL Procedure";
                    else if (valid.equals("Y"))
                        routine.validity = "Valid";
                    else if (valid.equals("N"))
                        routine.validity = "Invalid";
                    else if (valid.equals("X"))
                        routine.validity = "Inoperative";

                    routine.debugMode = debugMode;
                    
                    result.add(routine);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isDb2iSeries()) {
        java.sql.Statement stmt = null;
        ResultSet rs = null;
        String query = "";

        try {
            // DB2 for i lists QSYS2.SYSROUTINES rows of type PROCEDURE, optionally limited to the
            // upper-cased schema.
            query = "SELECT ROUTINE_SCHEMA, ROUTINE_NAME, ROUTINE_DEFINITION, SPECIFIC_SCHEMA, SPECIFIC_NAME, EXTERNAL_LANGUAGE, EXTERNAL_NAME  ";
            query += "FROM QSYS2.SYSROUTINES ";
            query += "WHERE ROUTINE_TYPE = 'PROCEDURE' ";
            if (schema != null)
                query += "AND ROUTINE_SCHEMA = ? ";
            query += "ORDER BY ROUTINE_NAME ";

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema.toUpperCase() } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                while (rs.next()) {
                    String proc_schema = rs.getString(1).trim();
                    String proc_name = rs.getString(2).trim();
                    String proc_text = rs.getString(3);
                    String specific_schema = rs.getString(4);
                    String specific_name = rs.getString(5);
                    String language = rs.getString(6);
                    String implementation = rs.getString(7);

                    StoredProcedure routine = new StoredProcedure(catalog, proc_schema, proc_name, "", language, "", proc_text, "");
                    routine.specificSchema = specific_schema;
                    routine.specificName = specific_name;
                    // A missing or empty external language is recorded in _language as SQL.
                    if (language == null || language.length() <= 0)
                        routine._language = "SQL";
                    
                    routine.implementation = implementation;
                    
                    result.add(routine);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isSqlServer()) {
            String query = "";
        Statement stmt = null;
        ResultSet rs = null;

            String owner_string = "user_name";

        if (p.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
            owner_string = "schema_name";
        }

        try {
            // DISTINCT collapses the several syscomments rows a procedure can have into one row
            // per owner, name, creation date and encrypted flag. The owner function is chosen by
            // version, as in the detail lookup.
            query = "SELECT distinct owner = " + owner_string + "(uid), name, so.crdate, sc.encrypted ";
            query += "FROM dbo.sysobjects so, dbo.syscomments sc ";
            query += "WHERE so.id = sc.id ";
            query += "and type = N'P' ";
            if (schema != null)
                query += "and " + owner_string + "(uid) = ? ";
            query += "ORDER BY name, owner ";

            // useDatabase switches the connection to the catalog before the dbo tables are read.
            // The schema is bound as given, without upper-casing.
            p.useDatabase(connection, catalog);

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                while (rs.next()) {
                    String ownerName = rs.getString(1);
                    String procName = rs.getString(2);
                    Timestamp crTime = rs.getTimestamp(3);
                    boolean encrypted = rs.getBoolean(4);

                    procedure = new StoredProcedure(catalog, ownerName, procName, "", "", "", "", "");
                    procedure.specificName = procName;
                    procedure.createTime = crTime;
                    if (encrypted)
                        procedure.encrypted = "Yes";
                    else
                        procedure.encrypted = "No";
                    
                    result.add(procedure);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isMySql()) {
            // MySQL servers below 5.0 return the empty list.
            if (p.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
                String query = "";
                Statement stmt = null;
                ResultSet rs = null;
    
                try {
                    p.useDatabase(connection, catalog);
                    // Only db = catalog is bound. Entries get an empty owner plus created and
                    // modified times.
                    query = "select db, name, language, created, modified from mysql.proc where db = ? and type = 'PROCEDURE'";
    
                    stmt = prepareQuery(connection, query, catalog);
                    rs = ((PreparedStatement) stmt).executeQuery();
    
                    while (rs.next()) {
                        String procName = rs.getString(2);
                        String language = rs.getString(3);
                        Timestamp created = rs.getTimestamp(4);
                        Timestamp modified = rs.getTimestamp(5);

                        procedure = new StoredProcedure(catalog, "", procName, "", language, "", "", "");
                        procedure.specificName = procName;
                        procedure.createTime = created;
                        procedure.updateTime = modified;

                        result.add(procedure);
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                    return result;
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(stmt);
                }
            }
        } else if (p.isOracle()) {
            String query_string = "";

            String access = "ALL";
            if (useDba)
                access = "DBA";

        java.sql.Statement stmt = null;
            String query = "";
        ResultSet rs = null;

        try {
            // DISTINCT reduces the per-line source rows to one row per procedure. Entries carry
            // status, creation time and last DDL time, but no text.
            query = "select distinct alls.OWNER, alls.NAME, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
            query += "from " + access + "_source alls, " + access + "_OBJECTS allo ";
            query += "where alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
            if (schema != null)
                query += "and alls.owner = ? ";
            query += "and alls.type = 'PROCEDURE' ";
            query += "and allo.object_type = 'PROCEDURE' ";
            query += "order by alls.name, alls.owner, allo.status ";

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                String ownerName = "";
                String objName = "";
                String text = "";
                String languageAndStatus = "";
                Timestamp created, ddlTime;

                while (rs.next()) {
                    ownerName = rs.getString(1);
                    objName = rs.getString(2);
                    languageAndStatus = rs.getString(3);
                    created = rs.getTimestamp(4);
                    ddlTime = rs.getTimestamp(5);

                    procedure = new StoredProcedure(catalog, ownerName, objName, "", "", "", "", "");
                    procedure.specificName = objName;
                    procedure.status = languageAndStatus;
                    procedure.createTime = created;
                    procedure.updateTime = ddlTime;
                    result.add(procedure);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }

        } else if (p.isPostgres()) {
        java.sql.Statement stmt = null;
            String query = "";
        ResultSet rs = null;

        try {
            String[] args = new String[0];

            // PostgreSQL 10 and later also select proallargtypes, and 7.3 up to 10 select NULL for
            // it. Before 7.3 there are no namespaces, so the owner is empty and args stays empty.
            if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D)) {
                query = "";
                query += "SELECT pn.nspname,p.proname,p.prorettype,pl.lanname, p.proargtypes, t.typtype,t.typrelid, t.typname, p.proallargtypes, p.prosrc  ";
                query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
                // Only functions returning void count as procedures here. The pg_catalog and
                // information_schema schemas, and functions in the internal and c languages, are
                // left out.
                query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
                query += "and t.typname = 'void' ";
                if (schema != null) {
                    query += "and pn.nspname = ? ";
                    args = new String[] { schema };
                }

                query += "ORDER BY pn.nspname, p.proname ";
            } else if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                query = "";
                query += "SELECT pn.nspname,p.proname,p.prorettype,pl.lanname, p.proargtypes, t.typtype,t.typrelid, t.typname, NULL as proallargtypes, p.prosrc ";
                query += "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl,pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";
                query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                query += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
                query += "and t.typname = 'void' ";
                if (schema != null) {
                    query += "and pn.nspname = ? ";
                    args = new String[] { schema };
                }

                query += "ORDER BY pn.nspname, p.proname ";
            } else {

                query = "";
                query += "SELECT '' AS nspname,p.proname,p.prorettype,pl.lanname, p.proargtypes, t.typtype,t.typrelid, t.typname, NULL as proallargtypes, p.prosrc ";
                query += "FROM pg_proc p,pg_type t,pg_language pl ";
                // Without namespaces, system functions are dropped by name. Because _ is a
                // single-character LIKE wildcard, 'pg_%' excludes every name starting with "pg"
                // followed by at least one more character.
                query += "WHERE p.prolang = pl.oid and p.prorettype=t.oid and p.proname NOT LIKE 'pg_%' ";
                query += "and t.typname = 'void' ";

                query += "ORDER BY p.proname ";
            }

            // args holds the schema only when a schema placeholder was added; otherwise nothing is
            // bound.
            stmt = prepareQuery(connection, query, args);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                String ownerName = "";
                String objName = "";
                String prosrc = "";
                String languageName = "";
                String specificName = "";
                String typeRelId = "";
                String argumentTypes = "";
                StoredProcedure routine = null;

                while (rs.next()) {
                    ownerName = rs.getString(1);
                    objName = rs.getString(2);
                    prosrc = rs.getString(10);
                    languageName = rs.getString(4);
                    argumentTypes = rs.getString(5);
                    // specificName is read from column 6 (t.typtype). For servers at or below 7.2
                    // it is replaced by name-argumenttypes. Example: "myproc" with proargtypes
                    // "101 102" becomes "myproc-101 102".
                    specificName = rs.getString(6);
                    typeRelId = rs.getString(7);

                    if (p.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2_B)) {
                        specificName = objName + "-" + argumentTypes;
                    }

                    String bodyCreateStatement = "";
                    // The source passes through SqlValueFormatter.escapeQuotes before it becomes
                    // the seventh constructor argument.
                    bodyCreateStatement = SqlValueFormatter.escapeQuotes(prosrc, false);

                    prosrc = bodyCreateStatement;

                    routine = new StoredProcedure(catalog, ownerName, objName, argumentTypes, languageName, "", prosrc, "");
                    routine.specificName = specificName;

                    result.add(routine);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }

        } else if (p.isSybaseAse()) {
        java.sql.Statement stmt = null;
        ResultSet rs = null;

        String query = "";
        try {

            // Sybase ASE reads one distinct row per owner, name and procedure number, using the
            // same kind-based type filter as the detail lookup.
            query = "SELECT distinct su.name, so.name, sc.number, so.crdate, sysstat2 ";
            query += "FROM sysobjects so, syscomments sc, sysusers su ";
            query += "WHERE so.id = sc.id ";
            query += "and so.uid = su.uid ";
            if (kind == PROC_KIND_ALL) query += "and (type = N'P' or type = N'XP') ";
            else if (kind == PROC_KIND_EXTENDED) query += "and (type = N'XP') ";
            else if (kind == PROC_KIND_PROCEDURE) query += "and (type = N'P') ";
            if (schema != null) query += "and su.name = ? ";
            query += "ORDER BY so.name, su.name, sc.number \n";

            // useDatabase switches to the catalog before the query runs.
            p.useDatabase(connection, catalog);

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                String ownerName = "";
                String objName = "";
                String text = "";
                int bitField = 1;
                Timestamp cd;
                int sysStat2 = 0;
                String chainMode = "";
                boolean logged = false;

                while (rs.next()) {
                    ownerName = rs.getString(1);
                    objName = rs.getString(2);
                    bitField = rs.getInt(3);
                    cd = rs.getTimestamp(4);
                    sysStat2 = rs.getInt(5);

                    // Same chain-mode rule as the detail lookup, but here logged is recomputed
                    // from bit 0x100 on every row. Example: sysstat2 = 0x110 gives Chained with
                    // logged true.
                    if ((sysStat2 & 0) == 0 && (sysStat2 & 0x30) != 0)
                    {
                        if ((sysStat2 & 0x10) != 0)
                            chainMode = "Chained";
                        else if ((sysStat2 & 0x20) != 0)
                            chainMode = "Any Mode";
                    }
                    else
                        chainMode = "Unchained";

                    logged = (sysStat2 & 0x100) != 0;

                    // only the first procedure number of a group is listed
                    if (bitField == 1)
                    {
                        procedure = new StoredProcedure(catalog, ownerName, objName, "", "", "", text, "");
                        procedure.specificName = objName;
                        procedure.createTime = cd;
                        procedure.chainMode = chainMode;
                        procedure.logged = logged;
                        result.add(procedure);
                    }
                }
            }
        } catch (SQLException e) {
                return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isSybaseAnywhere()) {
            String query = "";
        Statement stmt = null;
        ResultSet rs = null;
    
        try {
            // SQL Anywhere 10 and later join sysobject to read creation_time; older versions
            // select an empty string in its place.
            if (p.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B)) {
                query += "select users.name, proc_name, source, proc_defn, obj.creation_time ";
                query += "from sysprocedure procs, sysusers users, sysobject obj ";
                query += "where procs.creator = users.uid and procs.object_id = obj.object_id ";
            } else {
                query += "select users.name, proc_name, source, proc_defn, '' creation_time ";
                query += "from sysprocedure procs, sysusers users ";
                query += "where procs.creator = users.uid ";
            }
    
            if (schema != null)
                query += "and UPPER(users.name) = ? ";
            
            query += "order by proc_name, users.name ";
                            
            // The schema is upper-cased to match the UPPER(users.name) comparison.
            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema.toUpperCase() } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();
    
            if (null != rs) {
                String pr_owner = "";
                String pr_name = "";
                String pr_text = "";
                String proc_defn = "";
                Timestamp crTime;
    
                while (rs.next()) {
                    pr_owner = rs.getString(1);
                    pr_name = rs.getString(2);
                    pr_text = rs.getString(3);
                    proc_defn = rs.getString(4);
                    crTime = rs.getTimestamp(5);
    
                    // A null source falls back to proc_defn. Owner and name are stripped of null
                    // bytes, and an ALTER form is derived from the text.
                    if (pr_text == null)
                        pr_text = proc_defn;
                    
                    pr_owner = SqlStatementUtil.trimNullBytes(pr_owner);
                    pr_name  = SqlStatementUtil.trimNullBytes(pr_name );
                        
                    procedure = new StoredProcedure(catalog, pr_owner, pr_name, "", "", SqlDdlRewriter.toAlterStatement(pr_text), pr_text, "");
                    procedure.specificName = pr_name;
                    procedure.createTime = crTime;
                    
                    result.add(procedure);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isSybaseIq()) {
            String query = "";
        Statement stmt = null;
        ResultSet rs = null;

        try {
            // The SQL IQ listing always selects NULL as source, so every entry's text comes from
            // proc_defn. There is no ORDER BY, so the list comes back in server order.
            query += "select users.name, proc_name, NULL as source, proc_defn ";

            query += "from sysprocedure procs, sysusers users ";
            query += "where procs.creator = users.uid ";
            if (schema != null)
                query += "and UPPER(users.name) = ? ";

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema.toUpperCase() } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                String pr_owner = "";
                String pr_name = "";
                String pr_text = "";
                String proc_defn = "";

                while (rs.next()) {
                    pr_owner = rs.getString(1);
                    pr_name = rs.getString(2);
                    pr_text = rs.getString(3);
                    proc_defn = rs.getString(4);

                    if (pr_text == null)
                        pr_text = proc_defn;

                    pr_owner = SqlStatementUtil.trimNullBytes(pr_owner);
                    pr_name  = SqlStatementUtil.trimNullBytes(pr_name );

                    procedure = new StoredProcedure(catalog, pr_owner, pr_name, "", "", SqlDdlRewriter.toAlterStatement(pr_text), pr_text, "");
                    procedure.specificName = pr_name;

                    result.add(procedure);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isInformix()) {
            String query = "";
        java.sql.Statement stmt = null;
        ResultSet rs = null;

        try {
            // Informix 9 and later list distinct owner, name, parameter types and mode, skipping
            // external routines; older versions select empty parameter types. The owner filter
            // compares upper-cased values.
            if (p.getDatabaseMajorVersion() >= 9) {
                query = "SELECT DISTINCT OWNER, PROCNAME, ifx_param_types(sp.procid) param_types, sp.mode ";
                query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                query += "where sp.procid = sb.procid and datakey = 'T' ";
                query += "and externalname is null ";
                if (schema != null)
                    query += "and UPPER(owner) = ? ";
                query += "order by PROCNAME, OWNER ";
            } else {
                query = "SELECT DISTINCT OWNER, PROCNAME, '' param_types, sp.mode ";
                query += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                query += "where sp.procid = sb.procid and datakey = 'T' ";
                if (schema != null)
                    query += "and UPPER(owner) = ? ";
                query += "order by PROCNAME, OWNER ";
            }

            // useDatabase switches to the catalog before the query runs.
            p.useDatabase(connection, catalog);

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema.toUpperCase() } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs) {
                while (rs.next()) {
                    String objOwner = rs.getString(1);
                    String objName = rs.getString(2);
                    String args = rs.getString(3);
                    String visibility = rs.getString(4);
                    
                    // The mode letter is matched without regard to case: D, O, P and R become DBA,
                    // Owner, Protected and Restricted. Any other letter becomes an empty string,
                    // and null stays null.
                    if (visibility != null) {
                        if (visibility.equalsIgnoreCase("D"))
                            visibility = "DBA";
                        else if (visibility.equalsIgnoreCase("O"))
                            visibility = "Owner";
                        else if (visibility.equalsIgnoreCase("P"))
                            visibility = "Protected";
                        else if (visibility.equalsIgnoreCase("R"))
                            visibility = "Restricted";
                        else
                            visibility = "";
                    }

                    StoredProcedure entry = new StoredProcedure(catalog, objOwner.trim(), objName.trim(), args, "", "", "", "");
                    // specificName uses the name-paramtypes form that the Informix detail lookup
                    // strips back to the parameter types.
                    entry.specificName = objName+"-"+args;
                    entry.visibility = visibility;
                    result.add(entry);
                }
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isDerby()) {
            String query = "";
        java.sql.Statement stmt = null;
        ResultSet rs = null;

        try {
            // Derby lists the procedures of one schema, or of every schema when schema is null.
            // Each row's ALIASINFO is parsed on its own rather than concatenated.
            query = "SELECT ALIAS, S.SCHEMANAME, ALIASINFO, JAVACLASSNAME ";
            query += "FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S ";
            query += "WHERE ALIASTYPE = 'P' AND A.SCHEMAID = S.SCHEMAID ";
            if (schema != null)
                query += "AND S.SCHEMANAME = ? ";
            
            query += "ORDER BY ALIAS ";
            
            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema } : new String[0]);
            rs = ((PreparedStatement) stmt).executeQuery();

            String procName = "";
            String schemaName = "";
            String javaClassName = "";
            
            while (rs.next()) {
                procName = rs.getString(1);
                schemaName = rs.getString(2);
                String aliasInfo = rs.getString(3);
                
                javaClassName = rs.getString(4);

                // Same clause parsing as in the Derby detail lookup, applied to this row's text
                // only. The worked examples there hold here too.
                int[] pos = new int[7];
                pos[0] = aliasInfo.indexOf("LANGUAGE");
                pos[1] = aliasInfo.indexOf("EXTERNAL NAME");
                pos[2] = aliasInfo.indexOf("PARAMETER STYLE");
                pos[3] = Math.max(Math.max(aliasInfo.indexOf("NO SQL"), aliasInfo.indexOf("MODIFIES SQL DATA")), Math.max(aliasInfo.indexOf("CONTAINS SQL"), aliasInfo.indexOf("READS SQL DATA")));
                pos[4] = Math.max(aliasInfo.indexOf("RETURNS NULL ON NULL INPUT"), aliasInfo.indexOf("CALLED ON NULL INPUT"));
                pos[5] = aliasInfo.indexOf("RETURNS");
                pos[6] = Math.max(aliasInfo.indexOf("DYNAMIC_RESULT_SETS"), aliasInfo.indexOf("RESULT SETS"));
                
                // sort the clause positions ascending
                for (int index = 0; index < pos.length; index++)
                {
                    for (int posudx = pos.length - 1; posudx >= index + 1; posudx--)
                    {
                        if (pos[posudx] < pos[posudx - 1])
                        {
                            int tmpsud = pos[posudx];
                            pos[posudx] = pos[posudx - 1];
                            pos[posudx - 1] = tmpsud;
                        }
                    }
                }
                
                int ix_end = aliasInfo.length() -1;
                for (int ix = pos.length -1; ix >= 0; ix--)
                {
                    if (pos[ix] >= 0)
                        ix_end = pos[ix];
                }
                
                String signature = aliasInfo.substring(0, ix_end).trim();
                
                String parameters = "";
                
                if (signature.contains("(") && signature.contains(")")) {
                    int startPos = signature.indexOf("(");
                    int endPos = signature.lastIndexOf(")");
                    if (startPos < endPos) {
                        parameters = signature.substring(startPos+1, endPos);
                        signature = signature.substring(0, startPos).trim();
                    }
                }
                
                String language = "";
                String externalName = "";
                String parameterStyle = "";
                String access = "";
                String nullInput = "";
                String returns = "";
                int resultSets = -1;
                
                for (int ix = 0; ix < pos.length; ix++)
                {
                    if (pos[ix] >= 0)
                    {
                        String item = "";
                        if (ix == pos.length -1)
                            item = aliasInfo.substring(pos[ix]);
                        else
                            item = aliasInfo.substring(pos[ix], pos[ix+1]);

                        item = item.trim();

                        if (item.startsWith("LANGUAGE")) {
                            item = item.replace("LANGUAGE", "").trim();
                            if (item.length() == 0)
                                language = "JAVA";
                            else
                                language = item;
                        }
                        else if (item.startsWith("EXTERNAL NAME")) {
                            item = item.replace("EXTERNAL NAME", "").trim();
                            externalName = item;
                        }
                        else if (item.startsWith("PARAMETER STYLE")) {
                            item = item.replace("PARAMETER STYLE", "").trim();
                            parameterStyle = item;
                        }
                        else if (item.startsWith("NO SQL")
                                || item.startsWith("CONTAINS SQL")
                                || item.startsWith("READS SQL DATA")
                                || item.startsWith("MODIFIES SQL DATA")) {

                            access = item;
                        }
                        else if (item.startsWith("RETURNS NULL ON NULL INPUT")
                                || item.startsWith("CALLED ON NULL INPUT")) {

                            nullInput = item;
                        }
                        else if (item.startsWith("RETURNS")) {
                            item = item.replace("RETURNS", "").trim();
                            returns = item;
                        }
                        else if (item.startsWith("DYNAMIC_RESULT_SETS") || item.startsWith("RESULT SETS")) {
                            item = item.replace("DYNAMIC_RESULT_SETS", "");
                            item = item.replace("RESULT SETS", "");
                            item = item.trim();
                            if (item.length() == 0)
                                resultSets = -1;
                            else {
                                try {
                                    resultSets = Integer.parseInt(item);
                                }
                                catch (Exception e) {
                                    // not a number, keep the default
                                }
                            }
                            
                        }
                    }
                }
                
                if (javaClassName != null && javaClassName.length() > 0 && (externalName == null || externalName.length() <= 0)) {
                    externalName = javaClassName+"."+signature;
                }
                
                // One entry is added per alias row, carrying that row's schema and alias name.
                procedure = new StoredProcedure(catalog, schemaName, procName, parameters, "", "", signature, "");
                procedure._language = language;
                procedure.externalName = externalName;
                procedure.parameterStyleName = parameterStyle;
                procedure.access = access;
                procedure.nullInput = nullInput;
                procedure.returns = returns;
                procedure.resultSets = resultSets;

                result.add(procedure);
            }
        } catch (SQLException e) {
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isTeradata()) {
        java.sql.Statement stmt = null;
            String query = "";
        ResultSet rs = null;
                    
        try {
            
            // Teradata keeps procedures in DBC.Tables. Rows whose TableKind is E or P (compared
            // upper-cased) are listed, with DatabaseName as the owner and RequestText as the
            // source.
            query = "SELECT DatabaseName, TableName, TableKind, RequestText, CreateTimeStamp, LastAlterTimeStamp FROM DBC.Tables ";
            query += "WHERE (UPPER(TableKind) = 'E' OR UPPER(TableKind) = 'P') ";
            if (schema != null)
                query += "AND DatabaseName = ? ";
            query += "ORDER BY TableName";

            stmt = prepareQuery(connection, query, schema != null ? new String[] { schema } : new String[0]);

            rs = ((PreparedStatement) stmt).executeQuery();

            
            while (rs.next()) {
                int colNum = 0;
                // Columns are read in select order through a running counter, so reordering the
                // SELECT list changes every field.
                String dbName = rs.getString(++colNum);
                String tableName = rs.getString(++colNum);
                String tableKind = rs.getString(++colNum);
                String requestText = rs.getString(++colNum);
                Timestamp createTime = rs.getTimestamp(++colNum);
                Timestamp alterTime = rs.getTimestamp(++colNum);

                // Database name, table name and kind are trimmed before they are stored.
                String oName = dbName.trim();
                String tName = tableName.trim();
                
                String tKind = tableKind.trim(); 
                
                procedure = new StoredProcedure(catalog, oName, tName, "", "", "", requestText, "");
                procedure.tableKind = tKind;
                procedure.createTime = createTime;
                procedure.updateTime = alterTime;
                
                result.add(procedure);
            }
        } catch (SQLException e) {
            ErrorLog.log(e);
            return result;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        } else if (p.isGenericConnection()) {

            // Generic drivers list every procedure with the "%" name pattern, mapping "<DEFAULT>"
            // to null. Unlike the detail lookup, each entry's schema is read from column 2.
            DatabaseMetaData dbMetaData = null;
            ResultSet rsProcedures = null;

            String pattern = "";

            try {
                dbMetaData = connection.getMetaData();

                String c_search = catalog;
                String s_search = schema;

                if (c_search != null && c_search.equals("<DEFAULT>"))
                    c_search = null;
                if (s_search != null && s_search.equals("<DEFAULT>"))
                    s_search = null;

                rsProcedures = dbMetaData.getProcedures(c_search, s_search, "%");
            }
            catch (SQLException e) {
                rsProcedures = null;
            }

            if (null != rsProcedures)
            {
                try
                {
                    while (rsProcedures.next())
                    {
                        String procSchema = rsProcedures.getString(2);
                        String procName = rsProcedures.getString(3);
                        StoredProcedure proc = new StoredProcedure(catalog, procSchema, procName, "", "", "", "", "");
                        proc.specificName = procName;
                        result.add(proc);
                    }
                }
                catch (SQLException e)
                {
                    return result;
                }
                finally
                {
                    GuiUtils.close(rsProcedures);
                }
            }
        }
        return result;
    }

    /**
     * 列出存储过程错误
     * 
     * 获取指定目录、模式和存储过程名称的编译错误列表。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param procName 存储过程名称
     * @return 错误列表
     */
    public static ArrayList listProcedureErrors(ConnectionProfile p, Connection connection, String catalog,
        String schema, String procName) {
        // PROCEDURE_TYPE ("PROCEDURE") is matched against the TYPE column of the Oracle errors
        // view.
        return listObjectErrors(p, connection, catalog, schema, procName, PROCEDURE_TYPE);
    }
    
    /**
     * 列出对象错误
     * 
     * 获取指定目录、模式和对象名称的编译错误列表。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param objName 对象名称
     * @param objType 对象类型
     * @return 错误列表
     */
    public static ArrayList listObjectErrors(ConnectionProfile p, Connection connection, String catalog, String schema,
        String objName, String objType) {
        // The DBA flag is true only for Oracle profiles with "property.usedba" set.
        return listObjectErrorsOfType(p, connection, catalog, schema, objName, objType, p.isOracle() && p.getPropertyBool("property.usedba", false));
    }
    
    /**
     * 列出指定类型的对象错误
     * 
     * 目前只有Oracle会返回错误，其他数据库返回空列表。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param objName 对象名称
     * @param objType 对象类型
     * @param useDBA 是否使用DBA权限
     * @return 错误列表
     */
    public static ArrayList listObjectErrorsOfType(ConnectionProfile p, Connection connection, String catalog,
        String schema, String objName, String objType, boolean useDBA) {
        // Only the Oracle branch queries anything. Every other product, named below or not,
        // returns the empty list.
        ArrayList result = new ArrayList();

        if (p.isDb2Luw()) {
        } else if (p.isSqlServer()) {
        } else if (p.isOracle()) {
            String query_string = "";

            String access = "ALL";
            if (useDBA)
                access = "DBA";

            Statement stmt = null;
            ResultSet rs = null;
            String query = "";

            try {
                ArrayList<String> args = new ArrayList<String>();
                query = "select OWNER, NAME, TYPE, SEQUENCE, LINE, POSITION, TEXT ";
                // SYS.ALL_ERRORS or SYS.DBA_ERRORS is chosen by the DBA flag.
                query += "FROM SYS." + access + "_ERRORS ";
                // The WHERE clause filters on whichever of schema and objName are given. At least
                // one of them must be non-null, because the TYPE condition below is always
                // appended with AND.
                if (schema != null && objName != null) {
                    query += "WHERE OWNER = ? AND NAME = ? ";
                    args.add(schema);
                    args.add(objName);
                }
                else if (schema != null) {
                    query += "WHERE OWNER = ? ";
                    args.add(schema);
                }
                else if (objName != null) {
                    query += "WHERE NAME = ? ";
                    args.add(objName);
                }
                query += "AND TYPE= ? ";
                args.add(objType);
                // Rows come back in SEQUENCE order.
                query += "ORDER BY SEQUENCE ";

                // useDatabase is called with the catalog before the query runs.
                p.useDatabase(connection, catalog);

                stmt = prepareQuery(connection, query, args.toArray(new String[args.size()]));
                rs = ((PreparedStatement) stmt).executeQuery();

                while (rs.next()) {
                    String owner = rs.getString(1);
                    String name = rs.getString(2);
                    // LINE and POSITION land in extraA and extraB, while TYPE, SEQUENCE and TEXT
                    // go into the underscore fields.
                    ErrorListEntry err = new ErrorListEntry(owner, name);
                    err._type = rs.getString(3);
                    err._sequence = rs.getString(4);
                    err.extraA = rs.getString(5);
                    err.extraB = rs.getString(6);
                    err._text = rs.getString(7);

                    result.add(err);
                }
            } catch (SQLException e) {
                ErrorLog.log(e);
                return result;
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }

        } else if (p.isSybaseAse()) {
        } else if (p.isSybaseAnywhere()) {
        } else if (p.isSybaseIq()) {
        } else if (p.isInformix()) {
        } else if (p.isMySql()) {
        } else if (p.isPostgres()) {
        } else if (p.isGenericConnection()) {
        }
        
        return result;
    }

    /**
     * 根据参数查找存储过程
     * 
     * 根据存储过程名称和参数列表查找匹配的存储过程。
     * 支持多种数据库类型的存储过程查找逻辑。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param sysProcName 系统过程名称
     * @param parameters 参数列表
     * @return 匹配的存储过程，未找到时返回null
     */
    public static StoredProcedure findProcedureByParams(ConnectionProfile p, Connection connection,
        String catalog, String schema, String sysProcName, List<ParamInfo> parameters) {
        // Only DB2 LUW, PostgreSQL and Informix are handled; every other database returns null.
        // The requested parameter types are read from each ParamInfo's defaultValue.
        Statement stmt = null;
        String query = "";
        ResultSet rs = null;
        StoredProcedure procedure = null;
        ArrayList list = new ArrayList();
        
        if (p.isDb2Luw()) {
            try {
                query = "SELECT PROCSCHEMA, PROCNAME, TEXT, SPECIFICNAME, ";
                query += "DETERMINISTIC, FENCED, NULLCALL, CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT ";
                query += "FROM SYSCAT.PROCEDURES ";
                query += "WHERE PROCSCHEMA = ? ";
                // The parameter count is concatenated into the SQL as an integer literal, while
                // schema and name are upper-cased and bound.
                query += "AND PARM_COUNT = " + parameters.size() + " ";
                query += "AND PROCNAME = ? ";
                                
                stmt = prepareQuery(connection, query, schema.toUpperCase(), sysProcName.toUpperCase());
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    while (rs.next()) {
                        String proc_schema = rs.getString(1).trim();
                        String proc_name = rs.getString(2).trim();
                        String proc_text = rs.getString(3);
                        String spec_name = rs.getString(4);
                        String deterministic = rs.getString(5);
                        String fenced = rs.getString(6);
                        String nullCall = rs.getString(7);
                        String containsSql = rs.getString(8);
                        String dbInfo = rs.getString(9);
                        String language = rs.getString(10);
                        String implementation = rs.getString(11);
                        String parmStyle = rs.getString(12);
                        String parmCount = rs.getString(13);

                        if (deterministic != null)
                            deterministic = deterministic.trim();
                        if (fenced != null)
                            fenced = fenced.trim();
                        if (nullCall != null)
                            nullCall = nullCall.trim();
                        if (containsSql != null)
                            containsSql = containsSql.trim();
                        if (dbInfo != null)
                            dbInfo = dbInfo.trim();
                        if (language != null)
                            language = language.trim();
                        if (implementation != null)
                            implementation = implementation.trim();
                        if (parmStyle != null)
                            parmStyle = parmStyle.trim();
                        if (parmCount != null)
                            parmCount = parmCount.trim();

                        procedure = new StoredProcedure(catalog, proc_schema, proc_name, parmCount, "", "", proc_text, "");
                        procedure.specificName = spec_name;
                        procedure.deterministic = deterministic;
                        procedure.fenced = fenced;
                        procedure.nullCall = nullCall;
                        procedure.containsSql = containsSql;
                        procedure.dbInfo = dbInfo;
                        procedure.language = language;
                        procedure.implementation = implementation;
                        procedure.parameterStyle = parmStyle;

                        list.add(procedure);
                    }
                }
            }
            catch (SQLException e) {
                // Failures are logged, and the method continues with whatever rows were collected.
                ErrorLog.log(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
            procedure = null;
            // Zero candidates give null. A single candidate with the right count is returned
            // without comparing types.
            if (list.size() == 0)
                return null;
            
            if (list.size() == 1)
                return (StoredProcedure) list.get(0);

            // several overloads with the same count: compare the parameter types
            ArrayList list2 = RoutineParamLoader.loadParameters(p, connection, list, catalog);

            // RoutineParamLoader.loadParameters returns the candidates with their parameter lists.
            // Each candidate's defaultValue is compared position by position, ignoring case, with
            // the requested one, and the first candidate that matches at every position is
            // returned. Example: a request for INTEGER, VARCHAR against candidates (integer,
            // integer) and (integer, varchar) picks the second. With no match the method returns
            // null.
            for (int ix = 0; ix < list2.size(); ix++) {
                boolean procMatches = true;
                StoredProcedure proc = (StoredProcedure) list2.get(ix);
                for (int px = 0; px < proc.parameters.size(); px++) {
                    ParamInfo param1 = (ParamInfo) proc.parameters.get(px);
                    ParamInfo param2 = parameters.get(px);
                    if (!param1.defaultValue.equalsIgnoreCase(param2.defaultValue)) {
                            procMatches = false;
                    }
                }
                if (procMatches)
                    return proc;
            }
        } else if (p.isPostgres()) {
        // stmt and rs are reset because this branch may run two queries, one after the other.
        stmt = null;
        rs = null;

        try {
            String argumentTypes = "";

            StringBuilder queryText = new StringBuilder();

            // Type oids are looked up only when at least one parameter is given. Otherwise
            // argumentTypes stays empty and is bound as is.
            boolean oidAvailable = false;
            if (parameters != null)
                oidAvailable = parameters.size() > 0;
            
            if (oidAvailable) {
                HashMap builtInTypes = new HashMap<String, String>();

                // look up the type oids, proargtypes holds oids
                queryText.append("SELECT oid as PID, typname as paramType ");
                queryText.append("FROM pg_type ");
                queryText.append("WHERE typname in (");
                ArrayList<String> typeNames = new ArrayList<String>();
                for (int ix = 0; ix < parameters.size(); ix++) {
                    ParamInfo param = parameters.get(ix);

                    if (ix > 0)
                        queryText.append(", ");
                    queryText.append("?");
                    // Common SQL type names are rewritten to pg_type names in place, which changes
                    // the caller's ParamInfo objects. Example: "integer" and "int" become "int4",
                    // "double precision" and "float" become "float8", and "char" becomes "bpchar".
                    // Other names are kept as given.
                    if (param.defaultValue.equalsIgnoreCase("bigint"))
                        param.defaultValue = "int8";
                    else if (param.defaultValue.equalsIgnoreCase("boolean"))
                        param.defaultValue = "bool";
                    else if (param.defaultValue.equalsIgnoreCase("float"))
                        param.defaultValue = "float8";
                    else if (param.defaultValue.equalsIgnoreCase("double precision"))
                        param.defaultValue = "float8";
                    else if (param.defaultValue.equalsIgnoreCase("integer"))
                        param.defaultValue = "int4";
                    else if (param.defaultValue.equalsIgnoreCase("int"))
                        param.defaultValue = "int4";
                    else if (param.defaultValue.equalsIgnoreCase("decimal"))
                        param.defaultValue = "numeric";
                    else if (param.defaultValue.equalsIgnoreCase("smallint"))
                        param.defaultValue = "int2";
                    else if (param.defaultValue.equalsIgnoreCase("character"))
                        param.defaultValue = "bpchar";
                    else if (param.defaultValue.equalsIgnoreCase("char"))
                        param.defaultValue = "bpchar";

                    typeNames.add(param.defaultValue);
                }
                queryText.append(")");

                stmt = prepareQuery(connection, queryText.toString(), typeNames.toArray(new String[typeNames.size()]));
                rs = ((PreparedStatement) stmt).executeQuery();

                while (rs.next()) {
                    String pid = rs.getString(1);
                    String paramType = rs.getString(2);

                    // Maps each typname to its oid text. Names with no pg_type row get no entry.
                    builtInTypes.put(paramType, pid);
                }
                // Closed here because stmt and rs are reused for the procedure query.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);

                // Only parameters flagged primaryKey contribute to the argument list. Each
                // contributes its oid, or its name when the lookup found none, separated by single
                // spaces. Example: if int4 resolved to 101 and text to 102, two flagged parameters
                // give "101 102".
                for (int ix = 0; ix < parameters.size(); ix++) {
                    ParamInfo param = parameters.get(ix);
                    if (param.primaryKey) {
                        String pid = (String) builtInTypes.get(param.defaultValue);
                        if (ix > 0)
                            argumentTypes += " ";

                        if (pid == null)
                            argumentTypes += param.defaultValue;
                        else
                            argumentTypes += pid;
                    }
                }
            }
            
            // Uses the same three version forms as the detail lookup, minus proretset.
            // argumentTypes is bound with Types.OTHER so it can be compared with proargtypes.
            query = "";
            if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
                query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, proargnames ";
                query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                query += "where pp.prolang = pl.oid AND proname = ? and pp.pronamespace = pn.oid ";
                query += "and pn.nspname = ? ";
                query += "and proargtypes = ? ";
                query += "order by proname ";
                stmt = prepareQuery(connection, query, sysProcName, schema);
                ((PreparedStatement) stmt).setObject(3, argumentTypes, Types.OTHER);
            }
            else if (p.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                query += "select pn.nspname, proname, prosrc, lanname, proargtypes, prosecdef, proisstrict, provolatile, '' as proargnames ";
                query += "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn ";
                query += "where pp.prolang = pl.oid AND proname = ? and pp.pronamespace = pn.oid ";
                query += "and pn.nspname = ? ";
                query += "and proargtypes = ? ";
                query += "order by proname ";
                stmt = prepareQuery(connection, query, sysProcName, schema);
                ((PreparedStatement) stmt).setObject(3, argumentTypes, Types.OTHER);
            }
            else {
                query = "";
                query += "select '' as proowner, proname, prosrc, lanname, proargtypes, false as prosecdef, false as proisstrict, 'v' as provolatile, '' as proargnames ";
                query += "from pg_proc pp, pg_language pl ";
                query += "where pp.prolang = pl.oid AND proname = ? ";
                query += "and proargtypes = ? ";
                query += "order by proname ";
                stmt = prepareQuery(connection, query, sysProcName);
                ((PreparedStatement) stmt).setObject(2, argumentTypes, Types.OTHER);
            }
            
            rs = ((PreparedStatement) stmt).executeQuery();

            if (null != rs)
            {
                String ownerName = "";
                String objName = "";
                String prosrc = "";
                String languageName = "";
                FunctionDefinition routine = null;
                boolean isSecurityDefiner = false;
                boolean isStrict = false;
                String volatile_ = "";
                String argumentNames = "";

                // The last row wins. proargtypes from the row fills the fourth constructor slot,
                // and prosecdef, proisstrict and provolatile map to runsAsDefiner, parallelSafe
                // and volatility, as in the detail lookup.
                while (rs.next()) {
                    ownerName = rs.getString(1);
                    objName = rs.getString(2);
                    prosrc = rs.getString(3);
                    languageName = rs.getString(4);
                    argumentTypes = rs.getString(5);
                    isSecurityDefiner = rs.getBoolean(6);
                    isStrict = rs.getBoolean(7);
                    volatile_ = rs.getString(8);
                    argumentNames = rs.getString(9);
                    
                    String bodyCreateStatement = "";
                    bodyCreateStatement = SqlValueFormatter.escapeQuotes(prosrc, false);

                    prosrc = bodyCreateStatement;
                    
                    routine = new FunctionDefinition(catalog, ownerName, objName, argumentTypes, languageName, "", prosrc, "");
                    routine.runsAsDefiner = isSecurityDefiner;
                    routine.parallelSafe = isStrict;
                    routine.volatility = volatile_;

                    procedure = routine;
                }
            }
        } catch (SQLException e) {
            // Failures return the current procedure without logging.
            return procedure;
        } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
        }
        }
        else if (p.isInformix()) {

            try {
                // Informix 9 and later read the bodies of every overload with the given name and
                // owner, ordered by procid and then seqno.
                if (p.getDatabaseMajorVersion() >= 9)
                {
                    ArrayList list2 = new ArrayList();

                    StoredProcedure procedure2 = null;
                    String lastProcId = null;
                    
                    String query2 = "";
                    query2 = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, ifx_param_types(sp.procid) param_types, seqno ";
                    query2 += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query2 += "where sp.procid = sb.procid and datakey = 'T' ";
                    query2 += "and UPPER(procname) = ? ";
                    query2 += "and UPPER(owner) = ? ";
                    query2 += "and externalname is null ";
                    query2 += "order by sp.procid, sb.seqno ";

                    p.useDatabase(connection, catalog);

                    stmt = prepareQuery(connection, query2, sysProcName.toUpperCase(), schema.toUpperCase());
                    rs = ((PreparedStatement) stmt).executeQuery();

                    if (null != rs) {
                        String entireText = "";
                        String proc_owner = "";
                        String proc_name = "";
                        String proc_text = "";
                        String argumentTypes = "";

                        while (rs.next()) {
                            proc_text = "";
                            proc_owner = rs.getString(1);
                            proc_name = rs.getString(2);
                            proc_text = rs.getString(3);
                            argumentTypes = rs.getString(5);
                            String procId = rs.getString(4);

                            // Rows are grouped by procid. A new procid restarts the text, and a
                            // further row of the same procid removes the entry just added so that
                            // the rebuilt one replaces it. Example: rows (7, "a"), (7, "b"), (9,
                            // "c") leave two entries, with texts "ab" and "c".
                            if (!procId.equals(lastProcId)) {
                                entireText = "";
                                lastProcId = procId;
                            }
                            else
                                list2.remove(list2.size() - 1);

                            entireText += proc_text;

                            procedure2 = new StoredProcedure(catalog, proc_owner.trim(), proc_name.trim(), argumentTypes, "", "", entireText.trim(), "");
                            procedure2.specificName = proc_name.trim()+"-"+argumentTypes;

                            list2.add(procedure2);
                        }
                    }
                    
                    Iterator iter = list2.iterator();
                    while (iter.hasNext()) {
                        procedure2 = (StoredProcedure) iter.next();
                        // An entry whose returnType is null or empty matches only an empty
                        // parameter request.
                        if ((procedure2.returnType == null || procedure2.returnType.length() == 0) && parameters.size() == 0) {
                            return procedure2;
                        }
                        else if (procedure2.returnType != null)
                        {
                            boolean procMatches = true;
                            // The requested types come from each ParamInfo's defaultValue. Both
                            // sides get the same prefix-cutting substring for "informix." and
                            // "'informix'.", so they are normalized alike.
                            ArrayList pieces = new ArrayList();
                            Iterator parmIter = parameters.iterator();
                            while (parmIter.hasNext()) {
                                ParamInfo param = (ParamInfo) parmIter.next();
                                String type = param.defaultValue;

                                if (type.startsWith("informix."))
                                    type = type.substring("informix.".length()+1);
                                else if (type.startsWith("'informix'."))
                                    type = type.substring("'informix'.".length()+1);

                                pieces.add(type);
                            }
                            // returnType is split on commas, and every piece must appear among the
                            // requested types. Order is ignored and extra requested types are not
                            // checked. Example: returnType "integer,char" matches a request for
                            // char and integer.
                            String[] parmTypes = procedure2.returnType.split(",");
                            for (int ix = 0; ix < parmTypes.length; ix++)
                            {
                                String type = parmTypes[ix];
                                if (type.startsWith("informix."))
                                    type = type.substring("informix.".length()+1);
                                else if (type.startsWith("'informix'."))
                                    type = type.substring("'informix'.".length()+1);

                                if (!pieces.contains(type))
                                    procMatches = false;
                            }
                            if (procMatches) {
                                return procedure2;
                            }
                        }
                    }
                }
                else
                {
                    // Before version 9 there is no overload matching. All text rows for the name
                    // and owner are joined, and the last built procedure is returned whatever
                    // parameters were asked for.
                    String query2 = "";
                    query2 = "SELECT OWNER, PROCNAME, DATA, SP.PROCID, '' param_types, seqno ";
                    query2 += "from informix.sysprocedures sp, informix.sysprocbody sb ";
                    query2 += "where sp.procid = sb.procid and datakey = 'T' ";
                    query2 += "and UPPER(procname) = ? ";
                    query2 += "and UPPER(owner) = ? ";
                    query2 += "order by sb.seqno ";

                    p.useDatabase(connection, catalog);

                    stmt = prepareQuery(connection, query2, sysProcName.toUpperCase(), schema.toUpperCase());
                    rs = ((PreparedStatement) stmt).executeQuery();

                    if (null != rs) {
                        String entireText = "";
                        String proc_owner = "";
                        String proc_name = "";
                        String proc_text = "";
                        String argumentTypes = "";

                        while (rs.next()) {
                            proc_text = "";
                            proc_owner = rs.getString(1);
                            proc_name = rs.getString(2);
                            proc_text = rs.getString(3);
                            argumentTypes = rs.getString(5);
                            
                            entireText += proc_text;

                            procedure = new StoredProcedure(catalog, proc_owner.trim(), proc_name.trim(), argumentTypes, "", "", entireText.trim(), "");
                            procedure.specificName = proc_name.trim()+"-"+argumentTypes;
                        }
                    }
                }
            }
            catch (SQLException e) {
                // Failures return the current procedure without logging.
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        // Reached when no branch returned early. The value is null unless the PostgreSQL or older
        // Informix path built a procedure.
        return procedure;
    }
    
    /**
     * 根据签名查找存储过程
     * 
     * 根据存储过程名称和参数签名查找匹配的存储过程。
     * 支持多种数据库类型的存储过程查找逻辑。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名
     * @param schema 模式名
     * @param name 存储过程名称
     * @param signature 参数签名
     * @return 匹配的存储过程，未找到时返回null
     */
    public static StoredProcedure findProcedureBySignature(ConnectionProfile p, Connection connection, String catalog,
        String schema, String name, String signature) {
        Statement stmt = null;
        String query = "";
        ResultSet rs = null;
        StoredProcedure procedure = null;
        
        // DB2 LUW matches PARM_SIGNATURE by its hexadecimal text, cast to VARCHAR(180), so
        // signature must be given in that hex form. Schema and name are upper-cased, and signature
        // is bound as given.
        if (p.isDb2Luw()) {
            try {
                query = "SELECT PROCSCHEMA, PROCNAME, TEXT, SPECIFICNAME, ";
                query += "DETERMINISTIC, FENCED, NULLCALL, CONTAINS_SQL, DBINFO, LANGUAGE, IMPLEMENTATION, PARM_STYLE, PARM_COUNT, PARM_SIGNATURE ";
                query += "FROM SYSCAT.PROCEDURES ";
                query += "WHERE PROCSCHEMA = ? ";
                query += "AND CAST(HEX(PARM_SIGNATURE) AS VARCHAR(180)) = ? ";
                query += "AND PROCNAME = ? ";
                                
                stmt = prepareQuery(connection, query, schema.toUpperCase(), signature, name.toUpperCase());
                rs = ((PreparedStatement) stmt).executeQuery();

                if (null != rs) {
                    while (rs.next()) {
                        String proc_schema = rs.getString(1).trim();
                        String proc_name = rs.getString(2).trim();
                        String proc_text = rs.getString(3);
                        String spec_name = rs.getString(4);
                        String deterministic = rs.getString(5);
                        String fenced = rs.getString(6);
                        String nullCall = rs.getString(7);
                        String containsSql = rs.getString(8);
                        String dbInfo = rs.getString(9);
                        String language = rs.getString(10);
                        String implementation = rs.getString(11);
                        String parmStyle = rs.getString(12);
                        String parmCount = rs.getString(13);
                        String parmSignature = rs.getString(14);
                        
                        if (deterministic != null)
                            deterministic = deterministic.trim();
                        if (fenced != null)
                            fenced = fenced.trim();
                        if (nullCall != null)
                            nullCall = nullCall.trim();
                        if (containsSql != null)
                            containsSql = containsSql.trim();
                        if (dbInfo != null)
                            dbInfo = dbInfo.trim();
                        if (language != null)
                            language = language.trim();
                        if (implementation != null)
                            implementation = implementation.trim();
                        if (parmStyle != null)
                            parmStyle = parmStyle.trim();
                        if (parmCount != null)
                            parmCount = parmCount.trim();
                        if (parmSignature != null)
                            parmSignature = parmSignature.trim();

                        procedure = new StoredProcedure(catalog, proc_schema, proc_name, parmCount, "", "", proc_text, "");
                        procedure.specificName = spec_name;
                        procedure.parmSignature = parmSignature;
                        procedure.deterministic = deterministic;
                        procedure.fenced = fenced;
                        procedure.nullCall = nullCall;
                        procedure.containsSql = containsSql;
                        procedure.dbInfo = dbInfo;
                        procedure.language = language;
                        procedure.implementation = implementation;
                        procedure.parameterStyle = parmStyle;

                        // The first matching row is returned immediately, with its parameter
                        // signature kept in parmSignature.
                        return procedure;
                    }
                }
            }
            catch (SQLException e) {
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isTeradata())
        {
            // Teradata uses the signature argument as the table name. TableKind is not filtered,
            // so any DBC.Tables object with that name in the database matches.
            try {
                String sysProcName = signature;

                query = "SELECT TableKind, RequestText, CreateTimeStamp, LastAlterTimeStamp FROM DBC.Tables ";
                query += "WHERE DatabaseName = ? AND TableName = ?";

                stmt = prepareQuery(connection, query, schema, sysProcName);

                rs = ((PreparedStatement) stmt).executeQuery();

                while (rs.next()) {
                    int colNum = 0;
                    String tableKind = rs.getString(++colNum);
                    String requestText = rs.getString(++colNum);
                    Timestamp createTime = rs.getTimestamp(++colNum);
                    Timestamp alterTime = rs.getTimestamp(++colNum);

                    String oName = schema;
                    String tName = sysProcName;
                    
                    String tKind = tableKind.trim(); 
                    
                    // Owner and name come from the arguments rather than the row, and specificName
                    // is the signature.
                    procedure = new StoredProcedure(catalog, oName, tName, "", "", "", requestText, "");
                    procedure.specificName = signature;
                    procedure.tableKind = tKind;
                    procedure.createTime = createTime;
                    procedure.updateTime = alterTime;
                }
            }
            catch (SQLException e) {
                ErrorLog.log(e);
                return procedure;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        // Products other than DB2 LUW and Teradata return null.
        return procedure;
    }

    /**
     * 查找第一个调度程序程序
     * 
     * 查找指定条件的第一个调度程序程序。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @param programName 程序名称
     * @param programType 程序类型
     * @return 调度程序程序，未找到时返回null
     */
    public static RoutineInfo findFirstSchedulerProgram(ConnectionProfile p,
                                                       Connection connection, String catalog, String schema,
                                                       String programName, String programType) {
        // Returns the first element of the filtered list. The query has no ORDER BY, so with
        // several matches the server's row order decides which one comes first.
        ArrayList list = listSchedulerProgramsFiltered(p, connection, catalog, schema, programName, programType);
        if (list.isEmpty())
            return null;
        return (RoutineInfo)list.get(0);
    }

    /**
     * 列出调度程序程序
     * 
     * 列出所有调度程序程序。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @return 调度程序程序列表
     */
    public static ArrayList listSchedulerPrograms(ConnectionProfile p, Connection connection,
                                                  String catalog, String schema) {
        // Null name and type mean no filters apart from the owner.
        return listSchedulerProgramsFiltered(p, connection, catalog, schema, null, null);
    }

    /**
     * 列出过滤的调度程序程序
     * 
     * 根据过滤条件列出调度程序程序，为null的条件不参与过滤。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @param programName 程序名称
     * @param programType 程序类型
     * @return 调度程序程序列表
     */
    public static ArrayList listSchedulerProgramsFiltered(ConnectionProfile p,
                                                          Connection connection, String catalog, String schema,
                                                          String programName, String programType) {
        // The list stays empty unless isOracleVersion reports version 10 or later.
        ArrayList result = new ArrayList();

        if (p.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_ORA)) {
            java.sql.Statement stmt = null;
            ResultSet rs = null;
            String query = "";
            try {
                ArrayList<String> args = new ArrayList<String>();
                query = "select OWNER, PROGRAM_NAME, PROGRAM_TYPE, PROGRAM_ACTION, NUMBER_OF_ARGUMENTS, ENABLED, COMMENTS ";
                query += "from ALL_SCHEDULER_PROGRAMS ";

                // noWhere tracks whether WHERE has been written yet, so each further filter adds
                // "and". Example: schema null, programName "P1" and programType "PLSQL_BLOCK" give
                // "where PROGRAM_NAME = ? and PROGRAM_TYPE = ?" with args [P1, PLSQL_BLOCK].
                boolean noWhere = true;
                if (schema != null)
                {
                    query += "where OWNER = ? ";
                    args.add(schema);
                    noWhere = false;
                }
                if (programName != null)
                {
                    if (noWhere)
                        query += "where ";
                    else
                        query += "and ";

                    query += "PROGRAM_NAME = ? ";
                    args.add(programName);
                    noWhere = false;
                }

                if (programType != null)
                {
                    if (noWhere)
                        query += "where ";
                    else
                        query += "and ";
                    query += "PROGRAM_TYPE = ? ";
                    args.add(programType);
                    noWhere = false;
                }

                stmt = prepareQuery(connection, query, args.toArray(new String[args.size()]));
                rs = ((PreparedStatement) stmt).executeQuery();

                while (rs.next()) {
                    String owner = rs.getString(1);
                    String progName = rs.getString(2);
                    String type = rs.getString(3);
                    String programAction = rs.getString(4);

                    // The first four columns go into the constructor, and the argument count,
                    // enabled flag and comments into fields.
                    RoutineInfo program = new RoutineInfo(owner,
                                                                              progName, type, programAction);
                    program.numberOfArguments = rs.getInt(5);
                    program.enabled = rs.getString(6);
                    program.comments = rs.getString(7);

                    result.add(program);
                }
            }
            catch (SQLException e) {
                // Failures return the entries read so far, without logging.
                return result;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return result;
    }

    /**
     * 查找调度程序链
     * 
     * 查找指定名称的调度程序链。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @param name 链名称
     * @return 调度程序链对象，未找到时返回null
     */
    public static DbObjectRef findSchedulerChain(ConnectionProfile p,
                                                                  Connection connection, String catalog, String schema, String name) {
        // Returns the first element of the filtered list, or null when none matched; without an
        // ORDER BY, several matches come back in server order.
        ArrayList list = listSchedulerChainsFiltered(p, connection, catalog, schema, name);
        if (list.isEmpty())
            return null;
        return (DbObjectRef)list.get(0);
    }

    /**
     * 列出调度程序链
     * 
     * 列出所有调度程序链。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @return 调度程序链列表
     */
    public static ArrayList listSchedulerChains(ConnectionProfile p, Connection connection,
                                                String catalog, String schema) {
        // A null name means only the owner filter applies.
        return listSchedulerChainsFiltered(p, connection, catalog, schema, null);
    }

    /**
     * 列出过滤的调度程序链
     * 
     * 根据过滤条件列出调度程序链，为null的条件不参与过滤。
     * 
     * @param p 连接配置
     * @param connection 数据库连接
     * @param catalog 目录名（未使用）
     * @param schema 所有者
     * @param name 链名称
     * @return 调度程序链列表
     */
    public static ArrayList listSchedulerChainsFiltered(ConnectionProfile p, Connection connection,
                                                        String catalog, String schema, String name) {
        ArrayList result = new ArrayList();

        // Only Oracle 10 and later are queried. Failures are logged, and the entries read so far
        // are returned.
        if (p.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_ORA)) {
            java.sql.Statement stmt = null;
            ResultSet rs = null;
            String query = "";
            try {
                ArrayList<String> args = new ArrayList<String>();
                query = "select OWNER, CHAIN_NAME, RULE_SET_OWNER, RULE_SET_NAME, NUMBER_OF_RULES, NUMBER_OF_STEPS, ENABLED, EVALUATION_INTERVAL," +
                        " USER_RULE_SET, COMMENTS from ALL_SCHEDULER_CHAINS ";

                // The WHERE clause is built the same way as for scheduler programs, with owner
                // first and then chain name.
                boolean noWhere = true;
                if (schema != null)
                {
                    query += "where OWNER = ? ";
                    args.add(schema);
                    noWhere = false;
                }
                if (name != null)
                {
                    if (noWhere)
                        query += "where ";
                    else
                        query += "and ";

                    query += "CHAIN_NAME = ? ";
                    args.add(name);
                    noWhere = false;
                }

                stmt = prepareQuery(connection, query, args.toArray(new String[args.size()]));
                rs = ((PreparedStatement) stmt).executeQuery();

                while (rs.next()) {
                    String owner = rs.getString(1);
                    String chainName = rs.getString(2);

                    DbObjectRef chain = new DbObjectRef(owner,
                            chainName);

                    chain.ruleSetOwner = rs.getString(3);
                    chain.ruleSetName = rs.getString(4);
                    chain.numberOfRules = rs.getInt(5);
                    chain.numberOfSteps = rs.getInt(6);
                    chain.enabled = rs.getString(7);
                    // EVALUATION_INTERVAL is read with the Oracle driver's getINTERVALDS. The cast
                    // requires rs to be the Oracle driver's own result set, and a
                    // ClassCastException here is not caught.
                    chain.intervalValue = ((OracleResultSet)rs).getINTERVALDS(8);
                    chain.userRuleSet = rs.getString(9);
                    chain.comment = rs.getString(10);

                    result.add(chain);
                }
            }
            catch (SQLException e) {
                ErrorLog.log(e);
                return result;
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return result;
    }

    /**
     * Prepares the query and binds values as strings to placeholders 1..n, in the order given.
     * Callers bind any further placeholders themselves, as the PostgreSQL Types.OTHER parameter
     * does. If a bind fails, the statement is closed before the exception propagates. On success
     * the caller owns the returned statement and closes it.
     */
    private static PreparedStatement prepareQuery(Connection connection, String query, String... values)
        throws SQLException {
        PreparedStatement stmt = connection.prepareStatement(query);
        try {
            for (int i = 0; i < values.length; i++)
                stmt.setString(i + 1, values[i]);
        }
        catch (SQLException e) {
            GuiUtils.close(stmt);
            throw e;
        }
        return stmt;
    }
}
