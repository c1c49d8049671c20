/*
 * Static helpers run an explain-plan session on Oracle, DB2 LUW, SQL Server and Sybase ASE, with
 * each step choosing its branch from tests on the ConnectionProfile. A caller first runs
 * applyPlanMode to turn on a session plan setting or to create plan tables. For Oracle and DB2 it
 * then calls runExplainPlan once per statement and fetchPlanTrees once to group the stored rows
 * into PlanTree objects. For SQL Server it checks a result set with isPlanMetadataValid and reads
 * it with runReadPlanRows. cleanupPlanTables turns the setting off, or removes the plan rows or
 * tables. Most SQL failures are not thrown; they are wrapped in an Exception and appended to
 * args.columnNames.
 */
package app.ui;

import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Utility class for handling database execution plans.
 * Provides methods for:
 * - Applying execution plan modes (SHOWPLAN_ALL or STATISTICS PROFILE for SQL Server, plan tables for Oracle/DB2)
 * - Checking if metadata represents an execution plan
 * - Executing and reading execution plans
 * - Fetching plan trees for display
 * - Cleaning up plan tables and settings
 * 
 * Supports: Oracle, DB2 LUW, SQL Server, Sybase ASE
 * 
 */
public class ExplainPlanUtil {
    
    // Error message constants
    private static final String errCreateDescribeTable = Messages.get("AFExplainPlanUtil.Msg-FailedToCreateDescribeTable", "Failed to CREATE describe table: ");
    /**
     * Each message prefix is resolved once, at class load, through Messages.get from a key and an
     * English text. Before an Exception is appended to args.columnNames, the prefix is joined to
     * the driver's exception message, so the caller can tell which phase failed.
     */
    private static final String errSetExecutionPlan = Messages.get("AFExplainPlanUtil.Msg-FailedToSetExecutionPlan", "Failed to set execution plan: ");
    private static final String errRetrieveExecutionPlan = Messages.get("AFExplainPlanUtil.Msg-FailedToRetreiveExecutionPlan", "Failed to retrieve execution plan: ");
    private static final String errExecuteExplainPlan = Messages.get("AFExplainPlanUtil.Msg-FailedToExecuteEXPLAINPlan", "Failed to execute EXPLAIN plan: ");
    private static final String errRetrieveExplainPlan = Messages.get("AFExplainPlanUtil.Msg-FailedToRetreiveEXPLAINPlan", "Failed to retrieve EXPLAIN plan: ");
    private static final String errDisableExecutionPlan = Messages.get("AFExplainPlanUtil.Msg-FailedToDisableExecutionPlan", "Failed to disable execution plan: ");
    private static final String errDeleteExplainPlanData = Messages.get("AFExplainPlanUtil.Msg-FailedToDELETEEXPLAINPlanTableData", "Failed to DELETE EXPLAIN plan table data: ");
    private static final String errDropExplainPlanTables = Messages.get("AFExplainPlanUtil.Msg-FailedToDROPEXPLAINPlanTable", "Failed to DROP EXPLAIN plan tables: ");
    
    // Execution plan commands (SQL Server and Sybase)
    private static String showplanAllOn;
    /**
     * These session commands are shared by applyPlanMode and cleanupPlanTables. They are static
     * but not final and stay null until init assigns them. Each ON command sent in applyPlanMode
     * has an OFF partner in cleanupPlanTables, and both methods pick the partner from the same
     * showPlanAll flag.
     */
    private static String showplanAllOff;
    private static String showplanNoexecOn;
    private static String showplanNoexecOff;
    private static String showplanXmlOn;
    private static String showplanInXml;
    private static String showplanXmlOff;
    private static String statisticsProfileOn;
    private static String statisticsProfileOff;
    private static String showplanStatisticsIoOn;
    private static String showplanStatisticsIoOff;
    
    // SQL templates
    private static String deleteFromSql;
    
    static {
        // Runs init while the class loads, so every command string is assigned before any static
        // method passes it to Statement.execute.
        init();
    }
    
    /*
     * Apply execution plan mode settings/table creation to the database.
     * 
     * For SQL Server: Executes SET SHOWPLAN_ALL ON or SET STATISTICS PROFILE ON
     * For Oracle: Creates plan table if needed
     * For DB2: Creates EXPLAIN tables if needed
     * 
     * @param args Command arguments
     * @param profile Connection profile
     * @param con Database connection
     * @param createTable Whether to create plan table (Oracle/DB2 only)
     * @param tableSchema Schema for plan table
     * @param tableName Name of plan table
     * @param showPlanAll True for SHOWPLAN_ALL, false for STATISTICS PROFILE (SQL Server and Sybase)
     */
    public static void applyPlanMode(
            ExecutionResult3 args, 
            ConnectionProfile profile, 
            Connection con, 
            boolean createTable, 
            String tableSchema, 
            String tableName, 
            boolean showPlanAll) {
        
        // Each branch creates its own statement and closes it before returning. The method returns
        // nothing, so the caller learns of a problem only through args.columnNames. Only one
        // branch runs per call. The chain tests, in this order: Oracle; SQL Server; Sybase ASE
        // 12.5 or later with initPopupSchemaMenus.showToolOptions set; DB2 LUW 9.0 or later; 8.1
        // or later; 7.2 or earlier. Because 9.0 is tested before 8.1, a 9.x profile always takes
        // the first DB2 branch. A profile that passes none of the tests gets no statement at all.
        Statement st = null;
        
        // Oracle needs no session setting here. Only the table matters: runExplainPlan writes into
        // it with INTO, and fetchPlanTrees later selects from it. When createTable is false, this
        // branch sends nothing.
        if (profile.isOracle()) {
            
            // Potentially CREATE explain plan table
            if (createTable) {
                // A profile that passes the VERSION_8_0_E test gets the basic layout. One that
                // fails it but passes the VERSION_9_0_F test gets the layout with cost columns.
                // Any other Oracle profile gets the extended layout.
                String createDescribeTableSql = null;
                
                // Only the first matching branch runs. The basic layout lacks the cpu_cost,
                // io_cost and temp_space columns that fetchPlanTrees reads when isOracleVersion(VERSION_GREATER_OR_EQUAL,
                // VERSION_9_0_F) holds, so these checks and that one have to agree.
                if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
                    createDescribeTableSql = buildPlanTableSql(tableSchema, tableName);
                } else if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
                    createDescribeTableSql = buildPlanTableWithCostSql(tableSchema, tableName);
                } else {
                    createDescribeTableSql = buildPlanTableV2Sql(tableSchema, tableName);
                }
                // Each builder returns a PL/SQL block that first counts matching tables in the
                // data dictionary. Calling this when the table already exists creates nothing and
                // raises no error, so createTable can stay true across runs.
                try {
                    st = con.createStatement();
                    st.execute(createDescribeTableSql);
                } catch (SQLException ex) {
                    // The error is recorded and the method returns normally. Whether to go on and
                    // run EXPLAIN PLAN against a table that may not exist is left to the caller.
                    args.columnNames.add(new Exception(errCreateDescribeTable + ex.getMessage()));
                } finally {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                    }
                }
            }
            
        } else if (profile.isSqlServer()) {
            // SQL Server takes one of two session modes. With SHOWPLAN_ALL ON, later statements
            // are not executed and plan rows come back instead. With STATISTICS PROFILE ON,
            // statements run and each also returns a profile result set. Only the ON command is
            // sent here; cleanupPlanTables sends the matching OFF.
            try {
                st = con.createStatement();

                if (showPlanAll) {
                    // SET SHOWPLAN_ALL ON
                    boolean done = false;
                    // execute returns true when the first result is a ResultSet. The loop consumes
                    // every result the command produces: getMoreResults moves to the next result
                    // and reports whether it is a ResultSet. When no ResultSet is current and
                    // getUpdateCount returns -1, JDBC has no results left and done is set.
                    // Example: a SET command with no output gives results false and an update
                    // count of -1, so the loop stops after one pass.
                    boolean results = st.execute(showplanAllOn);
                    while (!done) {
                        if (!results) {
                            // no ResultSet available
                            int rowCount = st.getUpdateCount();
                            if (rowCount == -1) {
                                done = true;
                            }
                        }
                        results = st.getMoreResults();
                    }
                    // read the pending warnings
                    st.getWarnings();
                    // removes cached warnings
                    try {
                        // The warnings were read above, and both the statement and the connection
                        // are cleared here, so they do not show up in a later read of the
                        // connection's warnings. A failure while clearing is ignored, because the
                        // mode is already set.
                        st.clearWarnings();
                        con.clearWarnings();
                    } catch (Exception readex) {
                    }
                } else {
                    // SET STATISTICS PROFILE ON
                    st.execute(statisticsProfileOn);
                }
            } catch (SQLException ex) {
                // Both ON commands share the errSetExecutionPlan prefix. When this is recorded,
                // the session may or may not be in plan mode.
                args.columnNames.add(new Exception(errSetExecutionPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5) && 
                initPopupSchemaMenus.showToolOptions) {
            // This branch needs both the version test and the static flag
            // initPopupSchemaMenus.showToolOptions. The same pair of tests makes fetchPlanTrees
            // return an empty list and makes cleanupPlanTables send the matching OFF command, so
            // all three must change together. With showPlanAll, plans are shown and noexec stops
            // statements from running. Otherwise showplan and statistics io are both turned on
            // while statements still run.
            try {
                st = con.createStatement();
                if (showPlanAll) {
                    // set showplan on, noexec on
                    boolean moreResults = false;
                    boolean done = false;
                    int rowCount;
                    // Both set commands go in one batch. The same drain loop as the SQL Server
                    // branch consumes however many results that batch yields before the warnings
                    // are cleared.
                    boolean results = st.execute(showplanNoexecOn);
                    while (!done) {
                        if (!results) {
                            // no ResultSet available
                            rowCount = st.getUpdateCount();
                            if (rowCount == -1) {
                                done = true;
                            }
                        }
                        results = st.getMoreResults();
                    }
                    // read the pending warnings
                    st.getWarnings();
                    // removes cached warnings
                    try {
                        st.clearWarnings();
                        con.clearWarnings();
                    } catch (Exception readex) {
                    }
                } else {
                    // set showplan on, statistics io on
                    st.execute(showplanStatisticsIoOn);
                }
            } catch (SQLException ex) {
                // The Sybase branch uses the same prefix as SQL Server, so the message alone does
                // not say which server refused the setting.
                args.columnNames.add(new Exception(errSetExecutionPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
            // Failures of single CREATE statements are ignored
            if (createTable) {
                // A single statement is shared by all ten CREATE calls below and closed once after
                // the last one. Each CREATE sits in its own try block, so a table that already
                // exists does not keep the remaining tables from being created. Nothing from this
                // branch reaches args.columnNames.
                try {
                    st = con.createStatement();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    // Every DDL string comes from ExplainSql and takes the login name as its only
                    // argument. This 9.0 branch uses the Tabbed builders and is the only DB2
                    // branch that also creates the ADVISE_INSTANCE table.
                    st.execute(ExplainSql.createExplainInstanceTabbedTable(profile.getLoginName()));
                } catch (SQLException ex) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStatementTabbedTable(profile.getLoginName()));
                } catch (SQLException ex2) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainOperatorTabbedTable(profile.getLoginName()));
                } catch (SQLException ex3) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainObjectTabbedTable(profile.getLoginName()));
                } catch (SQLException ex4) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainPredicateTabbedTable(profile.getLoginName()));
                } catch (SQLException ex5) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainArgumentTabbedTable(profile.getLoginName()));
                } catch (SQLException ex6) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStreamTabbedTable(profile.getLoginName()));
                } catch (SQLException ex7) {
                }
                
                try {
                    // cleanupPlanTables drops this table only on the same 9.0-or-later test, so
                    // creating and dropping stay in step.
                    st.execute(ExplainSql.createAdviseInstanceTable(profile.getLoginName()));
                } catch (SQLException ex10) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseIndexExtendedTable(profile.getLoginName()));
                } catch (SQLException ex8) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseWorkloadAltTable(profile.getLoginName()));
                } catch (SQLException ex9) {
                }
                
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
            // Failures of single CREATE statements are ignored
            if (createTable) {
                try {
                    // This branch is reached only below 9.0, because the 9.0 test comes first. It
                    // makes nine CREATE calls with the Versioned builders, uses the Extended
                    // builder for the object table, and creates no advise instance table.
                    st = con.createStatement();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    st.execute(ExplainSql.createExplainInstanceVersionedTable(profile.getLoginName()));
                } catch (SQLException ex) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStatementVersionedTable(profile.getLoginName()));
                } catch (SQLException ex2) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainOperatorVersionedTable(profile.getLoginName()));
                } catch (SQLException ex3) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainObjectExtendedTable(profile.getLoginName()));
                } catch (SQLException ex4) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainPredicateVersionedTable(profile.getLoginName()));
                } catch (SQLException ex5) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainArgumentVersionedTable(profile.getLoginName()));
                } catch (SQLException ex6) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStreamVersionedTable(profile.getLoginName()));
                } catch (SQLException ex7) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseIndexVersionedTable(profile.getLoginName()));
                } catch (SQLException ex8) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseWorkloadCompilableTable(profile.getLoginName()));
                } catch (SQLException ex9) {
                }
                
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
            // Failures of single CREATE statements are ignored
            if (createTable) {
                try {
                    // The 7.2-and-earlier branch makes nine CREATE calls with the plain builders.
                    // A DB2 version that fails all three tests gets no tables from this method.
                    st = con.createStatement();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    st.execute(ExplainSql.createExplainInstanceTable(profile.getLoginName()));
                } catch (SQLException ex) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStatementTable(profile.getLoginName()));
                } catch (SQLException ex2) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainOperatorTable(profile.getLoginName()));
                } catch (SQLException ex3) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainObjectTable(profile.getLoginName()));
                } catch (SQLException ex4) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainPredicateTable(profile.getLoginName()));
                } catch (SQLException ex5) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainArgumentTable(profile.getLoginName()));
                } catch (SQLException ex6) {
                }
                
                try {
                    st.execute(ExplainSql.createExplainStreamTable(profile.getLoginName()));
                } catch (SQLException ex7) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseIndexTable(profile.getLoginName()));
                } catch (SQLException ex8) {
                }
                
                try {
                    st.execute(ExplainSql.createAdviseWorkloadTable(profile.getLoginName()));
                } catch (SQLException ex9) {
                }
                
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
        }
    }
    
    /*
     * Check if metadata represents an execution plan result set.
     * Validates the presence of required columns for SQL Server execution plan output.
     * 
     * @param profile Connection profile
     * @param metadata Result set metadata to check
     * @param newSQLServerExecPlan True for 18-column version, false for 20-column version
     * @return True if metadata matches expected execution plan columns
     */
    public static boolean isPlanMetadataValid(
            ConnectionProfile profile, 
            ResultSetMetaData metadata, 
            boolean newSQLServerExecPlan) {
        
        // Any profile other than SQL Server returns false at once. The result only says whether
        // the column layout matches; no rows are read.
        if (profile.isSqlServer()) {
            
            // Check the columns returned for an execution plan
            int columnCount = 0;
            // The array is sized for the larger layout. It is filled only when the column count
            // matches the expected one. Otherwise the count check below returns false before any
            // element is read, so unfilled null entries are never compared.
            String[] columnNameArr = new String[20];
            try {
                columnCount = metadata.getColumnCount();

                // The flag picks the expected layout. Example: newSQLServerExecPlan true and 20
                // columns leaves the array empty, and the check below fails because 20 is not 18.
                if (newSQLServerExecPlan) {
                    if (columnCount == 18) {
                        for (int ii = 0; ii < columnCount; ii++) {
                            columnNameArr[ii] = metadata.getColumnName(ii + 1);
                        }
                    }
                } else {
                    if (columnCount == 20) {
                        for (int ii = 0; ii < columnCount; ii++) {
                            columnNameArr[ii] = metadata.getColumnName(ii + 1);
                        }
                    }
                }
            } catch (Exception readex) {
                // If the metadata calls throw, the count is forced to 0. That fails both count
                // checks, so a metadata error ends as false rather than as an exception.
                columnCount = 0;
            }

            if (!newSQLServerExecPlan) {
                // 20-column format
                // Rows      Executes    StmtText    StmtId      NodeId   Parent  PhysicalOp         LogicalOp          Argume
                // Rows      Executes    StmtText    StmtId      NodeId   Parent  PhysicalOp         LogicalOp          Argume
                // 1         0           StmtText    StmtId      NodeId   Parent  PhysicalOp         LogicalOp          Argume

                // DefinedValues            EstimateRows         EstimateIO  EstimateCPU  AvgRowSize  TotalSubtreeCost     OutputLi
                // DefinedValues            EstimateRows         EstimateIO  EstimateCPU  AvgRowSize  TotalSubtreeCost     OutputLi
                // DefinedValues            EstimateRows         EstimateIO  EstimateCPU  AvgRowSize  TotalSubtreeCost     OutputLi

                // Warnings  Type        Parallel  EstimateExecutions
                // Warnings  Type        Parallel  EstimateExecutions
                // Warnings  Type        Parallel  EstimateExecutions
                if (columnCount != 20) {
                    return false;
                }
                // Names are compared by exact position and with case-sensitive equals. A driver
                // that reports "rows" or swaps two columns makes the method return false.
                if (columnNameArr[0].equals("Rows") == false) {
                    return false;
                }
                if (columnNameArr[1].equals("Executes") == false) {
                    return false;
                }
                if (columnNameArr[2].equals("StmtText") == false) {
                    return false;
                }
                if (columnNameArr[3].equals("StmtId") == false) {
                    return false;
                }
                if (columnNameArr[4].equals("NodeId") == false) {
                    return false;
                }
                if (columnNameArr[5].equals("Parent") == false) {
                    return false;
                }
                if (columnNameArr[6].equals("PhysicalOp") == false) {
                    return false;
                }
                if (columnNameArr[7].equals("LogicalOp") == false) {
                    return false;
                }
                if (columnNameArr[8].equals("Argument") == false) {
                    return false;
                }
                if (columnNameArr[9].equals("DefinedValues") == false) {
                    return false;
                }
                if (columnNameArr[10].equals("EstimateRows") == false) {
                    return false;
                }
                if (columnNameArr[11].equals("EstimateIO") == false) {
                    return false;
                }
                if (columnNameArr[12].equals("EstimateCPU") == false) {
                    return false;
                }
                if (columnNameArr[13].equals("AvgRowSize") == false) {
                    return false;
                }
                if (columnNameArr[14].equals("TotalSubtreeCost") == false) {
                    return false;
                }
                if (columnNameArr[15].equals("OutputList") == false) {
                    return false;
                }
                if (columnNameArr[16].equals("Warnings") == false) {
                    return false;
                }
                if (columnNameArr[17].equals("Type") == false) {
                    return false;
                }
                if (columnNameArr[18].equals("Parallel") == false) {
                    return false;
                }
                if (columnNameArr[19].equals("EstimateExecutions") == false) {
                    return false;
                }

            } else {
                // 18-column format, without the Rows and Executes columns
                // StmtText   StmtId     NodeId   Parent  PhysicalOp        LogicalOp         Argument
                //                         DefinedValues            EstimateRows  EstimateIO  EstimateCPU  AvgRowSize
                //                     OutputList  Warnings  Type        Parallel  EstimateExecutions
                if (columnCount != 18) {
                    return false;
                }
                // This list is the 20-column list shifted left by two. StmtText moves from index 2
                // to index 0, and EstimateExecutions from index 19 to index 17.
                if (columnNameArr[0].equals("StmtText") == false) {
                    return false;
                }
                if (columnNameArr[1].equals("StmtId") == false) {
                    return false;
                }
                if (columnNameArr[2].equals("NodeId") == false) {
                    return false;
                }
                if (columnNameArr[3].equals("Parent") == false) {
                    return false;
                }
                if (columnNameArr[4].equals("PhysicalOp") == false) {
                    return false;
                }
                if (columnNameArr[5].equals("LogicalOp") == false) {
                    return false;
                }
                if (columnNameArr[6].equals("Argument") == false) {
                    return false;
                }
                if (columnNameArr[7].equals("DefinedValues") == false) {
                    return false;
                }
                if (columnNameArr[8].equals("EstimateRows") == false) {
                    return false;
                }
                if (columnNameArr[9].equals("EstimateIO") == false) {
                    return false;
                }
                if (columnNameArr[10].equals("EstimateCPU") == false) {
                    return false;
                }
                if (columnNameArr[11].equals("AvgRowSize") == false) {
                    return false;
                }
                if (columnNameArr[12].equals("TotalSubtreeCost") == false) {
                    return false;
                }
                if (columnNameArr[13].equals("OutputList") == false) {
                    return false;
                }
                if (columnNameArr[14].equals("Warnings") == false) {
                    return false;
                }
                if (columnNameArr[15].equals("Type") == false) {
                    return false;
                }
                if (columnNameArr[16].equals("Parallel") == false) {
                    return false;
                }
                if (columnNameArr[17].equals("EstimateExecutions") == false) {
                    return false;
                }
            }
            // This is reached only after the count and every name have matched.
            return true;
        } else {
            return false;
        }
    }
    
    /*
     * Read execution plan rows from result set and build plan tree.
     * Handles both the 18-column and the 20-column formats.
     * 
     * @param args Command arguments
     * @param profile Connection profile
     * @param rs Result set containing plan rows
     * @param statementID Statement ID for tracking
     * @param sql SQL text of the query
     * @param newSQLServerExecPlan True for 18-column version, false for 20-column version
     * @return PlanTree representing the execution plan, or null if no rows were read
     */
    public static PlanTree runReadPlanRows(
            ExecutionResult3 args, 
            ConnectionProfile profile, 
            ResultSet rs, 
            String statementID, 
            String sql, 
            boolean newSQLServerExecPlan) {
        
        // The root tree is created on the first row. An empty result set, or a profile other than
        // SQL Server, therefore returns null, and callers have to treat null as "no plan".
        PlanTree rootNode = null;
        
        if (profile.isSqlServer()) {
            try {
                // Each row becomes one SqlServerExplainNode added to the root tree. The nesting is
                // carried only by the nodeId and parentId passed to the node's constructor.
                while (rs.next()) {
                    if (rootNode == null) {
                        rootNode = new PlanTree(statementID, sql, true, true, true);
                    }
                    
                    String stmtText = statementID;
                    String numRows = "";
                    String numExecutes = "";
                    // Rows and Executes exist only in the 20-column layout. With the 18-column
                    // layout both stay "" and are still stored under their headers, so those
                    // entries are empty strings rather than missing. Reading them by name from an
                    // 18-column set would throw and end the loop.
                    if (!newSQLServerExecPlan) {
                        numRows = rs.getString("Rows");
                        numExecutes = rs.getString("Executes");
                    }
                    stmtText = rs.getString("StmtText");
                    String stmtId = rs.getString("StmtId");
                    // getInt returns 0 for SQL NULL, so wasNull is checked right after each read
                    // to tell a real 0 from NULL. A NULL id reaches the node as a null Integer.
                    Integer nodeId = rs.getInt("NodeId");
                    if (rs.wasNull()) nodeId = null;
                    Integer parentId = rs.getInt("Parent");
                    if (rs.wasNull()) parentId = null;
                    // A Parent of 0 is treated like a NULL Parent: the node gets no parent.
                    // Example: NodeId 3 with Parent 0 becomes a node with parentId null.
                    if (parentId != null && parentId == 0) parentId = null;
                    String physicalOp = rs.getString("PhysicalOp");
                    String logicalOp = rs.getString("LogicalOp");
                    String argument = rs.getString("Argument");
                    String definedValues = rs.getString("DefinedValues");
                    String estimateRows = rs.getString("EstimateRows");
                    String estimateIO = rs.getString("EstimateIO");
                    String estimateCPU = rs.getString("EstimateCPU");
                    String avgRowSize = rs.getString("AvgRowSize");
                    String totalSubtreeCost = rs.getString("TotalSubtreeCost");
                    String outputList = rs.getString("OutputList");
                    String warnings = rs.getString("Warnings");
                    String type = rs.getString("Type");
                    String parallel = rs.getString("Parallel");
                    String estimateExecutions = rs.getString("EstimateExecutions");
                    
                    SqlServerExplainNode planNode = new SqlServerExplainNode(nodeId, parentId);
                    // When both operator columns are NULL, Type is used as the label. Example:
                    // PhysicalOp NULL, LogicalOp NULL and Type "SELECT" give the operation
                    // "SELECT".
                    if (physicalOp == null && logicalOp == null) {
                        planNode.setOperation(type);
                    } else {
                        planNode.setOperation(physicalOp);
                    }
                    try {
                        // Double.valueOf throws for NULL or non-numeric text. The exception is
                        // swallowed, so the node keeps whatever subtree cost it had before and the
                        // row is still added.
                        planNode.setSubtreeCost(Double.valueOf(totalSubtreeCost));
                    } catch (Exception verex) {
                        // ignoring exceptions
                    }
                    
                    planNode.putValue(SqlServerExplainNode.headerRows, numRows);
                    planNode.putValue(SqlServerExplainNode.headerExecutes, numExecutes);
                    planNode.putValue(SqlServerExplainNode.headerStatementText, stmtText);
                    planNode.putValue(SqlServerExplainNode.headerPhysicalOperation, physicalOp);
                    planNode.putValue(SqlServerExplainNode.headerLogicalOperation, logicalOp);
                    planNode.putValue(SqlServerExplainNode.headerArgument, argument);
                    planNode.putValue(SqlServerExplainNode.headerDefinedValues, definedValues);
                    planNode.putValue(SqlServerExplainNode.headerEstRows, estimateRows);
                    planNode.putValue(SqlServerExplainNode.headerEstIo, estimateIO);
                    planNode.putValue(SqlServerExplainNode.headerEstCpu, estimateCPU);
                    planNode.putValue(SqlServerExplainNode.headerAverageRowSize, avgRowSize);
                    planNode.putValue(SqlServerExplainNode.headerOutputList, outputList);
                    planNode.putValue(SqlServerExplainNode.headerWarnings, warnings);
                    planNode.putValue(SqlServerExplainNode.headerType, type);
                    planNode.putValue(SqlServerExplainNode.headerParallel, parallel);
                    planNode.putValue(SqlServerExplainNode.headerEstExecutions, estimateExecutions);
                    
                    // The catch sits outside the loop, so a failure on any row stops reading. The
                    // tree built from the earlier rows is still returned, and the error is
                    // recorded as well.
                    rootNode.addNode(planNode);
                }
            } catch (Exception ex) {
                args.columnNames.add(new Exception(errRetrieveExecutionPlan + ex.getMessage()));
            }
        }
        
        return rootNode;
    }
    
    /*
     * Execute an EXPLAIN PLAN command for a statement.
     * Used by Oracle and DB2 to generate execution plan metadata.
     * 
     * @param args Command arguments
     * @param profile Connection profile
     * @param con Database connection
     * @param sqlStatement SQL statement to explain
     * @param statementId Statement identifier
     * @param debugCounter Statement number added to the statement identifier
     * @param tableSchema Schema for plan table (Oracle)
     * @param tableName Name of plan table (Oracle)
     */
    public static void runExplainPlan(
            ExecutionResult3 args, 
            ConnectionProfile profile, 
            Connection con, 
            String sqlStatement, 
            String statementId, 
            int debugCounter, 
            String tableSchema, 
            String tableName) {
        
        // The Oracle and DB2 tests are separate if statements, not an else chain. The plan is
        // stored on the server, and nothing is returned to the caller.
        Statement st = null;
        
        if (profile.isOracle()) {
            // EXPLAIN PLAN SET STATEMENT_ID = 'MyStatement' FOR SELECT * FROM MyTable;
            if (tableSchema == null || tableSchema.length() < 1) {
                // The statement id joins the run id and the counter. Example: statementId "run1"
                // and debugCounter 3 give STATEMENT_ID = 'run1-3', unqualified when the schema is
                // null or empty. fetchPlanTrees matches the whole run with LIKE 'run1-%' and
                // parses 3 back out to look up the SQL text.
                sqlStatement = "EXPLAIN PLAN SET STATEMENT_ID = '" + statementId + "-" + debugCounter
                        + "' INTO " + tableName + " FOR " + sqlStatement;
            } else {
                sqlStatement = "EXPLAIN PLAN SET STATEMENT_ID = '" + statementId + "-" + debugCounter
                        + "' INTO " + tableSchema + "." + tableName + " FOR " + sqlStatement;
            }
            try {
                st = con.createStatement();
                // EXPLAIN PLAN only writes plan rows into the named table; the explained statement
                // itself is not executed here.
                st.execute(sqlStatement);
            } catch (SQLException ex) {
                args.columnNames.add(new Exception(errExecuteExplainPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
        }
        
        // Example: debugCounter 3 and statementId "run1" give EXPLAIN PLAN SET QUERYNO = 3 SET
        // QUERYTAG = 'run1' FOR followed by the statement. fetchPlanTrees later selects rows with
        // QUERYTAG equal to the id and QUERYNO between the first and last counters.
        if (profile.isDb2Luw()) {
            // EXPLAIN PLAN SET QUERYNO = 123 SET QUERYTAG = 'tag' FOR SELECT * FROM TABLE1;
            sqlStatement = "EXPLAIN PLAN SET QUERYNO = " + debugCounter + " SET QUERYTAG = '" + statementId
                    + "' FOR " + sqlStatement;
            try {
                st = con.createStatement();
                st.execute(sqlStatement);
            } catch (SQLException ex) {
                args.columnNames.add(new Exception(errExecuteExplainPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
        }
    }
    
    /*
     * Fetch execution plan trees from stored results.
     * For Oracle: Reads from PLAN_TABLE
     * For DB2: Reads from EXPLAIN tables
     * 
     * @param args Command arguments
     * @param statementText Map of statement IDs to SQL text
     * @param profile Connection profile
     * @param con Database connection
     * @param statementId Base statement ID
     * @param firstStatementDebugId First statement debug ID
     * @param lastStatementDebugId Last statement debug ID
     * @param tableSchema Schema for plan table (Oracle)
     * @param tableName Name of plan table (Oracle)
     * @return ArrayList of TreeMap containing plan trees
     */
    public static ArrayList<TreeMap> fetchPlanTrees(
            ExecutionResult3 args, 
            HashMap<Integer, String> statementText, 
            ConnectionProfile profile, 
            Connection con, 
            String statementId, 
            int firstStatementDebugId, 
            int lastStatementDebugId, 
            String tableSchema, 
            String tableName) {
        
        // The result holds at most one TreeMap. The Sybase case, MySQL and any other unhandled
        // profile get an empty list. Oracle and DB2 always get exactly one map, even when the
        // query fails or finds no rows.
        ArrayList planTreeArr = new ArrayList();
        Statement st = null;
        ResultSet rs = null;
        
        if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5) && 
                initPopupSchemaMenus.showToolOptions) {
            // The list is returned before any statement is created; the Sybase settings from
            // applyPlanMode store nothing this method could read.
            return planTreeArr;
        }
        
        if (profile.isOracle()) {

            // The map is added to the list before the query runs, so a failure still hands the
            // caller the map, filled as far as the rows went. Keys are Strings in natural order,
            // so 'run1-10' sorts before 'run1-2'.
            TreeMap planTreeT = new TreeMap();
            planTreeArr.add(planTreeT);

            try {
                st = con.createStatement();

                String tableSchemaNamePrefix = "";
                String sql = "";

                // Build the query
                if (tableSchema == null || tableSchema.length() < 1) {
                    // Example: schema "app", table "plan_t" and id "run1" give SELECT * FROM
                    // app.plan_t WHERE STATEMENT_ID LIKE 'run1-%' ORDER BY POSITION. This picks up
                    // every statement of the run in a single query.
                    sql = "SELECT * FROM " + tableName + " WHERE STATEMENT_ID LIKE '" + statementId + "-%" + "' ORDER BY POSITION";
                } else {
                    sql = "SELECT * FROM " + tableSchema + "." + tableName + " WHERE STATEMENT_ID LIKE '" + statementId + "-%" + "' ORDER BY POSITION";
                }
                rs = st.executeQuery(sql);

                while (rs.next()) {

                    String planKey = rs.getString("statement_id");
                    String operation = rs.getString("operation");
                    String options = rs.getString("options");
                    String objOwner = rs.getString("object_owner");
                    String objName = rs.getString("object_name");
                    String timestamp = rs.getString("timestamp");
                    String remarks = rs.getString("remarks");
                    String objNode = rs.getString("object_node");
                    String instance = rs.getString("object_instance");
                    String objType = rs.getString("object_type");
                    String optimizer = rs.getString("optimizer");
                    String searchColumns = rs.getString("search_columns");
                    String position = rs.getString("position");
                    // A NULL cost leaves cost null. That null is stored under NODE_COST_LABEL, and
                    // Double.valueOf then throws, so the node cost stays unset.
                    Object costObj = rs.getObject("cost");
                    String cost = null;
                    if (costObj != null) {
                        cost = costObj.toString();
                    }
                    String cardinality = rs.getString("cardinality");
                    String bytes = rs.getString("bytes");
                    String other_tag = rs.getString("other_tag");
                    String partition_start = rs.getString("partition_start");
                    String partition_stop = rs.getString("partition_stop");
                    String partition_id = rs.getString("partition_id");
                    String other = rs.getString("other");
                    String distribution = rs.getString("distribution");
                    String costCpu = null;
                    String costIO = null;
                    String costTemp = null;
                    // On older profiles the three cost values stay null and are not stored at all
                    // at the matching check below, so those headers are missing from the node
                    // rather than empty.
                    if (profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
                        costCpu = rs.getString("cpu_cost");
                        costIO = rs.getString("io_cost");
                        costTemp = rs.getString("temp_space");
                    }
                    // The id column goes into the first constructor argument and parent_id into
                    // the second. That is the same order, own id then parent id, that the SQL
                    // Server and DB2 nodes receive. A NULL parent_id reaches the node as null.
                    Integer parent_id = rs.getInt("id");
                    if (rs.wasNull()) parent_id = null;
                    Integer child_id = rs.getInt("parent_id");
                    if (rs.wasNull()) child_id = null;

                    // Group plan rows by statement_id
                    // Lookup existing planTree by key
                    PlanTree planTree = (PlanTree) planTreeT.get(planKey);
                    // The first row seen for a statement_id creates its tree. The statement number
                    // is the text after the first "-": 'run1-3' gives 3 and statementText.get(3).
                    // If parsing fails, for example 'a-b-3' yields "b-3", the number 0 is used.
                    // The tree is still created, possibly with null SQL.
                    if (planTree == null) {
                        String sqlStatement = null;
                        int statementNumber;
                        try {
                            statementNumber = Integer.valueOf(planKey.substring(planKey.indexOf("-") + 1));
                        } catch (Exception ex) {
                            statementNumber = 0;
                        }
                        sqlStatement = statementText.get(statementNumber);
                        // Here the third PlanTree argument is false; the SQL Server and DB2 trees
                        // pass true.
                        planTree = new PlanTree(planKey, sqlStatement, false, true, true);
                        planTreeT.put(planKey, planTree);
                    }
                    OracleExplainNode planNode = new OracleExplainNode(parent_id, child_id);
                    planNode.setOperation(operation);
                    try {
                        // The cost is parsed only for setNodeCost. The raw text is still stored
                        // under NODE_COST_LABEL below, even when parsing failed.
                        planNode.setNodeCost(Double.valueOf(cost));
                    } catch (Exception ex) {
                    }
                    planNode.putValue(OracleExplainNode.headerRemarks, remarks);
                    planNode.putValue(OracleExplainNode.headerOptions, options);
                    planNode.putValue(OracleExplainNode.headerObjNode, objNode);
                    planNode.putValue(OracleExplainNode.headerObjOwner, objOwner);
                    planNode.putValue(OracleExplainNode.headerObjName, objName);
                    planNode.putValue(OracleExplainNode.headerObjInstance, instance);
                    planNode.putValue(OracleExplainNode.headerObjType, objType);
                    planNode.putValue(OracleExplainNode.headerOptimizer, optimizer);
                    planNode.putValue(OracleExplainNode.headerSearchColumns, searchColumns);
                    planNode.putValue(OracleExplainNode.headerPosition, position);

                    planNode.putValue(OracleExplainNode.NODE_COST_LABEL, cost);
                    planNode.putValue(OracleExplainNode.headerCardinality, cardinality);
                    planNode.putValue(OracleExplainNode.headerBytes, bytes);
                    planNode.putValue(OracleExplainNode.headerOtherTag, other_tag);
                    planNode.putValue(OracleExplainNode.headerPartitionStart, partition_start);
                    planNode.putValue(OracleExplainNode.headerPartitionStop, partition_stop);
                    planNode.putValue(OracleExplainNode.headerPartitionId, partition_id);
                    planNode.putValue(OracleExplainNode.headerOther, other);
                    planNode.putValue(OracleExplainNode.headerDistribution, distribution);
                    if (profile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
                        planNode.putValue(OracleExplainNode.headerCpuCost, costCpu);
                        planNode.putValue(OracleExplainNode.headerIoCost, costIO);
                        planNode.putValue(OracleExplainNode.headerTempSpace, costTemp);
                    }
                    // addNode receives rows in the query's POSITION order, interleaved across
                    // statements. Grouping is done only through the map key.
                    planTree.addNode(planNode);
                }

            } catch (SQLException ex) {
                // The finally block closes rs only if the query actually returned one.
                args.columnNames.add(new Exception(errRetrieveExplainPlan + ex.getMessage()));
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isDb2Luw()) {

            TreeMap planTreeT = new TreeMap();
            planTreeArr.add(planTreeT);

            // A null schema becomes "" before resolveSchemaPrefix is called. The returned prefix
            // is pasted directly in front of each table name below, so it must be either empty or
            // end with the separator.
            if (tableSchema == null) {
                tableSchema = "";
            }
            String schemaPrefix = ExplainSql.resolveSchemaPrefix(con, tableSchema);

            try {
                st = con.createStatement();

                String sqlFrom = "select " + " STMT.QUERYNO, QUERYTAG, OPERATOR_TYPE, STMT.EXPLAIN_REQUESTER, STMT.EXPLAIN_TIME, O.SOURCE_NAME, O.SOURCE_SCHEMA, ";
                sqlFrom += " O.EXPLAIN_LEVEL, O.STMTNO, O.SECTNO, S.SOURCE_TYPE, S.TARGET_TYPE, OBJ.OBJECT_SCHEMA, OBJ.OBJECT_NAME, S.STREAM_COUNT, ";
                sqlFrom += " S.COLUMN_COUNT, S.PREDICATE_ID, S.COLUMN_NAMES, S.PMID, S.SINGLE_NODE, S.PARTITION_COLUMNS, OPERATOR_ID, ";
                sqlFrom += " O.TOTAL_COST, IO_COST, CPU_COST, FIRST_ROW_COST, RE_TOTAL_COST, RE_IO_COST, RE_CPU_COST, ";
                sqlFrom += " COMM_COST, FIRST_COMM_COST, BUFFERS, REMOTE_TOTAL_COST, REMOTE_COMM_COST, S.SOURCE_ID, S.TARGET_ID ";
                // The inner join ties each operator to its statement across the full explain key.
                // It keeps only plan-level rows (EXPLAIN_LEVEL 'P') with this tag and a QUERYNO in
                // range. Example: tag 'run1' with range 1 to 5 matches statements explained with
                // QUERYNO 1 through 5.
                sqlFrom += " from ((( " + schemaPrefix + "EXPLAIN_OPERATOR O JOIN " + schemaPrefix + "EXPLAIN_STATEMENT STMT ON ";
                sqlFrom += " O.STMTNO = STMT.STMTNO AND ";
                sqlFrom += " O.EXPLAIN_REQUESTER = STMT.EXPLAIN_REQUESTER AND ";
                sqlFrom += " O.EXPLAIN_TIME = STMT.EXPLAIN_TIME AND ";
                sqlFrom += " O.SOURCE_NAME = STMT.SOURCE_NAME AND ";
                sqlFrom += " O.SOURCE_SCHEMA = STMT.SOURCE_SCHEMA AND ";
                sqlFrom += " O.EXPLAIN_LEVEL = STMT.EXPLAIN_LEVEL AND ";
                sqlFrom += " O.STMTNO = STMT.STMTNO AND ";
                sqlFrom += " O.SECTNO = STMT.SECTNO AND ";
                sqlFrom += " STMT.EXPLAIN_LEVEL = 'P' AND ";
                sqlFrom += " STMT.QUERYTAG = '" + statementId + "' AND ";
                sqlFrom += " STMT.QUERYNO >= " + firstStatementDebugId + " AND ";
                sqlFrom += " STMT.QUERYNO <= " + lastStatementDebugId + ") ";
                // The first left join finds the streams whose source is this operator. S.SOURCE_ID
                // and S.TARGET_ID then become the node id and parent id. An operator with no
                // outgoing stream keeps one row with NULLs. An operator that feeds several streams
                // gives one row per stream.
                sqlFrom += " LEFT JOIN " + schemaPrefix + "EXPLAIN_STREAM S ON ";
                sqlFrom += " O.OPERATOR_ID = S.SOURCE_ID AND ";
                sqlFrom += " O.STMTNO = S.STMTNO AND ";
                sqlFrom += " O.EXPLAIN_REQUESTER = S.EXPLAIN_REQUESTER AND ";
                sqlFrom += " O.EXPLAIN_TIME = S.EXPLAIN_TIME AND ";
                sqlFrom += " O.SOURCE_NAME = S.SOURCE_NAME AND ";
                sqlFrom += " O.SOURCE_SCHEMA = S.SOURCE_SCHEMA AND ";
                sqlFrom += " O.EXPLAIN_LEVEL = S.EXPLAIN_LEVEL AND ";
                sqlFrom += " O.STMTNO = S.STMTNO AND ";
                sqlFrom += " O.SECTNO = S.SECTNO ) ";
                // The second left join looks for streams with SOURCE_ID -1 that point into this
                // operator, and supplies OBJECT_SCHEMA and OBJECT_NAME. Each such stream adds
                // another row for the operator.
                sqlFrom += " LEFT JOIN " + schemaPrefix + "EXPLAIN_STREAM OBJ ON ";
                sqlFrom += " S.SOURCE_ID = OBJ.TARGET_ID AND ";
                sqlFrom += " OBJ.SOURCE_ID = -1 AND ";
                sqlFrom += " S.EXPLAIN_REQUESTER = OBJ.EXPLAIN_REQUESTER AND ";
                sqlFrom += " S.EXPLAIN_TIME = OBJ.EXPLAIN_TIME AND ";
                sqlFrom += " S.SOURCE_NAME = OBJ.SOURCE_NAME AND ";
                sqlFrom += " S.SOURCE_SCHEMA = OBJ.SOURCE_SCHEMA AND ";
                sqlFrom += " S.EXPLAIN_LEVEL = OBJ.EXPLAIN_LEVEL AND ";
                sqlFrom += " S.STMTNO = OBJ.STMTNO AND ";
                sqlFrom += " S.SECTNO = OBJ.SECTNO ) ";


                rs = st.executeQuery(sqlFrom);

                // Rows come from a previous EXPLAIN PLAN command

                while (rs.next()) {

                    Object queryNo = rs.getObject("QUERYNO");
                    Object queryTag = rs.getObject("QUERYTAG");
                    // The key has the same shape as the Oracle keys: tag "run1" and QUERYNO 3 give
                    // "run1-3". A NULL part appears as the text "null".
                    String temp = queryTag + "-" + queryNo;

                    Object operatorType = rs.getObject("OPERATOR_TYPE");
                    Object explainRequester = rs.getObject("EXPLAIN_REQUESTER");
                    Object explainTime = rs.getObject("EXPLAIN_TIME");
                    Object sourceName = rs.getObject("SOURCE_NAME");
                    Object sourceSchema = rs.getObject("SOURCE_SCHEMA");
                    Object explainLevel = rs.getObject("EXPLAIN_LEVEL");
                    Object stmtNo = rs.getObject("STMTNO");
                    Object sectNo = rs.getObject("SECTNO");

                    Object sourceType = rs.getObject("SOURCE_TYPE");
                    Object targetType = rs.getObject("TARGET_TYPE");
                    Object objectSchema = rs.getObject("OBJECT_SCHEMA");
                    Object objectName = rs.getObject("OBJECT_NAME");
                    Object streamCount = rs.getObject("STREAM_COUNT");
                    Object columnCount = rs.getObject("COLUMN_COUNT");
                    Object predicateId = rs.getObject("PREDICATE_ID");
                    Object columnNames = rs.getObject("COLUMN_NAMES");
                    Object pmid = rs.getObject("PMID");
                    Object singleNode = rs.getObject("SINGLE_NODE");
                    Object partitionCols = rs.getObject("PARTITION_COLUMNS");
                    Object operatorId = rs.getObject("OPERATOR_ID");
                    Object operatorTypeValue = rs.getObject("OPERATOR_TYPE");

                    Object totalCost = rs.getObject("TOTAL_COST");
                    Object ioCost = rs.getObject("IO_COST");
                    Object cpuCost = rs.getObject("CPU_COST");
                    Object firstRowCost = rs.getObject("FIRST_ROW_COST");
                    Object reTotalCost = rs.getObject("RE_TOTAL_COST");
                    Object reIoCost = rs.getObject("RE_IO_COST");
                    Object reCpuCost = rs.getObject("RE_CPU_COST");
                    Object commCost = rs.getObject("COMM_COST");
                    Object firstCommCost = rs.getObject("FIRST_COMM_COST");
                    Object buffers = rs.getObject("BUFFERS");
                    Object remoteTotalCost = rs.getObject("REMOTE_TOTAL_COST");
                    Object remoteCommCost = rs.getObject("REMOTE_COMM_COST");
                    Integer nodeId = rs.getInt("SOURCE_ID");
                    if (rs.wasNull()) nodeId = null;
                    Integer parentId = rs.getInt("TARGET_ID");
                    if (rs.wasNull()) parentId = null;
                    // An operator with no outgoing stream has a NULL SOURCE_ID. Example: that row
                    // becomes nodeId 1 with parentId null.
                    if (nodeId == null) nodeId = 1;

                    // Group plan rows by query tag and query number
                    // Lookup existing planTree by key
                    PlanTree planTree = (PlanTree) planTreeT.get(temp);
                    if (planTree == null) {
                        String sqlStatement = null;
                        int statementNumber;
                        try {
                            // The statement number is QUERYNO's text, so QUERYNO 3 looks up
                            // statementText.get(3). If parsing fails, 0 is used, as in the Oracle
                            // branch.
                            statementNumber = Integer.valueOf(queryNo.toString());
                        } catch (Exception ex) {
                            statementNumber = 0;
                        }
                        sqlStatement = statementText.get(statementNumber);
                        planTree = new PlanTree(temp, sqlStatement, true, true, true);
                        planTreeT.put(temp, planTree);
                    }
                    Db2ExplainNode planNode = new Db2ExplainNode(nodeId, parentId);
                    // toDisplayString turns NULL into "(null)", so every header gets a String. A
                    // NULL TOTAL_COST becomes "(null)", Double.valueOf throws, and the subtree
                    // cost stays unset.
                    planNode.setOperation(toDisplayString(operatorType));
                    try {
                        planNode.setSubtreeCost(Double.valueOf(toDisplayString(totalCost)));
                    } catch (Exception ex) {
                    }
                    planNode.putValue(Db2ExplainNode.explainRequesterHeader, toDisplayString(explainRequester));
                    planNode.putValue(Db2ExplainNode.explainTimeHeader, toDisplayString(explainTime));
                    planNode.putValue(Db2ExplainNode.sourceNameHeader, toDisplayString(sourceName));
                    planNode.putValue(Db2ExplainNode.sourceSchemaHeader, toDisplayString(sourceSchema));
                    planNode.putValue(Db2ExplainNode.explainLevelHeader, toDisplayString(explainLevel));
                    planNode.putValue(Db2ExplainNode.sectionNumberHeader, toDisplayString(sectNo));
                    planNode.putValue(Db2ExplainNode.sourceTypeHeader, toDisplayString(sourceType));
                    planNode.putValue(Db2ExplainNode.targetTypeHeader, toDisplayString(targetType));
                    planNode.putValue(Db2ExplainNode.objSchemaHeader, toDisplayString(objectSchema));
                    planNode.putValue(Db2ExplainNode.objNameHeader, toDisplayString(objectName));
                    planNode.putValue(Db2ExplainNode.streamCountHeader, toDisplayString(streamCount));
                    planNode.putValue(Db2ExplainNode.columnCountHeader, toDisplayString(columnCount));
                    planNode.putValue(Db2ExplainNode.columnNamesHeader, toDisplayString(columnNames));
                    planNode.putValue(Db2ExplainNode.pmidHeader, toDisplayString(pmid));
                    planNode.putValue(Db2ExplainNode.singleNodeHeader, toDisplayString(singleNode));
                    planNode.putValue(Db2ExplainNode.partitionColumnsHeader, toDisplayString(partitionCols));
                    planNode.putValue(Db2ExplainNode.operatorTypeHeader, toDisplayString(operatorTypeValue));
                    planNode.putValue(Db2ExplainNode.SUBTREE_COST_LABEL, toDisplayString(totalCost));
                    planNode.putValue(Db2ExplainNode.ioCostHeader, toDisplayString(ioCost));
                    planNode.putValue(Db2ExplainNode.cpuCostHeader, toDisplayString(cpuCost));
                    planNode.putValue(Db2ExplainNode.firstRowCostHeader, toDisplayString(firstRowCost));
                    planNode.putValue(Db2ExplainNode.reTotalCostHeader, toDisplayString(reTotalCost));
                    planNode.putValue(Db2ExplainNode.reIoCostHeader, toDisplayString(reIoCost));
                    planNode.putValue(Db2ExplainNode.reCpuCostHeader, toDisplayString(reCpuCost));
                    planNode.putValue(Db2ExplainNode.communCostHeader, toDisplayString(commCost));
                    planNode.putValue(Db2ExplainNode.firstCommunCostHeader, toDisplayString(firstCommCost));
                    planNode.putValue(Db2ExplainNode.buffersHeader, toDisplayString(buffers));
                    planNode.putValue(Db2ExplainNode.remoteTotalCostHeader, toDisplayString(remoteTotalCost));
                    planNode.putValue(Db2ExplainNode.remoteCommunCostHeader, toDisplayString(remoteCommCost));
                    planTree.addNode(planNode);
                }
            } catch (SQLException ex) {
                // A failure is recorded, and the map filled so far is still returned inside the
                // list.
                args.columnNames.add(new Exception(errDisableExecutionPlan + ex.getMessage()));
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                    st.close();
                } catch (SQLException ex) {
                }
            }
        } else if (profile.isMySql()) {
        }
        
        return planTreeArr;
    }
    
    /*
     * Clean up plan tables and reset execution plan settings.
     * For SQL Server: Executes SET SHOWPLAN_ALL OFF or SET STATISTICS PROFILE OFF
     * For Oracle/DB2: Drops plan tables or deletes plan data
     * 
     * @param args Command arguments
     * @param profile Connection profile
     * @param con Database connection
     * @param dropExplainTables Whether to drop explain tables
     * @param statementId Statement ID for deleting plan rows
     * @param firstStatementDebugId First statement debug ID
     * @param lastStatementDebugId Last statement debug ID
     * @param tableSchema Schema for plan table (Oracle)
     * @param tableName Name of plan table (Oracle)
     * @param showPlanAll True for SHOWPLAN_ALL, false for STATISTICS PROFILE (SQL Server and Sybase)
     */
    public static void cleanupPlanTables(
            ExecutionResult3 args, 
            ConnectionProfile profile, 
            Connection con, 
            boolean dropExplainTables, 
            String statementId, 
            int firstStatementDebugId, 
            int lastStatementDebugId, 
            String tableSchema, 
            String tableName, 
            boolean showPlanAll) {
        
        // The chain is tested in the order Oracle, SQL Server, Sybase, DB2 LUW. Any other profile
        // gets nothing, and a failure is recorded rather than thrown.
        Statement st = null;
        
        if (profile.isOracle()) {
            // With dropExplainTables the whole table goes. Otherwise only this run's rows are
            // deleted and the table stays for reuse.
            if (dropExplainTables) {
                // The PL/SQL block drops the table only when the dictionary count is 1, so calling
                // this after the table is gone raises no error.
                String sql = buildDropTableSql(tableSchema, tableName);
                try {
                    st = con.createStatement();
                    st.execute(sql);
                } catch (SQLException ex) {
                    args.columnNames.add(new Exception(errDropExplainPlanTables + ex.getMessage()));
                } finally {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                    }
                }
            } else {
                // Example: schema "app", table "plan_t" and id "run1" give delete from app.plan_t
                // WHERE STATEMENT_ID LIKE 'run1-%'. This uses the same filter as fetchPlanTrees,
                // so rows from other runs stay.
                String suffix = " WHERE STATEMENT_ID LIKE '" + statementId + "-%" + "'";
                // Build the query
                String sql = buildDeleteSql(tableSchema, tableName);
                sql += suffix;
                try {
                    st = con.createStatement();
                    st.execute(sql);
                } catch (SQLException ex) {
                    args.columnNames.add(new Exception(errDeleteExplainPlanData + ex.getMessage()));
                } finally {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                    }
                }
            }
            
        } else if (profile.isSqlServer()) {
            try {
                st = con.createStatement();
                // The caller must pass the same showPlanAll value it gave applyPlanMode. Otherwise
                // the other setting is turned off and the one that was turned on stays on.
                if (showPlanAll) {
                    // SET SHOWPLAN_ALL OFF
                    boolean done = false;
                    int rowCount;
                    // The same drain loop as in applyPlanMode consumes every result of the OFF
                    // command before the warnings are cleared.
                    boolean results = st.execute(showplanAllOff);
                    while (!done) {
                        if (!results) {
                            // no ResultSet available
                            rowCount = st.getUpdateCount();
                            if (rowCount == -1) {
                                done = true;
                            }
                        }
                        results = st.getMoreResults();
                    }
                    // read the pending warnings
                    st.getWarnings();
                    // removes cached warnings
                    try {
                        st.clearWarnings();
                        con.clearWarnings();
                    } catch (Exception readex) {
                    }
                } else {
                    // SET STATISTICS PROFILE OFF
                    st.execute(statisticsProfileOff);
                }
            } catch (SQLException ex) {
                args.columnNames.add(new Exception(errDisableExecutionPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5) && 
                initPopupSchemaMenus.showToolOptions) {
            try {
                st = con.createStatement();
                // The OFF commands undo the ON batch in reverse order: noexec first, then
                // showplan.
                if (showPlanAll) {
                    // set noexec off, showplan off
                    boolean moreResults = false;
                    boolean done = false;
                    int rowCount;
                    boolean results = st.execute(showplanNoexecOff);
                    while (!done) {
                        if (!results) {
                            // no ResultSet available
                            rowCount = st.getUpdateCount();
                            if (rowCount == -1) {
                                done = true;
                            }
                        }
                        results = st.getMoreResults();
                    }
                    // read the pending warnings
                    st.getWarnings();
                    // removes cached warnings
                    try {
                        st.clearWarnings();
                        con.clearWarnings();
                    } catch (Exception readex) {
                    }
                } else {
                    // set showplan off, statistics io off
                    st.execute(showplanStatisticsIoOff);
                }
            } catch (SQLException ex) {
                args.columnNames.add(new Exception(errDisableExecutionPlan + ex.getMessage()));
            } finally {
                try {
                    st.close();
                } catch (SQLException ex) {
                }
            }
            
        } else if (profile.isDb2Luw()) {
            // DB2 rows are never deleted here. Without dropExplainTables nothing is sent, and
            // earlier plan rows stay in the explain tables.
            if (dropExplainTables) {
                // Advise tables are dropped before the explain tables; the first failure stops the drop
                try {
                    // The advise tables go first, then the explain tables from stream back to
                    // instance. Everything shares one try block. Example: if the ADVISE_WORKLOAD
                    // drop fails, none of the explain tables are dropped and a single error is
                    // recorded.
                    st = con.createStatement();

                    // Db2 LUW version 9
                    if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
                        // The ADVISE_INSTANCE table is dropped only on the same 9.0-or-later test
                        // under which applyPlanMode creates it.
                        st.execute(ExplainSql.dropAdviseInstanceSql(profile.getLoginName()));
                    }
                    st.execute(ExplainSql.dropAdviseWorkloadSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropAdviseIndexSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainStreamSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainArgumentSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainPredicateSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainObjectSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainOperatorSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainStatementSql(profile.getLoginName()));
                    st.execute(ExplainSql.dropExplainInstanceSql(profile.getLoginName()));
                } catch (SQLException ex) {
                    args.columnNames.add(new Exception(errDropExplainPlanTables + ex.getMessage()));
                } finally {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    }
    
    /*
     * Build SQL to create an Oracle plan table.
     * 
     * @param schema Table schema
     * @param tableName Table name
     * @return PL/SQL block that creates the table if it does not exist
     */
    public static String buildPlanTableSql(String schema, String tableName) {
        // The CREATE text is built first and then embedded in single quotes inside EXECUTE
        // IMMEDIATE. The column definitions contain no quote characters, so they need no escaping.
        String qSQL = "";
        // Build the query string
        String tableSchemaNamePrefix = "";
        // Without a schema, the table is created unqualified. With one, the schema is put in front
        // with a dot.
        if (schema == null || schema.length() < 1) {
            qSQL += "create table " + tableName + " (";
        } else {
            qSQL += "create table " + schema + "." + tableName + " (";
        }
        // This basic layout has no cpu_cost, io_cost or temp_space columns.
        qSQL += "statement_id    varchar2(30),";
        qSQL += "timestamp       date,";
        qSQL += "remarks         varchar2(80),";
        qSQL += "operation       varchar2(30),";
        qSQL += "options         varchar2(30),";
        qSQL += "object_node     varchar2(128),";
        qSQL += "object_owner    varchar2(30),";
        qSQL += "object_name     varchar2(30),";
        qSQL += "object_instance numeric,";
        qSQL += "object_type     varchar2(30),";
        qSQL += "optimizer       varchar2(255),";
        qSQL += "search_columns  number,";
        qSQL += "id              numeric,";
        qSQL += "parent_id       numeric,";
        qSQL += "position        numeric,";
        qSQL += "cost            numeric,";
        qSQL += "cardinality     numeric,";
        qSQL += "bytes           numeric,";
        qSQL += "other_tag       varchar2(255),";
        qSQL += "partition_start varchar2(255),";
        qSQL += "partition_stop  varchar2(255),";
        qSQL += "partition_id    numeric,";
        qSQL += "other           long,";
        qSQL += "distribution    varchar2(30))";
        String basicSQL = "";
        basicSQL = "DECLARE objExists NUMBER; " + "BEGIN ";
        // Dictionary names are compared in upper case. Example: schema "app" and table "plan_t"
        // give a check on all_tables for table_name 'PLAN_T' and owner 'APP'. Without a schema,
        // only the connecting user's user_tables is checked.
        if (schema == null || schema.length() < 1) {
            basicSQL += "SELECT count(0) INTO objExists FROM user_tables WHERE table_name = '" + tableName.toUpperCase() + "'; ";
        } else {
            basicSQL += "SELECT count(0) INTO objExists FROM all_tables WHERE table_name = '" + tableName.toUpperCase() + "' ";
            basicSQL += "AND owner = '" + schema.toUpperCase() + "'; ";
        }
        // CREATE runs only when the count is 0. An existing table is left untouched, so repeated
        // calls do no harm.
        basicSQL += "IF objExists = 0 THEN EXECUTE IMMEDIATE '" + qSQL + "'; END IF; ";
        basicSQL += "END; ";
        return basicSQL;
    }
    
    /*
     * Build SQL to create an Oracle plan table with cost metrics.
     * 
     * @param schema Table schema
     * @param tableName Table name
     * @return PL/SQL block that creates the table if it does not exist
     */
    public static String buildPlanTableWithCostSql(String schema, String tableName) {
        // This layout differs from the basic one only in two ways: options is widened to 255, and
        // it adds cpu_cost, io_cost, temp_space, access_predicates and filter_predicates.
        String qSQL = "";
        // Build the query string
        String tableSchemaNamePrefix = "";
        if (schema == null || schema.length() < 1) {
            qSQL += "create table " + tableName + " (";
        } else {
            qSQL += "create table " + schema + "." + tableName + " (";
        }
        qSQL += "statement_id    varchar2(30),";
        qSQL += "timestamp       date,";
        qSQL += "remarks         varchar2(80),";
        qSQL += "operation       varchar2(30),";
        qSQL += "options         varchar2(255),";
        qSQL += "object_node     varchar2(128),";
        qSQL += "object_owner    varchar2(30),";
        qSQL += "object_name     varchar2(30),";
        qSQL += "object_instance numeric,";
        qSQL += "object_type     varchar2(30),";
        qSQL += "optimizer       varchar2(255),";
        qSQL += "search_columns  number,";
        qSQL += "id              numeric,";
        qSQL += "parent_id       numeric,";
        qSQL += "position        numeric,";
        qSQL += "cost            numeric,";
        qSQL += "cardinality     numeric,";
        qSQL += "bytes           numeric,";
        qSQL += "other_tag       varchar2(255),";
        qSQL += "partition_start varchar2(255),";
        qSQL += "partition_stop  varchar2(255),";
        qSQL += "partition_id    numeric,";
        qSQL += "other           long,";
        qSQL += "distribution    varchar2(30),";
        qSQL += "cpu_cost        numeric,";
        qSQL += "io_cost         numeric,";
        qSQL += "temp_space      numeric,";
        qSQL += "access_predicates varchar2(4000),";
        qSQL += "filter_predicates varchar2(4000))";
        String basicSQL = "";
        basicSQL = "DECLARE objExists NUMBER; " + "BEGIN ";
        if (schema == null || schema.length() < 1) {
            basicSQL += "SELECT count(0) INTO objExists FROM user_tables WHERE table_name = '" + tableName.toUpperCase() + "'; ";
        } else {
            basicSQL += "SELECT count(0) INTO objExists FROM all_tables WHERE table_name = '" + tableName.toUpperCase() + "' ";
            basicSQL += "AND owner = '" + schema.toUpperCase() + "'; ";
        }
        basicSQL += "IF objExists = 0 THEN EXECUTE IMMEDIATE '" + qSQL + "'; END IF; ";
        basicSQL += "END; ";
        return basicSQL;
    }
    
    /*
     * Build SQL to create an Oracle plan table with the extended column set.
     * 
     * @param schema Table schema
     * @param tableName Table name
     * @return PL/SQL block that creates the table if it does not exist
     */
    public static String buildPlanTableV2Sql(String schema, String tableName) {
        // On top of the cost layout, this adds plan_id, object_alias, depth, projection, time,
        // qblock_name and other_xml, and widens remarks to 4000. fetchPlanTrees reads none of
        // these added columns.
        String qSQL = "";
        // Build the query string
        String tableSchemaNamePrefix = "";
        if (schema == null || schema.length() < 1) {
            qSQL += "create table " + tableName + " (";
        } else {
            qSQL += "create table " + schema + "." + tableName + " (";
        }
        qSQL += "statement_id       varchar2(30),";
        qSQL += "plan_id            number,";
        qSQL += "timestamp          date,";
        qSQL += "remarks            varchar2(4000),";
        qSQL += "operation          varchar2(30),";
        qSQL += "options            varchar2(255),";
        qSQL += "object_node        varchar2(128),";
        qSQL += "object_owner       varchar2(30),";
        qSQL += "object_name        varchar2(30),";
        qSQL += "object_alias       varchar2(65),";
        qSQL += "object_instance    numeric,";
        qSQL += "object_type        varchar2(30),";
        qSQL += "optimizer          varchar2(255),";
        qSQL += "search_columns     number,";
        qSQL += "id                 numeric,";
        qSQL += "parent_id          numeric,";
        qSQL += "depth              numeric,";
        qSQL += "position           numeric,";
        qSQL += "cost               numeric,";
        qSQL += "cardinality        numeric,";
        qSQL += "bytes              numeric,";
        qSQL += "other_tag          varchar2(255),";
        qSQL += "partition_start    varchar2(255),";
        qSQL += "partition_stop     varchar2(255),";
        qSQL += "partition_id       numeric,";
        qSQL += "other              long,";
        qSQL += "distribution       varchar2(30),";
        qSQL += "cpu_cost           numeric,";
        qSQL += "io_cost            numeric,";
        qSQL += "temp_space         numeric,";
        qSQL += "access_predicates  varchar2(4000),";
        qSQL += "filter_predicates  varchar2(4000),";
        qSQL += "projection         varchar2(4000),";
        qSQL += "time               numeric,";
        qSQL += "qblock_name        varchar2(30),";
        qSQL += "other_xml          clob)";
        String basicSQL = "";
        basicSQL = "DECLARE objExists NUMBER; " + "BEGIN ";
        if (schema == null || schema.length() < 1) {
            basicSQL += "SELECT count(0) INTO objExists FROM user_tables WHERE table_name = '" + tableName.toUpperCase() + "'; ";
        } else {
            basicSQL += "SELECT count(0) INTO objExists FROM all_tables WHERE table_name = '" + tableName.toUpperCase() + "' ";
            basicSQL += "AND owner = '" + schema.toUpperCase() + "'; ";
        }
        // Calling toString on a String returns the same text, so the block is built exactly as in
        // the two builders above.
        basicSQL += "IF objExists = 0 THEN EXECUTE IMMEDIATE '" + qSQL.toString() + "'; END IF; ";
        basicSQL += "END; ";
        return basicSQL;
    }
    
    /*
     * Build SQL to drop an Oracle plan table.
     * 
     * @param schema Table schema
     * @param tableName Table name
     * @return PL/SQL block that drops the table if it exists
     */
    public static String buildDropTableSql(String schema, String tableName) {
        // The drop statement goes through the same quoted EXECUTE IMMEDIATE wrapper and dictionary
        // lookup as the create builders.
        String qSQL = "";
        // Build the query string
        String tableSchemaNamePrefix = "";
        if (schema == null || schema.length() < 1) {
            qSQL += "drop table " + tableName;
        } else {
            qSQL += "drop table " + schema + "." + tableName;
        }
        String basicSQL = "";
        basicSQL = "DECLARE objExists NUMBER; " + "BEGIN ";
        if (schema == null || schema.length() < 1) {
            basicSQL += "SELECT count(0) INTO objExists FROM user_tables WHERE table_name = '" + tableName.toUpperCase() + "'; ";
        } else {
            basicSQL += "SELECT count(0) INTO objExists FROM all_tables WHERE table_name = '" + tableName.toUpperCase() + "' ";
            basicSQL += "AND owner = '" + schema.toUpperCase() + "'; ";
        }
        // With user_tables, or with all_tables filtered by owner, the count is either 0 or 1. A
        // count of 1 means the table exists, and only then is the drop run.
        basicSQL += "IF objExists = 1 THEN EXECUTE IMMEDIATE '" + qSQL + "'; END IF; ";
        basicSQL += "END; ";
        return basicSQL;
    }
    
    /*
     * Build SQL to delete all rows from an Oracle plan table.
     * 
     * @param schema Table schema
     * @param tableName Table name
     * @return SQL DELETE statement
     */
    public static String buildDeleteSql(String schema, String tableName) {
        // The statement has no WHERE clause. cleanupPlanTables appends its STATEMENT_ID filter;
        // used on its own, this empties the table.
        String qSQL = "";
        if (schema == null || schema.length() < 1) {
            qSQL += "delete from " + tableName;
        } else {
            qSQL += "delete from " + schema + "." + tableName;
        }
        return qSQL;
    }
    
    /*
     * Convert object to string with null handling.
     * 
     * @param obj Object to convert
     * @return String representation or "(null)" if null
     */
    private static String toDisplayString(Object obj) {
        // Example: null gives "(null)" and Integer 42 gives "42". Every DB2 node header therefore
        // gets a non-null String.
        if (obj == null) {
            return "(null)";
        } else {
            return obj.toString();
        }
    }
    
    /*
     * Initialize the execution plan command strings.
     */
    public static void init() {
        // init only assigns constant texts, so calling it again leaves the same values. The static
        // block calls it once at class load.
        showplanAllOn = "SET SHOWPLAN_ALL ON";
        showplanAllOff = "SET SHOWPLAN_ALL OFF";
        showplanNoexecOn = "set showplan on set noexec on";
        showplanNoexecOff = "set noexec off set showplan off";
        showplanXmlOn = "set plan for show_opt_xml, show_execio_xml to message on set showplan on ";
        showplanInXml = "select showplan_in_xml(0)";
        showplanXmlOff = "set showplan off set plan for show_opt_xml, show_execio_xml off ";
        statisticsProfileOn = "SET STATISTICS PROFILE ON";
        statisticsProfileOff = "SET STATISTICS PROFILE OFF";
        showplanStatisticsIoOn = "set showplan on set statistics io on";
        showplanStatisticsIoOff = "set showplan off set statistics io off";
        deleteFromSql = "DELETE FROM";
    }
}
