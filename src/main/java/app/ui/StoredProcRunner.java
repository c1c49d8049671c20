/*
 * Runs a stored-procedure call for a debug session on a background thread and owns its JDBC
 * connection and statement. setConnection stores the connection, sets a lock timeout and runs a
 * parameter metadata query. isOwnedBy starts the call on a daemon thread. initResult fetches the
 * session result that handle later passes with breakpoint data. release cancels the statement and
 * then closes the connection.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Statement;

class StoredProcRunner implements ConnectionHandler {
	final ToolContext owner;
	String procedureName;

	private Connection conn;
	private boolean ready;
	CallableStatement statement;
	private TableMetadata result;

	private final ClientHandler factory;

	StoredProcRunner(ToolContext owner, ClientHandler factory) {
		this.owner = owner;
		this.procedureName = "dbo.[DemoProc](?,?,?,?,?,?)";
		this.conn = null;
		this.ready = true;
		this.statement = null;
		this.result = null;

		this.factory = factory;
	}

	/**
	 * Stores the factory's session result for handle, which passes null until this has run.
	 */
	TableMetadata initResult() {
		result = factory.initiateDebugSession(this);
		return result;
	}

	public boolean isOwnedBy(Thread owner) {
		// Copies the field to a local so the task gets the connection current at this moment; the
		// thread is a daemon, so it does not keep the JVM alive, and the flag returns without
		// waiting for it.
		Connection conn = this.conn;
		
		Thread retriever = new Thread(new ProcedureCallTask(this, conn, owner), "launchStoredProc");
		retriever.setDaemon(true);
		retriever.start();

		return ready;
	}

	public void setConnection(Connection conn) {
		this.conn = conn;

		try {
		    Statement token = conn.createStatement();
		    // The value is in milliseconds, so lock waits give up after 30 seconds.
		    boolean gotResultSet = token.execute("set lock_timeout 30000");
		    ToolContext.log.debug(Boolean.valueOf(gotResultSet));
		    token.close();

		    token = conn.createStatement();
			// Only the boolean from execute is logged; the parameter rows are never read.
			gotResultSet = token.execute("SELECT [Name] = N'@RETURN_VALUE',[ID] = 0,[Direction] = 6,[UserType] = NULL,[SystemType] = N'int',[Size] = 4,[Precision] = 10,[Scale] = 0 WHERE OBJECTPROPERTY(OBJECT_ID(N'[dbo].[StoredProcedure1]'), 'IsProcedure') = 1 UNION SELECT [Name] = CASE WHEN p.name <> '' THEN p.name ELSE '@RETURN_VALUE' END, [ID] = p.parameter_id, [Direction] = CASE WHEN p.is_output = 0 THEN 1 WHEN p.parameter_id > 0 AND p.is_output = 1 THEN 3 ELSE 6 END,[UserType] = CASE WHEN ut.is_assembly_type = 1 THEN SCHEMA_NAME(ut.schema_id) + '.' + ut.name ELSE NULL END,[SystemType] = CASE WHEN ut.is_assembly_type = 0 THEN st.name ELSE 'UDT' END,[Size] = CONVERT(int, CASE WHEN st.name IN (N'nchar', N'ntext', N'nvarchar', N'sysname') AND p.max_length >= 0 THEN p.max_length/2 ELSE p.max_length END),[Precision] = p.precision,[Scale] = p.scale FROM sys.all_parameters p INNER JOIN sys.types ut ON p.user_type_id = ut.user_type_id LEFT OUTER JOIN sys.types st ON ut.system_type_id = st.user_type_id AND ut.system_type_id = st.system_type_id WHERE object_id = OBJECT_ID(N'[dbo].[DemoProc]') ORDER BY 2");
			ToolContext.log.debug(Boolean.valueOf(gotResultSet));
			token.close();
		} catch (Throwable failure) {
			// Rethrows checked failures such as SQLException unchanged, though the method declares
			// none.
			throw sneakyThrow(failure);
		}
	}

	public void release() {
		try {
			if (statement != null) {
				statement.cancel();
				statement.close();
			}
		} catch(Exception exceedsSevenStatements) {
			exceedsSevenStatements.printStackTrace();
		} finally {
			// Runs in finally so the connection is closed even if cancelling or closing the
			// statement throws.
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch(Exception exceedsEightStatements) {
				exceedsEightStatements.printStackTrace();
			}
		}
	}

	public void handle(ProcedureSignature information) {
		try {
			// Needs at least one entry in params; a SqlFailure is printed, not passed to the
			// caller.
			factory.setBreakpoint(result, information.flags, information.dbName, information.params[0]);
		} catch (SqlFailure failure) {
			failure.printStackTrace();
		}
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable escapes; the RuntimeException
		// return type only lets callers write a throw statement.
		throw (T) thrown;
	}
}
