/*
 * Builds SQL text only and runs nothing. Private builders assemble each CREATE TABLE from shared
 * fragments for the source key and statement key. They take an int version and add a layout's
 * extra columns wherever version reaches 8 or 9, so a V9 statement carries every V8 addition too.
 * The public methods only fix that version per table or emit a DROP, and every table name passes
 * through qualify. Tables with a foreign key need their parent created first: EXPLAIN_INSTANCE,
 * then EXPLAIN_STATEMENT, then the operator, object, predicate, argument and stream tables.
 */
package app.ui;

import java.sql.Connection;

/**
 * DDL of the DB2 LUW explain and advise tables that the explain plan job creates when they are
 * missing, in the layouts that DB2 documents for V7.2, V8.1 and V9, and the DROP statements
 * that remove them again. Each statement is qualified with the given schema, if any.
 */
public class ExplainSql {

    /**
     * These are compared with >= in the builders, so only their order matters. 7 adds nothing, 8
     * and 9 add the V8.1 columns, and only 9 adds RUN_ID to ADVISE_INDEX.
     */
    private static final int V7 = 7;
    private static final int V8 = 8;
    private static final int V9 = 9;

    // Key of a source; SOURCE_VERSION came with V8.1
    private static String sourceColumns(int version) {
        // The fragment ends with ", " so the caller can append its next column right after it;
        // version 7 gets four columns here, and versions 8 and 9 get five.
        String sql = "EXPLAIN_REQUESTER VARCHAR(128) NOT NULL, EXPLAIN_TIME TIMESTAMP NOT NULL, "
                + "SOURCE_NAME VARCHAR(128) NOT NULL, SOURCE_SCHEMA VARCHAR(128) NOT NULL, ";
        // NOT NULL WITH DEFAULT lets inserts leave SOURCE_VERSION out.
        if (version >= V8) {
            sql += "SOURCE_VERSION VARCHAR(64) NOT NULL WITH DEFAULT '', ";
        }
        return sql;
    }

    private static String sourceKey(int version) {
        // Example: version 7 gives "EXPLAIN_REQUESTER, EXPLAIN_TIME, SOURCE_NAME, SOURCE_SCHEMA",
        // and version 8 or 9 appends ", SOURCE_VERSION". This matches the columns sourceColumns
        // defines for the same version.
        return "EXPLAIN_REQUESTER, EXPLAIN_TIME, SOURCE_NAME, SOURCE_SCHEMA" + (version >= V8 ? ", SOURCE_VERSION" : "");
    }

    private static String statementColumns(int version) {
        // Source columns plus the three that name one statement section; like sourceColumns, it
        // ends with ", ".
        return sourceColumns(version) + "EXPLAIN_LEVEL CHAR(1) NOT NULL, STMTNO INTEGER NOT NULL, SECTNO INTEGER NOT NULL, ";
    }

    private static String statementKey(int version) {
        // Example: version 9 gives eight key columns, the five source ones followed by
        // EXPLAIN_LEVEL, STMTNO and SECTNO.
        return sourceKey(version) + ", EXPLAIN_LEVEL, STMTNO, SECTNO";
    }

    // Rows of a statement's detail tables go with the statement
    private static String statementForeignKey(String schema, int version) {
        // The trailing ")" closes the CREATE TABLE column list, so a builder that ends with this
        // fragment must not add its own.
        return ", FOREIGN KEY (" + statementKey(version) + ") REFERENCES " + qualify(schema, "EXPLAIN_STATEMENT")
                + " ON DELETE CASCADE)";
    }

    private static String qualify(String schema, String table) {
        // A null, empty or all-blank schema leaves the table name bare, so the server resolves it
        // in the current schema. Otherwise the trimmed schema is prepended: " ABC " and
        // "EXPLAIN_OBJECT" give "ABC.EXPLAIN_OBJECT".
        if (schema == null || schema.trim().length() == 0) {
            return table;
        }
        return schema.trim() + "." + table;
    }

    /*
     * The prefix that puts the explain tables' names into the given schema, or none, so that
     * they resolve in the connection's current schema.
     */
    public static String resolveSchemaPrefix(Connection con, String tableSchema) {
        // Same trimming as qualify, but returns only the prefix with its dot: " ABC " gives
        // "ABC.", and null or blank gives "".
        if (tableSchema == null || tableSchema.trim().length() == 0) {
            return "";
        }
        return tableSchema.trim() + ".";
    }

    private static String explainInstance(String schema, int version) {
        // Keyed by the source key alone and referenced by EXPLAIN_STATEMENT, so this table must
        // exist before that one is created.
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_INSTANCE") + " (" + sourceColumns(version)
                + "EXPLAIN_OPTION CHAR(1) NOT NULL, SNAPSHOT_TAKEN CHAR(1) NOT NULL, DB2_VERSION CHAR(7) NOT NULL, "
                + "SQL_TYPE CHAR(1) NOT NULL, QUERYOPT INTEGER NOT NULL, BLOCK CHAR(1) NOT NULL, ISOLATION CHAR(2) NOT NULL, "
                + "BUFFPAGE INTEGER NOT NULL, AVG_APPLS INTEGER NOT NULL, SORTHEAP INTEGER NOT NULL, LOCKLIST INTEGER NOT NULL, "
                + "MAXLOCKS SMALLINT NOT NULL, LOCKS_AVAIL INTEGER NOT NULL, CPU_SPEED DOUBLE NOT NULL, REMARKS VARCHAR(254), "
                + "DBHEAP INTEGER NOT NULL, COMM_SPEED DOUBLE NOT NULL, PARALLELISM CHAR(2) NOT NULL, DATAJOINER CHAR(1) NOT NULL, "
                + "PRIMARY KEY (" + sourceKey(version) + "))";
    }

    private static String explainStatement(String schema, int version) {
        // Keyed by the full statement key and tied to EXPLAIN_INSTANCE through its source-key
        // part, which is why both tables are built from the same version's source columns.
        // Deleting an instance row cascades to its statements.
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_STATEMENT") + " (" + statementColumns(version)
                + "QUERYNO INTEGER NOT NULL, QUERYTAG CHAR(20) NOT NULL, STATEMENT_TYPE CHAR(2) NOT NULL, "
                + "UPDATABLE CHAR(1) NOT NULL, DELETABLE CHAR(1) NOT NULL, TOTAL_COST DOUBLE NOT NULL, "
                + "STATEMENT_TEXT CLOB(1M) NOT NULL NOT LOGGED, SNAPSHOT BLOB(10M) NOT LOGGED, QUERY_DEGREE INTEGER NOT NULL, "
                + "PRIMARY KEY (" + statementKey(version) + "), FOREIGN KEY (" + sourceKey(version) + ") REFERENCES "
                + qualify(schema, "EXPLAIN_INSTANCE") + " ON DELETE CASCADE)";
    }

    private static String explainOperator(String schema, int version) {
        // Operators, predicates, arguments and streams share the statement columns and
        // statementForeignKey and differ only in their own columns; none of them declares a
        // primary key.
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_OPERATOR") + " (" + statementColumns(version)
                + "OPERATOR_ID INTEGER NOT NULL, OPERATOR_TYPE CHAR(6) NOT NULL, TOTAL_COST DOUBLE NOT NULL, "
                + "IO_COST DOUBLE NOT NULL, CPU_COST DOUBLE NOT NULL, FIRST_ROW_COST DOUBLE NOT NULL, "
                + "RE_TOTAL_COST DOUBLE NOT NULL, RE_IO_COST DOUBLE NOT NULL, RE_CPU_COST DOUBLE NOT NULL, "
                + "COMM_COST DOUBLE NOT NULL, FIRST_COMM_COST DOUBLE NOT NULL, BUFFERS DOUBLE NOT NULL, "
                + "REMOTE_TOTAL_COST DOUBLE NOT NULL, REMOTE_COMM_COST DOUBLE NOT NULL"
                + statementForeignKey(schema, version);
    }

    // The V8.1 layout adds the source of the statistics and the sequence and RID figures
    private static String explainObject(String schema, int version) {
        // ROW_COUNT is BIGINT from version 8 on and INTEGER for version 7.
        String sql = "CREATE TABLE " + qualify(schema, "EXPLAIN_OBJECT") + " (" + statementColumns(version)
                + "OBJECT_SCHEMA VARCHAR(128) NOT NULL, OBJECT_NAME VARCHAR(128) NOT NULL, OBJECT_TYPE CHAR(2) NOT NULL, "
                + "CREATE_TIME TIMESTAMP, STATISTICS_TIME TIMESTAMP, COLUMN_COUNT SMALLINT NOT NULL, "
                + "ROW_COUNT " + (version >= V8 ? "BIGINT" : "INTEGER") + " NOT NULL, WIDTH INTEGER NOT NULL, "
                + "PAGES INTEGER NOT NULL, DISTINCT CHAR(1) NOT NULL, TABLESPACE_NAME VARCHAR(128), OVERHEAD DOUBLE NOT NULL, "
                + "TRANSFER_RATE DOUBLE NOT NULL, PREFETCHSIZE INTEGER NOT NULL, EXTENTSIZE INTEGER NOT NULL, "
                + "CLUSTER DOUBLE NOT NULL, NLEAF INTEGER NOT NULL, NLEVELS INTEGER NOT NULL, FULLKEYCARD BIGINT NOT NULL, "
                + "OVERFLOW INTEGER NOT NULL, FIRSTKEYCARD BIGINT NOT NULL, FIRST2KEYCARD BIGINT NOT NULL, "
                + "FIRST3KEYCARD BIGINT NOT NULL, FIRST4KEYCARD BIGINT NOT NULL, SEQUENTIAL_PAGES INTEGER NOT NULL, "
                + "DENSITY INTEGER NOT NULL";
        // The V8 block starts with ", " because the column list before it ends without a
        // separator.
        if (version >= V8) {
            sql += ", STATS_SRC CHAR(1) NOT NULL, AVERAGE_SEQUENCE_GAP DOUBLE NOT NULL, "
                    + "AVERAGE_SEQUENCE_FETCH_GAP DOUBLE NOT NULL, AVERAGE_SEQUENCE_PAGES DOUBLE NOT NULL, "
                    + "AVERAGE_SEQUENCE_FETCH_PAGES DOUBLE NOT NULL, AVERAGE_RANDOM_PAGES DOUBLE NOT NULL, "
                    + "AVERAGE_RANDOM_FETCH_PAGES DOUBLE NOT NULL, NUMRIDS BIGINT NOT NULL, NUMRIDS_DELETED BIGINT NOT NULL, "
                    + "NUM_EMPTY_LEAFS BIGINT NOT NULL, ACTIVE_BLOCKS BIGINT NOT NULL";
        }
        // statementForeignKey closes the column list for both layouts.
        return sql + statementForeignKey(schema, version);
    }

    private static String explainPredicate(String schema, int version) {
        // PREDICATE_TEXT is the last column and has no trailing comma, since statementForeignKey
        // begins with its own ", ".
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_PREDICATE") + " (" + statementColumns(version)
                + "OPERATOR_ID INTEGER NOT NULL, PREDICATE_ID INTEGER NOT NULL, HOW_APPLIED CHAR(5) NOT NULL, "
                + "WHEN_EVALUATED CHAR(3) NOT NULL, RELOP_TYPE CHAR(2) NOT NULL, SUBQUERY CHAR(1) NOT NULL, "
                + "FILTER_FACTOR DOUBLE NOT NULL, PREDICATE_TEXT CLOB(1M) NOT LOGGED"
                + statementForeignKey(schema, version);
    }

    // LONG_ARGUMENT_VALUE came with V8.1
    private static String explainArgument(String schema, int version) {
        // Example: version 7 ends the column list at ARGUMENT_VALUE, while versions 8 and 9 add
        // LONG_ARGUMENT_VALUE before the foreign key.
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_ARGUMENT") + " (" + statementColumns(version)
                + "OPERATOR_ID INTEGER NOT NULL, ARGUMENT_TYPE CHAR(8) NOT NULL, ARGUMENT_VALUE VARCHAR(1024)"
                + (version >= V8 ? ", LONG_ARGUMENT_VALUE CLOB(1M) NOT LOGGED" : "")
                + statementForeignKey(schema, version);
    }

    private static String explainStream(String schema, int version) {
        // Same statement columns and cascade as the other detail tables; its own columns do not
        // change with the version.
        return "CREATE TABLE " + qualify(schema, "EXPLAIN_STREAM") + " (" + statementColumns(version)
                + "STREAM_ID INTEGER NOT NULL, SOURCE_TYPE CHAR(1) NOT NULL, SOURCE_ID SMALLINT NOT NULL, "
                + "TARGET_TYPE CHAR(1) NOT NULL, TARGET_ID SMALLINT NOT NULL, OBJECT_SCHEMA VARCHAR(128), "
                + "OBJECT_NAME VARCHAR(128), STREAM_COUNT DOUBLE NOT NULL, COLUMN_COUNT SMALLINT NOT NULL, "
                + "PREDICATE_ID INTEGER NOT NULL, COLUMN_NAMES CLOB(1M) NOT LOGGED, PMID SMALLINT NOT NULL, "
                + "SINGLE_NODE CHAR(5), PARTITION_COLUMNS CLOB(64K) NOT LOGGED"
                + statementForeignKey(schema, version);
    }

    // The V9 layout ties each recommended index to its advisor run in ADVISE_INSTANCE
    private static String adviseIndex(String schema, int version) {
        // Unlike the explain detail tables, it has the statement columns but no primary or foreign
        // key, so its rows are not deleted along with their statements; it closes its own column
        // list.
        return "CREATE TABLE " + qualify(schema, "ADVISE_INDEX") + " (" + statementColumns(version)
                + "QUERYNO INTEGER NOT NULL, QUERYTAG CHAR(20) NOT NULL, NAME VARCHAR(128) NOT NULL, "
                + "CREATOR VARCHAR(128) NOT NULL, TBNAME VARCHAR(128) NOT NULL, TBCREATOR VARCHAR(128) NOT NULL, "
                + "COLNAMES CLOB(64K) NOT NULL NOT LOGGED, UNIQUERULE CHAR(1) NOT NULL, COLCOUNT SMALLINT NOT NULL, "
                + "IID SMALLINT NOT NULL, NLEAF INTEGER NOT NULL, NLEVELS SMALLINT NOT NULL, FIRSTKEYCARD BIGINT NOT NULL, "
                + "FULLKEYCARD BIGINT NOT NULL, CLUSTERRATIO SMALLINT NOT NULL, CLUSTERFACTOR DOUBLE NOT NULL, "
                + "USERDEFINED SMALLINT NOT NULL, SYSTEM_REQUIRED SMALLINT NOT NULL, CREATE_TIME TIMESTAMP NOT NULL, "
                + "STATS_TIME TIMESTAMP, PAGE_FETCH_PAIRS VARCHAR(254) NOT NULL, REMARKS VARCHAR(254), "
                + "DEFINER VARCHAR(128) NOT NULL, CONVERTED CHAR(1) NOT NULL, SEQUENTIAL_PAGES INTEGER NOT NULL, "
                + "DENSITY INTEGER NOT NULL, FIRST2KEYCARD BIGINT NOT NULL, FIRST3KEYCARD BIGINT NOT NULL, "
                + "FIRST4KEYCARD BIGINT NOT NULL, PCTFREE SMALLINT NOT NULL, UNIQUE_COLCOUNT SMALLINT NOT NULL, "
                + "MINPCTUSED SMALLINT NOT NULL, REVERSE_SCANS CHAR(1) NOT NULL, USE_INDEX CHAR(1), "
                + "CREATION_TEXT CLOB(1M) NOT NULL NOT LOGGED, PACKED_DESC BLOB(20M) NOT LOGGED"
                + (version >= V9 ? ", RUN_ID TIMESTAMP" : "") + ")";
    }

    // COMPILABLE came with V8.1
    private static String adviseWorkload(String schema, int version) {
        // No source or statement columns and no keys. Every NOT NULL column except STATEMENT_TEXT
        // has a default, so an insert must supply at least the statement text.
        return "CREATE TABLE " + qualify(schema, "ADVISE_WORKLOAD") + " (WORKLOAD_NAME CHAR(128) NOT NULL WITH DEFAULT 'WK0', "
                + "STATEMENT_NO INTEGER NOT NULL WITH DEFAULT 1, STATEMENT_TEXT CLOB(1M) NOT NULL NOT LOGGED, "
                + "STATEMENT_TAG VARCHAR(256) NOT NULL WITH DEFAULT '', FREQUENCY INTEGER NOT NULL WITH DEFAULT 1, "
                + "IMPORTANCE DOUBLE NOT NULL WITH DEFAULT 1, WEIGHT DOUBLE NOT NULL WITH DEFAULT 1, "
                + "COST_BEFORE DOUBLE, COST_AFTER DOUBLE" + (version >= V8 ? ", COMPILABLE CHAR(17)" : "") + ")";
    }

    public static String createAdviseInstanceTable(String schema) {
        // One layout for all versions, keyed by START_TIME alone and referenced by no foreign key
        // in this class.
        return "CREATE TABLE " + qualify(schema, "ADVISE_INSTANCE") + " (START_TIME TIMESTAMP NOT NULL, "
                + "END_TIME TIMESTAMP NOT NULL, MODE VARCHAR(4) NOT NULL, WKLD_COMPRESSION CHAR(4) NOT NULL, "
                + "STATUS CHAR(9) NOT NULL, PRIMARY KEY (START_TIME))";
    }

    // DB2 V9
    public static String createExplainInstanceTabbedTable(String schema) { return explainInstance(schema, V9); }
    /**
     * These wrappers pass 9, so every table gets the V8.1 columns, and ADVISE_INDEX also gets
     * RUN_ID.
     */
    public static String createExplainStatementTabbedTable(String schema) { return explainStatement(schema, V9); }
    public static String createExplainOperatorTabbedTable(String schema) { return explainOperator(schema, V9); }
    public static String createExplainObjectTabbedTable(String schema) { return explainObject(schema, V9); }
    public static String createExplainPredicateTabbedTable(String schema) { return explainPredicate(schema, V9); }
    public static String createExplainArgumentTabbedTable(String schema) { return explainArgument(schema, V9); }
    public static String createExplainStreamTabbedTable(String schema) { return explainStream(schema, V9); }
    public static String createAdviseIndexExtendedTable(String schema) { return adviseIndex(schema, V9); }
    public static String createAdviseWorkloadAltTable(String schema) { return adviseWorkload(schema, V9); }

    // DB2 V8.1
    public static String createExplainInstanceVersionedTable(String schema) { return explainInstance(schema, V8); }
    /**
     * Passing 8 gives the V8.1 columns without RUN_ID.
     */
    public static String createExplainStatementVersionedTable(String schema) { return explainStatement(schema, V8); }
    public static String createExplainOperatorVersionedTable(String schema) { return explainOperator(schema, V8); }
    public static String createExplainObjectExtendedTable(String schema) { return explainObject(schema, V8); }
    public static String createExplainPredicateVersionedTable(String schema) { return explainPredicate(schema, V8); }
    public static String createExplainArgumentVersionedTable(String schema) { return explainArgument(schema, V8); }
    public static String createExplainStreamVersionedTable(String schema) { return explainStream(schema, V8); }
    public static String createAdviseIndexVersionedTable(String schema) { return adviseIndex(schema, V8); }
    public static String createAdviseWorkloadCompilableTable(String schema) { return adviseWorkload(schema, V8); }

    // DB2 V7.2
    public static String createExplainInstanceTable(String schema) { return explainInstance(schema, V7); }
    /**
     * Passing 7 gives the base layouts: no SOURCE_VERSION in any key, an INTEGER ROW_COUNT, and no
     * LONG_ARGUMENT_VALUE or COMPILABLE.
     */
    public static String createExplainStatementTable(String schema) { return explainStatement(schema, V7); }
    public static String createExplainOperatorTable(String schema) { return explainOperator(schema, V7); }
    public static String createExplainObjectTable(String schema) { return explainObject(schema, V7); }
    public static String createExplainPredicateTable(String schema) { return explainPredicate(schema, V7); }
    public static String createExplainArgumentTable(String schema) { return explainArgument(schema, V7); }
    public static String createExplainStreamTable(String schema) { return explainStream(schema, V7); }
    public static String createAdviseIndexTable(String schema) { return adviseIndex(schema, V7); }
    public static String createAdviseWorkloadTable(String schema) { return adviseWorkload(schema, V7); }

    /**
     * The drops take no version, since a table's name is the same in every layout; they qualify
     * the schema the same way the creates do.
     */
    public static String dropAdviseInstanceSql(String schema) { return "DROP TABLE " + qualify(schema, "ADVISE_INSTANCE"); }
    public static String dropAdviseWorkloadSql(String schema) { return "DROP TABLE " + qualify(schema, "ADVISE_WORKLOAD"); }
    public static String dropAdviseIndexSql(String schema) { return "DROP TABLE " + qualify(schema, "ADVISE_INDEX"); }
    public static String dropExplainStreamSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_STREAM"); }
    public static String dropExplainArgumentSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_ARGUMENT"); }
    public static String dropExplainPredicateSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_PREDICATE"); }
    public static String dropExplainObjectSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_OBJECT"); }
    public static String dropExplainOperatorSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_OPERATOR"); }
    public static String dropExplainStatementSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_STATEMENT"); }
    public static String dropExplainInstanceSql(String schema) { return "DROP TABLE " + qualify(schema, "EXPLAIN_INSTANCE"); }
}
