/*
 * Runs debugger requests on a background thread for a SybaseDebugger session and turns the
 * session's callbacks into step state. Callers post a step mode with setRequest, and run() wakes
 * and builds a DebugAction from it. On a first run, run() starts the procedure and waits until it
 * reaches the source file, then calls runWithListener repeatedly until onNodeChanged clears
 * running. The session answers through callbacks: onUpdated pushes stack frames, onRemoved
 * collects breakpoints and onSelected collects variables. These lists are current only right after
 * syncFrames, loadBreakpoints or syncVariables, and setRequest, destroy and the breakpoint methods
 * synchronize on the lock that run() holds.
 */
package app.ui;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Background thread that carries out step and run requests against the session. run() holds this
 * object's lock for its whole loop and gives it up only inside wait(), so every synchronized
 * caller gets in only while the loop waits.
 */
public class SybaseDebugRunMonitor extends NoOpListener {

	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	private QualifiedObjectName sourceFile;
	private int endLine;
	private SybaseDebugger session;

	/**
	 * True while a run is starting up. waitForReady loops only while it is set, and getJobStatus
	 * pauses its callers while it is set.
	 */
	private boolean waiting;
	/**
	 * Set by run() before stepping and cleared by onNodeChanged when a pause or END should stop
	 * the step loop.
	 */
	private boolean running;
	private boolean stopped;
	/**
	 * The action built from stepMode for the current request; onNodeChanged reads it to decide
	 * whether a pause ends the loop.
	 */
	private DebugAction stepRequest;
	/**
	 * Reset before each step; onNodeChanged reports the time since this value as the LineRange's
	 * elapsed milliseconds.
	 */
	private long startTime;

	/**
	 * The pending request. Null means there is nothing to do, and run() sets it back to null after
	 * each request.
	 */
	private DebugStepType stepMode;
	/**
	 * onUpdated pushes frames in callback order, so index 0 holds the first frame the session
	 * reported and peek() gives the last.
	 */
	private Stack<SourceLocation> frames;
	private List<PropertyNode> variables;
	private List<Breakpoint2> breakpoints;
	private ResultListener listener;

	/**
	 * Supplies local IDs for breakpoints the session reports without one; reconnect resets it to
	 * 0.
	 */
	private int breakpointCounter;

	/**
	 * Starts at END, so the first request takes the start-up path in run().
	 */
	private JobStatus state;

	public SybaseDebugRunMonitor(SybaseDebugger session) throws DataStudioException {
		setName("Debugger Run Monitor");
		this.session = session;

		this.frames = new Stack<SourceLocation>();
		this.variables = new ArrayList<PropertyNode>();
		this.breakpoints = new ArrayList<Breakpoint2>();
		this.state = JobStatus.END;

		try {
			// Attaching here means both session connections must already be open when the monitor
			// is built.
			this.session.attach();
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to attach: " + exception);
		}
	}

	public synchronized void requestRefresh() {
		if (!stopped) {
			// Detaches, reattaches and re-applies the breakpoints, but this is skipped once
			// destroy has been called.
			reconnect(false);
		}
		// Wakes run() at once instead of at its next 500 ms timeout.
		notify();
	}

	public synchronized void destroy() {
		// This method is synchronized, so it blocks until run() is waiting, and a step loop in
		// progress finishes first.
		stopped = true;
		notify();
	}

	/**
	 * Only stores the request; run() takes it on its next wake-up and clears stepMode afterwards,
	 * so a second call before then replaces the first.
	 */
	public synchronized void setRequest(DebugStepType stepMode, QualifiedObjectName sourceFile, int endLine, ResultListener listener) {
		this.listener = listener;
		this.sourceFile = sourceFile;
		this.endLine = endLine;
		this.stepMode = stepMode;
		notify();
	}

	@Override
	public void run() {
		synchronized (this) {
			while (!stopped) {
				try {
					// The timeout makes the loop recheck stopped and stepMode even without a
					// notify. An interrupt is treated as a stop.
					wait(500);
				} catch (InterruptedException e) {
					stopped = true;
				}

				if (stopped) {
					// Passing true detaches without reattaching.
					reconnect(true);
					// Ends the thread, which is what the join in SybaseDebugger.end waits for.
					return;
				} else if (stepMode == null) continue;

				try {
					running = true;
					startTime = System.currentTimeMillis();

					if (stepMode == DebugStepType.RUN || stepMode == DebugStepType.CONTINUE) {
						// When a listener is set, the action is always STEPINTO. Otherwise a
						// positive target line steps over, and no target keeps RUN or CONTINUE.
						if (endLine > 0) stepRequest = new DebugAction(sourceFile, listener == null ? DebugStepType.STEPOVER : DebugStepType.STEPINTO);
						else stepRequest = new DebugAction(sourceFile, listener == null ? stepMode : DebugStepType.STEPINTO);
					} else {
						// STEPINTO, STEPOVER and STEPRETURN requests keep their own action
						// unchanged.
						stepRequest = new DebugAction(sourceFile, stepMode);
					}

					// END means no procedure run is under way, so the run must be started through
					// setProgressListener before any step. PAUSE means the procedure is stopped
					// and can be stepped from where it is.
					if (state == JobStatus.END) {
						waiting = true;

						if (stepRequest.getAction() == DebugStepType.STEPINTO || stepRequest.getAction() == DebugStepType.STEPOVER) {
							// Returns null when a breakpoint already exists at line 1. In that
							// case the state is not switched to RUNNING below and nothing is
							// inserted.
							Breakpoint2 breakpoint = setBreakpoint(sourceFile, 1, false);
							// Starts the procedure on its own connection and reports its progress
							// back to this monitor.
							session.setProgressListener(this);
							// Releases the lock while waiting until a frame in sourceFile shows
							// up, then reports the first frame as a pause.
							waitForReady();
							// Refreshes the frames so that the peek() below sees the current
							// stack.
							syncFrames();

							// Adjust job state.
							if (session.getStatementInfo() == JobStatus.PAUSE && stepMode == DebugStepType.RUN) {
								// peek() is the frame pushed last. The state only switches to
								// RUNNING when a new breakpoint was set and either there is no
								// target line (-1) or the pause is not already at endLine.
								if ((endLine == -1 && breakpoint != null) || (endLine != -1 && breakpoint != null && endLine != frames.peek().getLineNumber())) {
									running = true;
									state = JobStatus.RUNNING;
									session.onNodeChanged(this, JobStatus.RUNNING, sourceFile, breakpoint == null ? 1 : breakpoint.getLineNumber());
								}
							}

							// On the session, insertRecord calls removeBreakpoint, so this takes
							// away the temporary line-1 breakpoint once the run has started.
							if (breakpoint != null) session.insertRecord(breakpoint);

						} else {
							// Actions other than STEPINTO and STEPOVER start the procedure without
							// setting the line-1 breakpoint.
							session.setProgressListener(this);
							waitForReady();
						}
					} else if (state == JobStatus.PAUSE) {
						// An invalid run-to line drops this request; finally still clears
						// stepMode.
						if (!runToLine(sourceFile, endLine)) continue;
						state = JobStatus.RUNNING;
						// Reports the line where the stack currently starts, so frames must not be
						// empty at this point.
						session.onNodeChanged(this, JobStatus.RUNNING, frames.get(0).getFile(), frames.get(0).getLineNumber());
					}

					// Repeats steps until onNodeChanged clears running, on a pause at a target or
					// on END. startTime is reset per step, so the elapsed time in each LineRange
					// covers one step.
					while (running) {
						syncFrames();
						startTime = System.currentTimeMillis();
						// The session reports back through onNodeChanged, and that is what clears
						// running.
						session.runWithListener(stepRequest, this);
					}
				} catch (Exception exception) {
					// Any failure ends the session; finally clears stepMode and waiting either
					// way.
					exception.printStackTrace();

					try {
						// Calls SybaseDebugger.end on this thread, which destroys this monitor and
						// builds a new one. This loop then exits on its stopped flag.
						session.end();
					} catch (DataStudioException ignore) {
					}
				} finally {
					stepMode = null;
					waiting = false;
				}
			}
		}
	}

	/**
	 * Thread.sleep keeps this object's lock, so other synchronized callers wait out the 500 ms
	 * too.
	 */
	synchronized JobStatus getJobStatus() {
		if (this.waiting) {
			log.debug("Run monitor is waiting...");
			try {
				Thread.sleep(500);
			} catch (Exception ignore) {
			}

			log.debug("Run monitor is available.");
		}
		return state;
	}

	/**
	 * Caller must hold this object's lock because of wait(). Polls once a second until a frame in
	 * sourceFile appears, waiting is cleared (reconnect clears it) or the monitor is stopped. There
	 * is no other limit.
	 * Does nothing when no breakpoints exist.
	 */
	private void waitForReady() throws Exception {
		// getBreakpoints reloads the list from the session on every call, so this check also
		// refreshes the breakpoints.
		if (getBreakpoints().size() > 0) {
			try {
				boolean ready = false;
				// Each pass waits up to this many milliseconds, and a notify from setRequest,
				// requestRefresh or destroy ends the wait early.
				int timeout = 1000;

				while (!ready && waiting && !stopped) {
					log.debug("Waiting for debuggee to get ready (elapse = " + (System.currentTimeMillis() - startTime) + ")...");

					try {
						wait(timeout);
					} catch (InterruptedException e) {
						stopped = true;
					}

					// Even after a stop during the wait, one more sync and frame check runs before
					// the loop condition ends the loop.
					syncFrames();

					for (SourceLocation frame : frames) {
						if (frame.getFile().equals(sourceFile)) {
							ready = true;
							log.debug("Debuggee is now ready.");
							break;
						}
					}
				}
			} catch (Exception exception) {
				throw new DataStudioException("Unable to attach : " + exception);
			}

			// Reached even when the loop ended because waiting was cleared.
			session.runToEnd(this);
		}
	}

	/**
	 * After a fresh attach, breakpoints are re-applied and local IDs restart from 1. All
	 * exceptions are swallowed.
	 */
	private void reconnect(boolean destroy) {
		// Clearing this first lets a waitForReady loop on the run thread give up after its current
		// wait.
		this.waiting = false;

		try {
			// A failed detach skips the reattach, because the catch below swallows the error and
			// ends the method.
			session.detach();

			if (!destroy) {
				session.attach();
				this.breakpointCounter = 0;

				// Reset breakpoints.
				List<Breakpoint2> breakpoints = new ArrayList<Breakpoint2>(this.breakpoints);
				// Must be emptied before re-applying: setBreakpoint returns null for any line
				// already listed.
				this.breakpoints.clear();

				for (Breakpoint2 breakpoint : breakpoints) {
					// Passing true re-applies every breakpoint as enabled; the ones that were
					// disabled are switched off right after.
					setBreakpoint(breakpoint.getSourceFile(), breakpoint.getLineNumber(), true);
					if (!breakpoint.isEnabled()) disableBreakpoint(breakpoint);
				}

				// Replaces the list with what the session reports.
				loadBreakpoints();
			}
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onNodeChanged(Object node, JobStatus state, QualifiedObjectName file, int lineNum) {
		// Only reports that name this monitor as the node and carry a line other than -1 can end
		// the step loop. All other reports go to the RUNNING branch at the bottom.
		if (node == this && lineNum != -1) {
			if (state == JobStatus.PAUSE) {
				// An enabled breakpoint always stops the loop, whatever the action or target line.
				if (isBreakpointEnabledAt(file, lineNum)) {
					this.running = false;
					this.state = state;
					session.onNodeChanged(node, state, file, lineNum);
				} else {
					// Line 0 stands for "unknown"; the first frame's line is used, so frames must
					// not be empty here.
					if (lineNum == 0) {
						lineNum = frames.get(0).getLineNumber();
					}

					// With a target line, a pause elsewhere is passed on as a link change (the
					// pause, then RUNNING again). running stays true, so the loop steps on.
					if (endLine > 0) {
						if (endLine == lineNum) {
							this.running = false;
							this.state = state;
							session.onNodeChanged(node, state, file, lineNum);
						} else {
							session.onLinkChanged(state, file, lineNum);
							session.onLinkChanged(JobStatus.RUNNING, file, lineNum);
						}
					} else if (stepRequest.getAction() == DebugStepType.STEPOVER || stepRequest.getAction() == DebugStepType.STEPRETURN
							|| (stepRequest.getAction() == DebugStepType.STEPINTO && !(stepMode == DebugStepType.RUN || stepMode == DebugStepType.CONTINUE))) {
						this.running = false;
						this.state = state;
						session.onNodeChanged(node, state, file, lineNum);
					}
				}
			} else if (state == JobStatus.END) {
				this.running = false;
				this.state = state;
				session.onNodeChanged(node, state, file, lineNum);
			}

			// Example: first frame at 12 and a pause at 15 gives the range 12..15. With no frames
			// the range starts at 1.
			int lineFrom = frames.isEmpty() ? 1 : frames.get(0).getLineNumber();
			int lineTo = lineNum == 0 ? lineFrom : lineNum;

			// A LineRange goes out for every report that reaches this point, END included, whether
			// or not the loop stops.
			if (listener != null) {
				LineRange range = new LineRange(file, lineFrom, lineTo, System.currentTimeMillis() - this.startTime);
				listener.onLineRange(range);
			}

		} else if (state == JobStatus.RUNNING) {
			// RUNNING from other sources is forwarded only while the step loop is active.
			if (running) {
				this.state = state;
				session.onNodeChanged(node, state, file, lineNum);
			}
		}
	}

	@Override
	public void onNameChanged(Object oldNode, String newName) {
		session.onNameChanged(oldNode, newName);
	}

	/**
	 * -1 means no target and always succeeds. An existing breakpoint on that line number, in any
	 * file, also counts. Otherwise a temporary breakpoint probes the line: it counts as valid only
	 * if it stays on that line, and it is removed either way.
	 */
	boolean runToLine(QualifiedObjectName sourceFp, int lineNum) throws DataStudioException {
		if (lineNum == -1) {
			return true;
		} else {
			for (Breakpoint2 breakpoint : breakpoints) {
				if (lineNum == breakpoint.getLineNumber()) {
					return true;
				}
			}

			// Passing false creates the probe disabled. A same-line breakpoint was already caught
			// above, so a null result here comes only from a move onto an existing breakpoint, and
			// the line is rejected.
			Breakpoint2 breakpoint = setBreakpoint(sourceFp, lineNum, false);

			if (breakpoint != null) {
				removeBreakpoint(breakpoint);
				if (breakpoint.getLineNumber() == lineNum) return true;
			}

			session.onNameChanged(this, Messages.getFormatted("SybaseDebugger.Msg-CannotRunToCursor", "Cannot run to cursor at line {0}. Invalid line number.", lineNum));
			return false;
		}
	}

	/**
	 * Matches by path name; the first match decides. Any error counts as not enabled.
	 */
	private boolean isBreakpointEnabledAt(QualifiedObjectName sourceFp, int lineNum) {
		try {
			// getResults reloads the breakpoints from the session through getBreakpoints, so this
			// reads fresh entries rather than the cached list.
			for (final Object object : session.getResults()) {
				Breakpoint2 br = (Breakpoint2) object;
				if (br.getPathName().equals(sourceFp.getPathName()) && br.getLineNumber() == lineNum) return br.isEnabled();
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Reloads on every call and returns the live list, not a copy.
	 */
	public synchronized List<Breakpoint2> getBreakpoints() throws DataStudioException {
		loadBreakpoints();
		return breakpoints;
	}

	private void loadBreakpoints() throws DataStudioException {
		// Cleared first because the query's callbacks refill the list through onRemoved.
		breakpoints.clear();
		try {
			session.queryContext(new ContextTypeItem(WatchKind2.BREAKPOINT), this);
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to get breakpoints: " + exception);
		}
	}

	public synchronized Stack<SourceLocation> getFrames() throws DataStudioException {
		syncFrames();
		return frames;
	}

	@Override
	public void onRemoved(Breakpoint2 breakpoint) {
		try {
			// Breakpoints without an ID get a locally numbered one.
			if (breakpoint.getId() == -1) {
				// Example: after reconnect resets the counter, the first two such reports get the
				// IDs 1 and 2.
				breakpoints.add(new Breakpoint2(++breakpointCounter, breakpoint.getSourceFile(), breakpoint.getLineNumber(), true));
			} else {
				breakpoints.add(breakpoint);
			}
		} catch (Exception exception) {
			// Errors go to the status line instead of stopping the query.
			session.onNameChanged(this, exception.getMessage());
		}
	}

	/**
	 * Returns null when a breakpoint already exists at the requested line, or at the line it was
	 * moved to. On a move, the entry added last is removed and the breakpoint is re-applied at the
	 * new line. Example: request 10, moved to 12, returns line 12. The result is not added to the
	 * list here.
	 */
	synchronized Breakpoint2 setBreakpoint(QualifiedObjectName sourceFp, int lineNum, boolean enable) throws DataStudioException {
		try {
			Breakpoint breakpoint = new Breakpoint(sourceFp, lineNum, enable);

			// Skip if a breakpoint already exists at this line.
			for (Breakpoint2 br : breakpoints) {
				if (br.getPathName().equals(sourceFp.getPathName()) && br.getLineNumber() == lineNum) {
					return null;
				}
			}

			// The move branch below assumes this call left the entry for the breakpoint last in
			// the list.
			session.applyBreakpoint(breakpoint, this);

			if (breakpoint.isMoved()) {
				removeBreakpoint(breakpoints.get(breakpoints.size() - 1));

				for (Breakpoint2 br : breakpoints) {
					if (br.getPathName().equals(sourceFp.getPathName()) && br.getLineNumber() == breakpoint.getCurrentLine()) {
						return null;
					}
				}

				// Re-applied at the line the session chose, so that a breakpoint exists there.
				breakpoint = new Breakpoint(sourceFp, breakpoint.getCurrentLine(), enable);
				session.applyBreakpoint(breakpoint, this);
				return new Breakpoint2(sourceFp, breakpoint.getCurrentLine());
			}

			return new Breakpoint2(sourceFp, breakpoint.getCurrentLine());

		} catch (SQLException exception) {
			throw new DataStudioException("Unable to add breakpoint: " + exception);
		}
	}

	/**
	 * Matches by file and line, not identity, and sends the listed entry's ID. Only the first
	 * match is removed; with no match nothing happens.
	 */
	synchronized void removeBreakpoint(Breakpoint2 found) throws DataStudioException {
		try {
			for (Breakpoint2 breakpoint : breakpoints) {
				if (breakpoint.getSourceFile().equals(found.getSourceFile()) && breakpoint.getLineNumber() == found.getLineNumber()) {
					found = breakpoint;
					// The removal carries the listed entry's ID, so an argument built without an
					// ID still reaches the right breakpoint.
					Breakpoint removed = new Breakpoint(found.getSourceFile(), found.getId(), FlagState.UNSET);
					session.applyBreakpoint(removed, this);
					// Removing while iterating is only safe because the loop breaks immediately
					// after.
					breakpoints.remove(found);
					break;
				}
			}
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to remove breakpoint: " + exception);
		}
	}

	/**
	 * Applies to every entry with the same file and line.
	 */
	synchronized void enableBreakpoint(Breakpoint2 found) throws DataStudioException {
		try {
			for (Breakpoint2 breakpoint : breakpoints) {
				if (breakpoint.getSourceFile().equals(found.getSourceFile()) && breakpoint.getLineNumber() == found.getLineNumber()) {
					Breakpoint enabled = new Breakpoint(breakpoint.getSourceFile(), breakpoint.getId(), FlagState.ENABLE);
					session.applyBreakpoint(enabled, this);
				}
			}
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to enable breakpoint: " + exception);
		}
	}

	/**
	 * Matches the same way as enableBreakpoint and sends DISABLE for each match.
	 */
	synchronized void disableBreakpoint(Breakpoint2 found) throws DataStudioException {
		try {
			for (Breakpoint2 breakpoint : breakpoints) {
				if (breakpoint.getSourceFile().equals(found.getSourceFile()) && breakpoint.getLineNumber() == found.getLineNumber()) {
					Breakpoint disabled = new Breakpoint(breakpoint.getSourceFile(), breakpoint.getId(), FlagState.DISABLE);
					session.applyBreakpoint(disabled, this);
				}
			}
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to disable breakpoint: " + exception);
		}
	}

	/**
	 * Frames are rebuilt through onUpdated callbacks. Parameter variables are dropped because
	 * onSelected adds them again at the front.
	 */
	private void syncFrames() throws DataStudioException {
		try {
			SourceLocation previousTop = frames.empty() ? null : frames.get(0);
			frames.clear();

			for (Iterator<PropertyNode> it = variables.iterator(); it.hasNext();) {
				if (session.getParameters().get(it.next().getName()) != null) {
					it.remove();
				}
			}

			// Each reported frame arrives through onUpdated and is pushed onto frames.
			session.queryContext(new ContextTypeItem(WatchKind2.WHERE), this);

			SourceLocation top = frames.empty() ? null : frames.get(0);

			// A line-0 top frame in the same file keeps the previous top frame, so the last known
			// line is not lost.
			if (previousTop != null && top != null && previousTop.getPathName().equals(top.getPathName()) && top.getLineNumber() == 0) {
				frames.set(0, previousTop);
			}

		} catch (SQLException exception) {
			throw new DataStudioException("Unable to sync stack frame: " + exception);
		}
	}

	@Override
	public void onUpdated(SourceLocation src) {
		frames.push(src);
	}

	private void syncVariables() throws DataStudioException {
		// Clears the list and refreshes the frames, then refills the variables through onSelected
		// callbacks.
		variables.clear();
		try {
			syncFrames();
			session.queryContext(new ContextTypeItem(WatchKind2.VARIABLE), this);
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to sync variables: " + exception);
		}
	}

	public synchronized List<PropertyNode> getVariables() throws DataStudioException {
		syncVariables();
		return variables;
	}

	public synchronized void setVariable(PropertyNode variable, String newValue) throws DataStudioException {
		try {
			SetVariableStatement stmt = new SetVariableStatement(SortOrder2.SET);
			// The new value is sent as a string together with the variable's own type and applied
			// through the session.
			stmt.set(variable.getName(), newValue, variable.getType());
			session.applyStatement(stmt, this);
		} catch (SQLException exception) {
			throw new DataStudioException("Unable to set variable: " + exception);
		}
	}

	@Override
	public void onSelected(PropertyNode node) {
		// Parameters are inserted at index 0, keeping the reported value and adding the
		// parameter's default, so they end up in reverse order. Example: reported p1 then p2 gives
		// p2, p1, then the locals.
		ParamInfo column = session.getParameters().get(node.getName());
		if (column != null) {
			variables.add(0, new PropertyNode(node.getName(), node.getValue(), column.defaultValue, false));
			return;
		}
		variables.add(node);
	}

}
