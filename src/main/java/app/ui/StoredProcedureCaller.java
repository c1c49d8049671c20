/*
 * Handles one connection for a stored-procedure call. setConnection stores the connection, sets a
 * lock timeout and runs a parameter metadata query. isOwnedBy starts a daemon thread that works on
 * that connection. handle forwards breakpoint details to the client handler together with the
 * handle from createCallHandle. release cancels the statement field and closes the connection.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Statement;

import lombok.SneakyThrows;

class StoredProcedureCaller implements ConnectionHandler {
    static ServiceLogger LOG = ServiceLogger.getCallerLogger();

    String procedureName = "dbo.[PROC_HELLO_WORLD]";
    private Connection conn;
    private boolean completed;
    CallableStatement statement;
    private TableMetadata callHandle;
    private final ClientHandler factory;

    StoredProcedureCaller(ClientHandler clientHandler) {
        conn = null;
        // Only this constructor assigns completed, so isOwnedBy always returns true.
        completed = true;
        statement = null;
        callHandle = null;
        factory = clientHandler;
    }

    TableMetadata createCallHandle() {
        // Keeps the returned handle so later handle calls pass it to setBreakpoint. Before the
        // first call, callHandle is null.
        return callHandle = factory.initiateDebugSession(this);
    }

    public boolean isOwnedBy(Thread thread) {
        Connection connection = conn;
        // Passes the current connection and the caller's thread to a StatementRunner on a separate
        // daemon thread, so this method returns without waiting and that thread does not keep the
        // JVM running.
        Runnable r = new StatementRunner(this, connection, thread);
        Thread t = new Thread(r, "launchStoredProc");
        t.setDaemon(true);
        t.start();
        return completed;
    }

    /**
     * Lombok's SneakyThrows lets the SQLException from createStatement or execute propagate
     * without a throws clause.
     */
    @SneakyThrows
    public void setConnection(Connection connection) {
        conn = connection;
        Statement statement = connection.createStatement();
        // Sets a 30000 ms lock timeout first, so later statements on this connection wait at most
        // 30 seconds for locks.
        boolean hasResultSet = statement.execute("set lock_timeout 30000");
        LOG.debug(Boolean.valueOf(hasResultSet));
        statement.close();
        // The local variable shadows the statement field, so release never sees these statements.
        // Each one is closed here right after execute.
        statement = conn.createStatement();
        // Lists the return value and the parameters with direction, type, size, precision and
        // scale, halving max_length for Unicode character types. Only whether a result set came
        // back is logged, and the rows are not read.
        hasResultSet = statement
                .execute("SELECT [Name] = N'@RETURN_VALUE',[ID] = 0,[Direction] = 6,[UserType] = NULL,[SystemType] = N'int',[Size] = 4,[Precision] = 10,[Scale] = 0 WHERE OBJECTPROPERTY(OBJECT_ID(N'[dbo].[StoredProcedure1]'), 'IsProcedure') = 1 UNION SELECT [Name] = CASE WHEN p.name <> '' THEN p.name ELSE '@RETURN_VALUE' END, [ID] = p.parameter_id, [Direction] = CASE WHEN p.is_output = 0 THEN 1 WHEN p.parameter_id > 0 AND p.is_output = 1 THEN 3 ELSE 6 END,[UserType] = CASE WHEN ut.is_assembly_type = 1 THEN SCHEMA_NAME(ut.schema_id) + '.' + ut.name ELSE NULL END,[SystemType] = CASE WHEN ut.is_assembly_type = 0 THEN st.name ELSE 'UDT' END,[Size] = CONVERT(int, CASE WHEN st.name IN (N'nchar', N'ntext', N'nvarchar', N'sysname') AND p.max_length >= 0 THEN p.max_length/2 ELSE p.max_length END),[Precision] = p.precision,[Scale] = p.scale FROM sys.all_parameters p INNER JOIN sys.types ut ON p.user_type_id = ut.user_type_id LEFT OUTER JOIN sys.types st ON ut.system_type_id = st.user_type_id AND ut.system_type_id = st.system_type_id WHERE object_id = OBJECT_ID(N'[dbo].[SampleOwnerProc]') ORDER BY 2");
        LOG.debug(Boolean.valueOf(hasResultSet));
        statement.close();
    }

    public void release() {
        // The statement is cancelled and closed first. The finally block still closes the
        // connection if that fails, and each error is printed rather than thrown.
        try {
            if (statement != null) {
                statement.cancel();
                statement.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {
                    conn.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void handle(ProcedureSignature handle) {
        try {
            // Uses only the first entry of params, so an empty array throws
            // ArrayIndexOutOfBoundsException, which this catch does not handle.
            factory.setBreakpoint(callHandle, handle.flags, handle.dbName, handle.params[0]);
        } catch (SqlFailure sqlFailure) {
            sqlFailure.printStackTrace();
        }
    }
}
