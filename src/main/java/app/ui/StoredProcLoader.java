/*
 * Connection handler that prepares a SQL Server connection for a debug session and forwards
 * procedure details to its ClientHandler. setConnection stores the connection, sets a lock timeout
 * and runs a parameter query; fetchProcInfo stores the metadata from owner.initiateDebugSession,
 * which handle later passes to owner.setBreakpoint, so fetchProcInfo must run before handle.
 * isOwnedBy starts the call task on a daemon thread, and release cancels and closes the statement
 * and connection.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Statement;

import lombok.SneakyThrows;

class StoredProcLoader implements ConnectionHandler {

	private static ServiceLogger log =
		ServiceLogger.getCallerLogger();

	private final ClientHandler owner;
	String storedProcName = "dbo.[ROBIN_FOR_TRANS]";
	private Connection conn = null;
	private boolean launched = true;
	CallableStatement callStatement = null;
	private TableMetadata procInfo = null;

	StoredProcLoader (
		ClientHandler handler
	) {
		owner = handler;

	}

	TableMetadata fetchProcInfo() {
		procInfo = owner.initiateDebugSession(this);

		return procInfo;
	}

	@Override
	public boolean isOwnedBy(Thread caller) {
		// The worker gets the connection in place at launch; the method returns at once without
		// waiting for the thread, and daemon status keeps it from holding the JVM open.
		final Connection t = conn;

		Thread worker =
			new Thread(
					new StoredProcLoaderCallTask(this, t, caller),
					"launchStoredProc");

		worker.setDaemon(true);
		worker.start();

		return launched;
	}

	@Override
	@SneakyThrows
	public void setConnection(Connection c){

		// @SneakyThrows lets SQLException from these statements escape without a throws clause.
		conn = c;

		Statement st;

		st = conn.createStatement();
		// Lock timeout is in milliseconds, so lock waits longer than 30 seconds fail.
		boolean statementWasExecuted = (st.execute("set lock_timeout 30000"));

		log.debug(statementWasExecuted);
		st.close();

		st = conn.createStatement();
		// Lists a return-value row plus one row per procedure parameter, ordered by ID; Direction
		// is 1 for input, 3 for output and 6 otherwise, and Size for nchar, ntext, nvarchar and
		// sysname is halved from bytes to characters, e.g. nvarchar(50) has max_length 100 and
		// reports 50, while -1 is left as is.
		statementWasExecuted = (st.execute(
				"SELECT [Name] = N'@RETURN_VALUE',"+
				"[ID] = 0,"+
				"[Direction] = 6,"+
				"[UserType] = NULL,"+
				"[SystemType] = N'int',"+
				"[Size] = 4,"+
				"[Precision] = 10,"+
				"[Scale] = 0 "+
				"WHERE OBJECTPROPERTY(OBJECT_ID("+
				"N'[dbo].[StoredProcedure1]'), "+
				"'IsProcedure') = 1 "+
				"UNION "+
				"SELECT [Name] = CASE WHEN p.name <> '' THEN p.name"+
				" ELSE '@RETURN_VALUE' END,"+
				" [ID] = p.parameter_id,"+
				" [Direction] = CASE WHEN p.is_output = 0"+
				" THEN 1 WHEN p.parameter_id > 0 AND p.is_output = 1"+
				" THEN 3 ELSE 6 END,"+
				"[UserType] = CASE WHEN ut.is_assembly_type = 1 THEN "+
				"SCHEMA_NAME(ut.schema_id) + '.' + ut.name "+
				"ELSE NULL END,"+
				"[SystemType] = CASE WHEN ut.is_assembly_type = 0 "+
				"THEN st.name ELSE 'UDT' END,"+
				"[Size] = CONVERT(int, CASE WHEN st.name "+
				"IN (N'nchar', N'ntext', N'nvarchar', N'sysname') AND p.max_length >= 0 THEN "+
				"p.max_length/2 ELSE p.max_length END),"+
				"[Precision] = p.precision,"+
				"[Scale] = p.scale "+
				"FROM sys.all_parameters p INNER JOIN sys.types ut ON p.user_type_id = ut.user_type_id LEFT OUTER JOIN "+
				"sys.types st ON ut.system_type_id = st.user_type_id AND ut.system_type_id = st.system_type_id WHERE object_id = "+
				"OBJECT_ID(N'[dbo].[StoredProcedure1]') ORDER BY 2"));

		log.debug(statementWasExecuted);

		st.close();

	}

	@Override
	public void release () {

		try {

			if (callStatement != null) {
				// Cancel stops a running call before close; the finally block closes the
				// connection even if this step fails, and errors are only printed.
				callStatement.cancel();
				callStatement.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handle(ProcedureSignature v) {

		log.debug(".newProcedureInfo()");

		try {
			// procInfo is set by fetchProcInfo, and v.params needs at least two entries; a
			// SqlFailure is printed, not rethrown.
			owner.setBreakpoint(procInfo, v.flags,v.dbName, v.params[1]);
		} catch (SqlFailure e) {
			e.printStackTrace();
		}


	}

}
