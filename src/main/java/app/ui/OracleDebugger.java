/*
 * Runs a debug session against an Oracle database over two connections. The given connection runs
 * the debugged code with debugging on. A duplicate target connection attaches to that session by
 * its id and sends the breakpoint, variable and step commands. onRemoved and onSelected add to the
 * breakpoint and variable lists, which refreshBreakpoints and getVariables clear before running
 * their commands; those commands are handed this object. init2 must be called first. It leaves
 * state at END, so the first command that synchronizes starts the run. end and destroy detach, and
 * destroy also drops the target connection.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class OracleDebugger implements ScriptExecutor, EditorListener { 
	static private ServiceLogger log = ServiceLogger.getCallerLogger();
	private ConnectionProfile targetParams, targetConfig;
	private Connection connection, targetConnection;
	private boolean attached;
	private WorkspaceListener listener;
	private String debugSessionId;
	private DebugTarget session;
	private List<Breakpoint2> breakpoints;
	private List<PropertyNode> variables;
	private JobStatus state, pendingState;
	private ResultListener pendingListener;

	public OracleDebugger() {
	}

	/**
	 * Order matters here. DBMS output is enabled and debugging is switched on for the debugged
	 * connection to obtain the session id, and only then is the target connection opened. After
	 * that the listener is told about the END state and init attaches using the id. Any failure
	 * along the way destroys the session and is rethrown as a DataStudioException.
	 */
	@Override
	public void init2(ConnectionProfile targetParams, Connection connection, DebugTarget session, WorkspaceListener listener)
			throws DataStudioException {
		this.session = session;
		this.listener = listener;
		this.breakpoints = new ArrayList<Breakpoint2>();
		this.variables = new ArrayList<PropertyNode>();
		this.targetParams = targetParams;
		this.connection = connection;
		this.listener.onRefresh(targetParams, connection, true);
		try {
			DbmsOutputUtil.setDbmsOutputEnabled(targetParams, this.connection, true);
			PlsqlDebugCommand jr = new PlsqlDebugCommand(connection, this, session.getDebugInfo(), DebugLevel.DEBUGON);
			jr.execute();
			debugSessionId = jr.getDebugInitResult();
			// The target connection is opened when none is open, and later calls reuse it.
			if (targetConnection == null) {
				targetConfig = (ConnectionProfile) targetParams.duplicate();
				targetConnection = targetConfig.getConnection();
				this.listener.onRefresh(targetConfig, targetConnection, false);
			}
		} catch (Exception e) {
			destroy();
			throw new DataStudioException("Unable to establish initialize: " + e);
		}
		// END is the state synchronize waits for, so the first breakpoint, variable-set or step
		// call starts a synchronize round.
		state = JobStatus.END;
		this.listener.onRowAction(this.state, session.getDebugInfo(), 1, false);
		init();
	}

	@Override
	public void destroy() {
		// Errors are only logged, so shutdown never throws. The target connection is cleared so
		// that a later init2 opens a fresh one.
		try {
			detach();
			if (targetConnection != null) {
				AsyncConnectionCloser.cancelQueryAsync(targetConnection, 0L);
				targetConnection = null;
			}
		} catch (Exception ex) {
			log.debug("Unable to destroy", ex);
		}
	}

	@Override
	public String getName() {
		return "oracleDebugger";
	}

	@Override
	public ConnectionProfile getSession() {
		return targetConfig;
	}

	@Override
	public Connection getConnection() {
		return targetConnection;
	}

	@Override
	public void setCallback(DebugTarget session) {
		session.copyVariablesFrom(this.session);
		this.session = session;
	}

	@Override
	public Stack<SourceLocation> getHistory() {
		return null;
	}

	@Override
	public Statement createStatement(Connection c, String sql)
			throws SQLException {
		return c.createStatement();
	}

	@Override
	public Breakpoint2 fetch(QualifiedObjectName sourceFile, int id)
			throws DataStudioException {
		// The breakpoint list is rebuilt after the command is sent. The method always returns
		// null, so callers read the result through getResults.
		synchronize();
		BreakpointCommand cbc = new BreakpointCommand(targetConnection, this, session, id);
		cbc.execute();
		refreshBreakpoints();
		return null;
	}

	@Override
	public void deleteRecord(Breakpoint2 breakpoint) throws DataStudioException {
		// A stored breakpoint matches when its source file and line number equal the argument's.
		// Each match is sent by its own id.
		for (Breakpoint2 desiredBreakpoint : this.breakpoints) {
			if (desiredBreakpoint.getSourceFile().equals(
					breakpoint.getSourceFile())
					&& desiredBreakpoint.getLineNumber() == breakpoint.getLineNumber())  {
					BreakpointCommand cbc = new BreakpointCommand(targetConnection, this, session,
							desiredBreakpoint.getId(), OptionState.DISABLE);
					cbc.execute();
			}
		}
		refreshBreakpoints();
	}

	@Override
	public void updateRecord(Breakpoint2 breakpoint) throws DataStudioException {
		// Uses the same matching as deleteRecord, but sends ENABLE for each match.
		for (Breakpoint2 desiredBreakpoint : this.breakpoints) {
			if (desiredBreakpoint.getSourceFile().equals(
					breakpoint.getSourceFile())
					&& desiredBreakpoint.getLineNumber() == breakpoint.getLineNumber()) {
					BreakpointCommand cbc = new BreakpointCommand(targetConnection, this, session,
							desiredBreakpoint.getId(), OptionState.ENABLE);
					cbc.execute();
			}
		}
		refreshBreakpoints();
	}

	@Override
	public List<Breakpoint2> getResults() {
		return this.breakpoints;
	}

	/**
	 * The list is emptied first because each breakpoint that comes back through onRemoved while
	 * the list command runs is appended.
	 */
	private void refreshBreakpoints() throws DataStudioException {
		breakpoints.clear();
		BreakpointListCommand lbc = new BreakpointListCommand(targetConnection, this, WatchKind.BREAKPOINT);
		lbc.execute();
	}

	@Override
	public void insertRecord(Breakpoint2 breakpoint) throws DataStudioException {
		// Uses the same file-and-line matching and sends UNSET for each match. When nothing
		// matches, nothing is sent, but the list is still refreshed.
		for (Breakpoint2 desiredBreakpoint : this.breakpoints) {
			if (desiredBreakpoint.getSourceFile().equals(
					breakpoint.getSourceFile())
					&& desiredBreakpoint.getLineNumber() == breakpoint.getLineNumber()) {
					BreakpointCommand cbc = new BreakpointCommand(targetConnection, this, session,
							desiredBreakpoint.getId(), OptionState.UNSET);
					cbc.execute();
			}
		}
		refreshBreakpoints();
	}

	@Override
	public List<PropertyNode> getVariables() throws DataStudioException {
		// Sends one GET command per candidate of the session, and the values arrive through
		// onSelected. At END no command is sent and the cleared list is returned empty.
		variables.clear();
		if (state != JobStatus.END) {
			for (ParamInfo info : session.getCandidates()) {
				ParamInfo variable = info;
				VariableCommand we = new VariableCommand(targetConnection, this, session, AccessorKind.GET);
				we.set(variable._name, null, variable.defaultValue);
				we.execute();
			}
		}
		return variables;
	}

	@Override
	public void setVariable(PropertyNode variable, String value) throws DataStudioException {
		synchronize();
		VariableCommand we = new VariableCommand(targetConnection, this, session, AccessorKind.SET);
		we.set(variable.getName(), value, variable.getType());
		we.execute();
	}

	@Override
	public void start() throws DataStudioException {
		// The -1 line is not used, because processStatement only looks at state.
		processStatement(session.getDebugInfo(), -1);
	}

	@Override
	public void processStatement(QualifiedObjectName sourceFile,
			int currentLine) throws DataStudioException {
		// After a possible synchronize, CONTINUE is sent only in the PAUSE or SYNCHRONIZE state.
		// Any other state sends nothing.
		synchronize();
		if (state == JobStatus.PAUSE) {
			new DebugStepExecutor(this.targetConnection, this, DebugStepType.CONTINUE).execute();
		} else if (state == JobStatus.SYNCHRONIZE) {
			new DebugStepExecutor(this.targetConnection, this, DebugStepType.CONTINUE).execute();
		}
	}

	@Override
	public JobStatus getStatementInfo() {
		return this.state;
	}

	/**
	 * Only at END: the listener receives the debugged connection and session, and then a
	 * SYNCHRONIZE step is sent on the target connection.
	 */
	private void synchronize() throws DataStudioException {
		if (state == JobStatus.END) {
			this.listener.onExecute(this.targetParams, this.connection, this.session, this);
			new DebugStepExecutor(this.targetConnection, this, DebugStepType.SYNCHRONIZE).execute();
		}
	}

	@Override
	public void beginTransaction() throws DataStudioException {
		// Each step kind is sent only while paused; otherwise the call does nothing.
		// beginTransaction steps into, commit steps over and rollback steps return.
		if (state != JobStatus.PAUSE)
			return;
		new DebugStepExecutor(this.targetConnection, this, DebugStepType.STEPINTO).execute();
	}

	@Override
	public void commit() throws DataStudioException {
		if (state != JobStatus.PAUSE)
			return;
		new DebugStepExecutor(this.targetConnection, this, DebugStepType.STEPOVER).execute();
	}

	@Override
	public void rollback() throws DataStudioException {
		if (state != JobStatus.PAUSE)
			return;
		new DebugStepExecutor(this.targetConnection, this, DebugStepType.STEPRETURN).execute();
	}

	@Override
	public void end() throws DataStudioException {
		// Stops the run and detaches. The target connection stays open until destroy.
		new DebugStepExecutor(this.targetConnection, this, DebugStepType.END).execute();
		detach();
	}

	@Override
	public void setProgressListener(ResultListener resultListener) {
		// The first listener is kept, and later ones are ignored until clearState empties the
		// slot.
		if (this.pendingListener != null)
			return;
		this.pendingListener = resultListener;
	}

	@Override
	public void clearState() {
		synchronized (this) {
			this.pendingListener = null;
		}
	}

	@Override
	public void onNodeChanged(Object executionContext, JobStatus status,
			QualifiedObjectName sourceFile, int currentLine) {
		try {
			// Events from any other context only record pendingState. The END wait below depends
			// on that value.
			if (executionContext != this) {
				pendingState = status;
				return;
			}
			state = status;
			// wait until the other session has ended as well
			if (status == JobStatus.END) 
				while (pendingState != JobStatus.END) 
					Thread.sleep(50);
			listener.onRowAction(status, sourceFile, currentLine, false);
		} catch (Exception e) {
			// Any failure, including an interrupted sleep, reaches the listener as status text.
			listener.onStatus(e.getMessage());
		}
	}

	@Override
	public void onLinkChanged(JobStatus status, QualifiedObjectName sourceFile,
			int currentLine) {
		// Passes the event on with the flag set to true, while onNodeChanged passes false.
		listener.onRowAction(status, sourceFile, currentLine, true);
		
	}

	@Override
	public void onUpdated(SourceLocation current) {
	}

	@Override
	public void onRemoved(Breakpoint2 breakpoint) {
		breakpoints.add(breakpoint);
	}

	@Override
	public void onNameChanged(Object executionContext, String statement) {
		listener.onStatus(statement);
	}

	@Override
	public void onSelected(PropertyNode variable) {
		variables.add(variable);
	}

	private void init() throws DataStudioException {
		// The attached flag stops a second attach. DBMS output is enabled on the target connection
		// before the session task joins the debug session by its id.
		if (attached == false) {
			DbmsOutputUtil.setDbmsOutputEnabled(targetConfig, targetConnection, true);
			DebugSessionTask ta = new DebugSessionTask(targetConnection, this, debugSessionId, true);
			ta.execute();
			attached = true;
		}
	}

	private void detach() throws DataStudioException {
		// Undoes init in reverse order: it leaves the debug session, then turns DBMS output off.
		if (attached) {
			DebugSessionTask ta = new DebugSessionTask(targetConnection, this, null, false);
			ta.execute();
			DbmsOutputUtil.setDbmsOutputEnabled(targetConfig, targetConnection, false);
			attached = false;
		}
	}
}
