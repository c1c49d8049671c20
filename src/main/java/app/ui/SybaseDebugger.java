/*
 * Runs a procedure debug session for the editor. init2 opens a second connection from a duplicate
 * profile and starts a SybaseDebugRunMonitor thread, and requests reach it through
 * processStatement, beginTransaction, commit and rollback. Breakpoint, frame, variable and control
 * commands all go through SybaseDebugger2 on the second connection with the stored spid. The
 * monitor calls back into onNodeChanged, onLinkChanged and onNameChanged, which keep debugState
 * current and pass state, line and status changes to the workspace listener. end stops the monitor
 * and, except when called from destroy, builds a fresh one.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Debugs a Sybase ASE procedure over two connections. The procedure runs on `connection`; a
 * duplicate of its profile opens `serverConnection`, which attaches to the first one's spid and
 * sends the debugger commands. A SybaseDebugRunMonitor carries out the runs and steps.
 */
public class SybaseDebugger implements ScriptExecutor, EditorListener {
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	private WorkspaceListener uiListener;
	private ConnectionProfile connectionInfo;
	private Connection connection;

	private ConnectionProfile serverInfo;
	private Connection serverConnection;
	private int spid;

	private DebugTarget debugTarget;
	private SybaseDebugRunMonitor debugSession;
	/**
	 * Written from the monitor's callbacks and read from other threads; volatile makes each write
	 * visible to those readers.
	 */
	private volatile JobStatus debugState;
	/**
	 * Passed along with every request; setProgressListener(ResultListener) sets it at most once.
	 */
	private ResultListener sessionCallback;

	public SybaseDebugger() {
	}

	/**
	 * The second session is opened once and reused by the reconnect in end(). The monitor attaches
	 * to the procedure's connection when it is created.
	 */
	@Override
	public void init2(ConnectionProfile connectionInfo, Connection connection, DebugTarget dg, WorkspaceListener uiListener) throws DataStudioException {
		this.debugTarget = dg;
		this.uiListener = uiListener;

		try {
			this.connectionInfo = connectionInfo;
			this.connection = connection;
			this.uiListener.onRefresh(connectionInfo, connection, true);

			// Only the first init2 opens the second connection. Later calls from end(true) reuse
			// it, so the control connection survives a restart.
			if (serverConnection == null) {
				serverInfo = (ConnectionProfile) connectionInfo.duplicate();
				serverConnection = serverInfo.getConnection();
				this.uiListener.onRefresh(serverInfo, serverConnection, false);
			}
		} catch (Exception e) {
			// destroy runs end(false), which stops any monitor and closes the procedure's
			// connection before the error is thrown.
			destroy();
			throw new DataStudioException("Unable to initialize debugger: " + e);
		}

		// Must follow the connection setup, because the monitor's constructor attaches using both
		// connections.
		debugSession = new SybaseDebugRunMonitor(this);
		this.debugState = JobStatus.END;

		uiListener.onRowAction(debugState, dg.getDebugInfo(), 1, false);
		debugSession.start();
	}

	@Override
	public void destroy() {
		try {
			// end(false) stops the monitor without starting a new one, and only then is the second
			// connection closed.
			end(false);

			if (serverConnection != null) {
				AsyncConnectionCloser.cancelQueryAsync(serverConnection, 0L);
				serverConnection = null;
				serverInfo = null;
			}
		} catch (Exception e) {
			log.debug("Unable to destroy", e);
		}
	}

	@Override
	public void start() {
		// Passing -1 means no target line, so the run goes until a breakpoint or the end.
		processStatement(debugTarget.getDebugInfo(), -1);
	}

	/**
	 * Continues when paused and starts a new run when ended. In any other state the request is
	 * ignored.
	 */
	@Override
	public void processStatement(QualifiedObjectName sourceFile, int line) {
		if (debugState == JobStatus.PAUSE)
			debugSession.setRequest(DebugStepType.CONTINUE, sourceFile, line, sessionCallback);
		else if (debugState == JobStatus.END)
			debugSession.setRequest(DebugStepType.RUN, sourceFile, line, sessionCallback);
	}

	@Override
	public void end() throws DataStudioException {
		end(true);
	}

	/**
	 * Stops the monitor, which detaches on its way out, and closes the procedure's connection. With
	 * reconnect, init2 runs again on a new connection from the profile.
	 */
	private void end(boolean reconnect) {
		if (debugSession != null)
			debugSession.destroy();

		// The old spid is detached before a new monitor attaches. The monitor detaches on its way
		// out, except when this runs on its own thread: then it leaves its loop without it.
		try {
			// The monitor is itself a Thread, and a thread joining itself would never return,
			// hence this check.
			if (Thread.currentThread() == debugSession)
				detach();
			else if (debugSession != null)
				debugSession.join();
		} catch (Exception e) {
			log.debug("Unable to detach", e);
		}
		// The procedure's connection is always closed, even when joining failed.
		AsyncConnectionCloser.cancelQueryAsync(connection, 0L);

		if (reconnect) {
			try {
				// Takes a new connection from the same profile; init2 then builds a new monitor
				// and resets debugState to END.
				init2(connectionInfo, connectionInfo.getConnection(), debugTarget, uiListener);
			} catch (Exception e) {
				log.debug(e);
			}
		}
	}

	void attach() throws SQLException, DataStudioException {
		// The spid of the procedure's connection is stored here, and every later debugger command
		// uses it.
		spid = SybaseDebugger2.getServerSpid(connection);
		SybaseDebugger2.setDebugAttached(serverConnection, true, spid);
	}

	void detach() throws SQLException, DataStudioException {
		SybaseDebugger2.setDebugAttached(serverConnection, false, spid);
	}

	/**
	 * Runs the procedure on its own connection, reporting to the given listener.
	 */
	void setProgressListener(EditorListener listener) {
		uiListener.onExecute(connectionInfo, connection, debugTarget, listener);
	}

	void runWithListener(DebugAction action, EditorListener listener) {
		SybaseDebugger2.runProcedureDebug(action, serverConnection, spid, listener);
	}

	/**
	 * Reports the first frame of the stopped procedure as a pause. Nothing is reported while no
	 * frame is known.
	 */
	void runToEnd(EditorListener listener) throws DataStudioException {
		// Called from the monitor's waitForReady with its lock held. getFrames synchronizes on
		// that same monitor, so the call re-enters the lock.
		Stack<SourceLocation> frames = debugSession.getFrames();

		if (!frames.isEmpty())
			listener.onNodeChanged(listener, JobStatus.PAUSE, frames.get(0).getFile(), frames.get(0).getLineNumber());
	}

	void queryContext(ContextTypeItem context, EditorListener listener) throws SQLException, DataStudioException {
		SybaseDebugger2.runDebugControl(context, serverConnection, spid, listener);
	}

	void applyBreakpoint(Breakpoint breakpoint, EditorListener listener) throws SQLException, DataStudioException {
		SybaseDebugger2.runDebugControl(breakpoint, serverConnection, spid, listener);
	}

	void applyStatement(SetVariableStatement statement, EditorListener listener) throws SQLException, DataStudioException {
		SybaseDebugger2.runDebugControl(statement, serverConnection, spid, listener);
	}

	/**
	 * The selected routine's parameters by name.
	 */
	Map<String, ParamInfo> getParameters() {
		// Rebuilt on every call from the target's candidates; a later candidate with the same name
		// replaces an earlier one.
		Map<String, ParamInfo> parameters = new HashMap<String, ParamInfo>();
		for (ParamInfo parameter : debugTarget.getCandidates())
			parameters.put(parameter._name, parameter);
		return parameters;
	}

	/**
	 * The first callback set is kept, and later calls are ignored until clearState resets it.
	 */
	@Override
	public void setProgressListener(ResultListener sessionCallback) {
		if (this.sessionCallback != null)
			return;
		this.sessionCallback = sessionCallback;
	}

	@Override
	public void clearState() {
		this.sessionCallback = null;
	}

	@Override
	public List<Breakpoint2> getResults() throws DataStudioException {
		return debugSession.getBreakpoints();
	}

	@Override
	public String getName() {
		return "sybaseDebugger";
	}

	@Override
	public Connection getConnection() {
		return serverConnection;
	}

	@Override
	public ConnectionProfile getSession() {
		return serverInfo;
	}

	@Override
	public JobStatus getStatementInfo() {
		return debugState;
	}

	/**
	 * The stack and the variables can only be read while the procedure is paused.
	 */
	@Override
	public Stack<SourceLocation> getHistory() throws DataStudioException {
		if (debugState != JobStatus.PAUSE)
			return new Stack<SourceLocation>();
		return debugSession.getFrames();
	}

	@Override
	public List<PropertyNode> getVariables() throws DataStudioException {
		if (debugState != JobStatus.PAUSE)
			return new ArrayList<PropertyNode>();
		return debugSession.getVariables();
	}

	@Override
	public void setVariable(PropertyNode e, String str) throws DataStudioException {
		debugSession.setVariable(e, str);
	}

	/**
	 * Returns null when a breakpoint already stands at that line. A moved breakpoint is reported.
	 */
	@Override
	public Breakpoint2 fetch(QualifiedObjectName fqNode, int lineNo) throws DataStudioException {
		// Passing true creates the breakpoint enabled.
		return debugSession.setBreakpoint(fqNode, lineNo, true);
	}

	@Override
	public void insertRecord(Breakpoint2 bp) throws DataStudioException {
		// Removes the breakpoint matching this file and line. The monitor also calls this to take
		// away its temporary line-1 breakpoint.
		debugSession.removeBreakpoint(bp);
	}

	@Override
	public void updateRecord(Breakpoint2 bp) throws DataStudioException {
		// Enables every listed breakpoint with this file and line.
		debugSession.enableBreakpoint(bp);
	}

	@Override
	public void deleteRecord(Breakpoint2 bp) throws DataStudioException {
		// Disables every listed breakpoint with this file and line.
		debugSession.disableBreakpoint(bp);
	}

	@Override
	public void setCallback(DebugTarget dg) {
		debugTarget = dg;
	}

	@Override
	public void beginTransaction() {
		// Queues a STEPINTO in the target's routine with no target line; commit and rollback do
		// the same with STEPOVER and STEPRETURN.
		debugSession.setRequest(DebugStepType.STEPINTO, debugTarget.getDebugInfo(), -1, sessionCallback);
	}

	@Override
	public void commit() {
		debugSession.setRequest(DebugStepType.STEPOVER, debugTarget.getDebugInfo(), -1, sessionCallback);
	}

	@Override
	public void rollback() {
		debugSession.setRequest(DebugStepType.STEPRETURN, debugTarget.getDebugInfo(), -1, sessionCallback);
	}

	@Override
	public Statement createStatement(Connection conn, String text) throws SQLException {
		// The text is not used; a plain statement is created on the given connection.
		return conn.createStatement();
	}

	@Override
	public void onRemoved(Breakpoint2 bp) {
	}

	@Override
	public void onNameChanged(Object invoker, String msg) {
		uiListener.onStatus(msg);
	}

	/**
	 * A RUNNING report from the procedure's own run only updates the state, without notifying the
	 * UI.
	 */
	@Override
	public void onNodeChanged(Object invoker, JobStatus status, QualifiedObjectName obj, int lineNo) {
		// The state is updated for every report, including RUNNING reports the UI never sees, so
		// processStatement acts on the new state at once.
		debugState = status;
		if (status == JobStatus.RUNNING && invoker != debugSession)
			return;
		uiListener.onRowAction(status, obj, lineNo, false);
	}

	@Override
	public void onSelected(PropertyNode node) {
	}

	@Override
	public void onUpdated(SourceLocation loc) {
	}

	@Override
	public void onLinkChanged(JobStatus status, QualifiedObjectName obj, int lineNo) {
		// Differs from onNodeChanged by passing true to the UI and by leaving debugState
		// unchanged.
		uiListener.onRowAction(status, obj, lineNo, true);
	}
}
