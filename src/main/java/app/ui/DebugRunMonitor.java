/*
 * Background worker that drives a SQL Server debug session step by step. Callers queue a command
 * with requestStep, which sets the pending action and wakes run. run picks a step mode and issues
 * step-in, step-over, step-out or run-to calls on the client handler in a loop. After each step it
 * rebuilds the call stack and passes the new position through onNodeChanged, which decides whether
 * to stop and forwards events to the debugger session. All synchronized methods share this
 * object's monitor, and run holds it except while waiting, so variable reads, edits and new
 * requests wait until a step sequence ends.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

class DebugRunMonitor extends NoOpListener {
	MsSqlDebugger session;
	/**
	 * closeSession and syncBreakpoints return early while this is null, which holds until connect
	 * succeeds and again after closeSession.
	 */
	private volatile ClientHandler debugSession;
	private TableMetadata routine;
	private QualifiedObjectName module;
	private int endLine;
	private long startTime;
	private volatile boolean running;
	private volatile boolean stopRequested;
	/**
	 * pendingAction is the command the user issued and is cleared after each pass of run; stepMode
	 * is the step actually performed, which may differ for Run and Continue.
	 */
	private DebugCommand pendingAction;
	private DebugCommand stepMode;
	private Stack<SourceLocation> callStack;
	private ResultListener statsListener;
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	DebugRunMonitor(MsSqlDebugger session) {
		super.setName("RunMonitor");
		this.session = session;
		callStack = new Stack<SourceLocation>();
	}

    public Stack<SourceLocation> getCallStack() {
        return callStack;
    }

	public synchronized List<PropertyNode> getVariables() {
		List list = new ArrayList();

		// Variables are read only while the session is paused; otherwise the list is empty. The
		// first entry's stack depth selects which references are listed.
		if (session.getStatementInfo() != JobStatus.PAUSE)
			return list;

		ExecutionInfo entry = routine.getEntries()[0];
		TypedProperty[] properties = routine.getReferencesOf(entry.getStackDepth());

		for (TypedProperty current : properties) {
			list.add(new PropertyNode(current.getName(), current.getValue(), current.getTypeAsString()));
		}

		return list;
	}

	public synchronized void setVariable(PropertyNode variable, String newValue) throws DataStudioException {
		ExecutionInfo entry = routine.getEntries()[0];
		TypedProperty[] properties = routine.getReferencesOf(entry.getStackDepth());

		try {
			for (TypedProperty current : properties) {
				// Only the first variable matching both name and type string is changed, then that
				// frame's variables are refreshed; a SqlFailure is wrapped in DataStudioException.
				if (variable.getName().equals(current.getName())
						&& variable.getType().equals(current.getTypeAsString())) {
					debugSession.changeValue(routine, current, newValue);
					debugSession.refreshVariables(routine, entry.getStackDepth());
					break;
				}
			}
		} catch (SqlFailure failure) {
			throw new DataStudioException(failure);
		}
	}

	public synchronized void requestStep(DebugCommand action, QualifiedObjectName newModule, int newEndLine,
			ResultListener newStatsListener) {
		pendingAction = action;
		stepMode = action;
		module = newModule;
		endLine = newEndLine;
		statsListener = newStatsListener;
		// Wakes run from its wait so the command is picked up on the next loop pass.
		notify();
	}

	public synchronized void endSession() {
		closeSession(false);
		notify();
	}

	public synchronized void shutdown() {
		stopRequested = true;
		notify();
	}

	@Override
	public void run() {
		synchronized (DebugRunMonitor.this) {
			while (!stopRequested) {
				try {
					// Waits at most 500 ms, so a stop request is noticed within half a second even
					// without notify; an interrupt is treated as a stop.
					wait(500);
				} catch (InterruptedException exception) {
					stopRequested = true;
				}

				if (stopRequested) {
					closeSession(true);
					return;
				}

				if (pendingAction == null)
					continue;

				try {
					running = true;
					startTime = System.currentTimeMillis();

					// Run and Continue become a step mode: with no end line and no stats listener
					// the command itself is kept, which leads to runTo; with an end line and no
					// listener STEPOVER is used; with a stats listener STEPINTO is used so each
					// line can be timed. For example, endLine 40 and no listener gives STEPOVER.
					if (pendingAction == DebugCommand.RUN || pendingAction == DebugCommand.CONTINUE) {
						if (endLine <= 0) {
							stepMode = statsListener == null ? pendingAction : DebugCommand.STEPINTO;
						} else {
							stepMode = statsListener == null ? DebugCommand.STEPOVER : DebugCommand.STEPINTO;
						}
					}

					JobStatus status = session.getStatementInfo();

					if (status == JobStatus.END) {
						if (!session.syncBreakpoints(this))
							return;

						session.onNodeChanged(this, JobStatus.RUNNING, module, 1);
						refreshAndPause(debugSession, routine, JobStatus.PAUSE);
					} else if (status == JobStatus.PAUSE) {
						// Resuming from a pause reports RUNNING at the frame at index 0 of the
						// call stack.
						session.onNodeChanged(this, JobStatus.RUNNING, callStack.get(0).getFile(), callStack.get(0)
								.getLineNumber());
					}

					// Each pass steps once; running is cleared by onNodeChanged when a stop rule
					// is met, or here when the statement has ended.
					while (running) {
						refreshCallStack(debugSession, routine);
						startTime = System.currentTimeMillis();

						if (stepMode == DebugCommand.STEPINTO) {
							debugSession.stepIn(routine);
						} else if (stepMode == DebugCommand.STEPOVER) {
							debugSession.stepOver(routine);
						} else if (stepMode == DebugCommand.STEPRETURN) {
							debugSession.stepOut(routine);
						} else {
							debugSession.runTo(routine);
						}

						if (running) {
							if (session.getStatementInfo() == JobStatus.END) {
								running = false;
							} else {
								refreshAndPause(debugSession, routine, JobStatus.PAUSE);
							}
						}
					}
				} catch (Exception exception) {
					// Error code 15 skips the error handling and goes back to waiting; the finally
					// block still clears the pending action.
					if (exception instanceof SqlFailure && ((SqlFailure) exception).getErrorCode() == 15)
						continue;

					exception.printStackTrace();
					session.onNameChanged(this, exception.getMessage());

					// Other failures are reported as a message, then the session is ended and
					// closed; failures while ending are dropped.
					try {
						session.end();
						closeSession(true);
					} catch (DataStudioException otherException) {
					}
				} finally {
					pendingAction = null;
				}
			}
		}
	}

	/**
	 * With island true, debugging is also stopped when the routine is not terminated. Whenever a
	 * handler exists it is terminated and dropped, even if stopping fails.
	 */
	private void closeSession(boolean island) {
		if (debugSession == null)
			return;

		try {
			if (island && !debugSession.isTerminated(routine))
				debugSession.stopDebugging(routine);
		} catch (Exception exception) {
			log.error(exception);
		} finally {
			try {
				debugSession.terminateDebugSession(routine);
			} catch (Exception e) {
				log.error("Cannot uninitialize debug session", e);
			}

			debugSession = null;
		}
	}

	private void refreshCallStack(ClientHandler handler, TableMetadata metadata) throws DataStudioException {
		// Rebuilds the stack from the routine's entries in order, so index 0 holds the frame of
		// the first entry. An entry adds a frame only when its location is among the keys of its
		// object id.
		callStack.clear();

		for (ExecutionInfo entry : metadata.getEntries()) {
			int oid = entry.getLineNumber();
			LineNumbered current = (entry.getLocation());
			SchemaTarget info = session.lookupSchema(entry.getDbName(), oid);
			QualifiedObjectName moduleName = new QualifiedObjectName(info.schema + "." + info.table);
			LineNumbered[] lines = metadata.getKeysOf(oid);

			for (int i = 0; i < lines.length; i++) {
				if (lines[i].equals(current)) {
					SourceLocation frame = new SourceLocation(moduleName, current.getLineNumber());
					callStack.push(frame);
					break;
				}
			}
		}
	}

	void syncBreakpoints(List<Breakpoint2> bps) {
		if (debugSession == null)
			return;

		// Builds one procedure signature per entry and applies the breakpoint list to each.
		for (ExecutionInfo entry : routine.getEntries()) {
			int oid = entry.getLineNumber();
			applyBreakpoints(bps, new ProcedureSignature(session.getTarget().getDatabase(), session.getTarget()
					.getName(), oid, entry.getStackDepth(), -1, routine
					.getKeysOf(oid)));
		}
	}

	void applyBreakpoints(List<Breakpoint2> bps, ProcedureSignature proc) {
		ResultSet rs = null;
		Statement stmt = null;

		try {
			String path = session.getProcedureScript(proc);

			// Breakpoints for other script paths are skipped. A breakpoint whose line matches no
			// key is reported and removed from the caller's list through the iterator.
			for (Iterator<Breakpoint2> j = bps.iterator(); j.hasNext();) {
				Breakpoint2 info = j.next();
				if (!info.getPathName().equals(path))
					continue;

				boolean found = false;

				for (LineNumbered line : proc.params) {
					if (line.getLineNumber() != info.getLineNumber())
						continue;

					if (info.isEnabled()) {
						// On the first key with the same line number, an enabled breakpoint is set
						// and a disabled one is cleared.
						debugSession.setBreakpoint(routine, proc.flags, proc.dbName, line);
					} else {
						debugSession.clearBreakpoint(routine, proc.flags, proc.dbName, line);
					}

					found = true;
					break;
				}

				if (!found) {
					session.onNameChanged(this, Messages.getFormatted("MSSqlDebugger.Msg-BreakpointNotFound",
							"{0} not found. It has been removed.", info.getDescription()));
					j.remove();
				}
			}
		} catch (Exception exception) {
			// Any failure stops the pass over the list and is only logged at debug level.
			log.debug("Unable to synchronize breakpoints", exception);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception exception) {
				}
			}

			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception exception) {
				}
			}
		}
	}

	private void refreshAndPause(ClientHandler handler, TableMetadata cookie, JobStatus status)
			throws DataStudioException {
		// Needs a non-empty call stack after the refresh, since index 0 is read.
		refreshCallStack(handler, cookie);
		onNodeChanged(this, status, callStack.get(0).getFile(), callStack.get(0).getLineNumber());
	}

	@Override
	public synchronized void onNodeChanged(Object source, JobStatus status, QualifiedObjectName module, int lineNumber) {
		if (status == JobStatus.RUNNING && running) {
			session.onNodeChanged(source, status, module, lineNumber);
		}

		// Stop rules for a pause: an enabled breakpoint on the line always stops. Otherwise, with
		// an end line set, only that line stops and other lines are passed on as link changes.
		// With no end line, Step Over and Step Out stop at once, and Step Into stops unless it
		// stands in for Run or Continue.
		if (status == JobStatus.PAUSE) {
			if (hasEnabledBreakpoint(module, lineNumber)) {
				running = false;
				session.onNodeChanged(source, status, module, lineNumber);
			} else if (endLine > 0) {
				if (endLine == lineNumber) {
					running = false;
					session.onNodeChanged(source, status, module, lineNumber);
				} else {
					session.onLinkChanged(status, module, lineNumber);
					session.onLinkChanged(JobStatus.RUNNING, module, lineNumber);
				}
			} else {
				if (stepMode == DebugCommand.STEPOVER || stepMode == DebugCommand.STEPRETURN) {
					running = false;
					session.onNodeChanged(source, status, module, lineNumber);
				} else if (stepMode == DebugCommand.STEPINTO) {
					// Step Into issued on behalf of Run or Continue does not stop here.
					if (pendingAction == DebugCommand.RUN || pendingAction == DebugCommand.CONTINUE) {
						// Keep running...
					} else {
						running = false;
						session.onNodeChanged(source, status, module, lineNumber);
					}
				}
			}
		} else if (status == JobStatus.END) {
			running = false;
			closeSession(false);
			session.onNodeChanged(source, status, module, lineNumber);
		}

		int startLine = callStack.isEmpty() ? 1 : callStack.get(0).getLineNumber();
		int endLine = lineNumber == 0 ? startLine : lineNumber;

		if (statsListener != null) {
			LineRange r = new LineRange(module, startLine, endLine,
					System.currentTimeMillis() - startTime);
			statsListener.onLineRange(r);
		}
	}

	@Override
	public void onNameChanged(Object source, String message) {
		session.onNameChanged(source, message);
	}

	@Override
	public void onUpdated(SourceLocation frame) {
		callStack.push(frame);
	}

	private boolean hasEnabledBreakpoint(QualifiedObjectName module, int lineNumber) {
		try {
			List<Breakpoint2> bps = session.getResults();

			for (Breakpoint2 info : bps) {
				// The first breakpoint on this path and line decides; a lookup failure counts as
				// no breakpoint.
				if (info.getPathName().equals(module.getPathName()) && info.getLineNumber() == lineNumber) {
					return info.isEnabled();
				}
			}
		} catch (Exception exception) {
		}

		return false;
	}

	void connect(List<Breakpoint2> bps) {
		try {
			session.onNameChanged(this, Messages.get("MSSqlDebugger.Msg-Connecting", "Connecting to server..."));
			// Creates the handler from the session's credentials and starts debugging with this
			// monitor as the callback target; any failure is only shown as a message.
			debugSession = DatabaseFactory.getInstance().createHandler(session.buildSqlServerCredentials());
			routine = debugSession.initiateDebugSession(new ConnectionTask(this));
			session.onNameChanged(this, Messages.get("MSSqlDebugger.Msg-Connected", "Connected to server"));
		} catch (Exception exception) {
			session.onNameChanged(this, exception.getMessage());
		}
	}


}
