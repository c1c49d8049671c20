/*
 * Drives a DB2 routine debugger over two connections: the caller's routine connection and a second
 * debug connection opened from a duplicate of its profile. Breakpoints wait in a local list while
 * no DebugSession exists; startSession hands them to the new session and empties the list. Run and
 * step requests are wrapped in DebugRunner commands and placed on a TaskQueue. When a node reports
 * END, end(true) closes the session and runs init2 again while keeping the breakpoint list. The
 * state field and session teardown are guarded by the object's own lock.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.AddRoutine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.Run;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.RunToLine;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.StepInto;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Db2Debugger implements ScriptExecutor, EditorListener
{
  private static ServiceLogger LOG = ServiceLogger.getCallerLogger();

  private WorkspaceListener listener;
  private ConnectionProfile routineConnectionInfo;
  private Connection routineConnection;
  private ConnectionProfile debugConnectionInfo;
  private Connection debugConnection;

  /**
   * The target being debugged; setCallback replaces it after copying its variables into the new
   * target.
   */
  private DebugTarget routine;
  /**
   * Breakpoints not yet held by a session; this list is emptied into the session by startSession
   * and refilled by onRemoved.
   */
  private List<Breakpoint2> breakpoints;
  private JobStatus state;
  private ResultListener breakpointListener;
  private DebugSession session;
  /**
   * Routines keyed by their rid, filled by registerRoutine.
   */
  private Map<String, AddRoutine> routines;
  private TaskQueue commandQueue = new TaskQueue(3);

  public Db2Debugger()
  {
    routines = new HashMap<String, AddRoutine>();
  }

  @Override
  public void init2(ConnectionProfile session, Connection connection, DebugTarget url, WorkspaceListener output)
    throws DataStudioException
  {
    // Each call starts with a new, empty breakpoint list; end(true) restores the old list
    // afterward.
    routine = url;
    listener = output;
    breakpoints = new ArrayList<Breakpoint2>();

    try
    {
      routineConnectionInfo = session;
      routineConnection = connection;
      listener.onRefresh(session, connection, true);

      // A debug connection that is already open is kept, so a reconnect through end(true) reuses
      // it instead of opening another.
      if (debugConnection == null)
      {
        debugConnectionInfo = (ConnectionProfile)session.duplicate();
        debugConnection = debugConnectionInfo.getConnection();
        listener.onRefresh(debugConnectionInfo, debugConnection, false);
      }
    }
    catch (Exception err)
    {
      // destroy closes any debug connection opened before the failure.
      destroy();
      throw new DataStudioException("Unable to establish initialize: " + err);
    }

    synchronized (this)
    {
      state = JobStatus.END;
    }
    // Reports END at row 1 of the routine so the listener shows it as idle.
    listener.onRowAction(state, routine.getDebugInfo(), 1, false);
  }

  @Override
  public void destroy()
  {
    try
    {
      end(false);
      this.commandQueue.stop();

      if (debugConnection != null)
      {
        debugConnection.close();
        debugConnection = null;
        debugConnectionInfo = null;
      }
    }
    catch (Exception err)
    {
      LOG.debug("Unable to destroy", err);
    }
  }

  /**
   * Returns null when a breakpoint with the same object and line already exists. Otherwise it
   * creates one and keeps it locally when no session exists or when the session's addBreakpoint
   * returns false.
   */
  @Override
  public Breakpoint2 fetch(QualifiedObjectName objectName, int line)
  {
    for (Breakpoint2 breakpoint : breakpoints)
    {
      if (breakpoint.getPathName().equals(objectName) && breakpoint.getLineNumber() == line)
      {
        return null;
      }
    }
    Breakpoint2 bp = new Breakpoint2(objectName, line);

    if (session == null)
    {
      breakpoints.add(bp);
    }
    else if (!session.addBreakpoint(objectName, line, true))
    {
      breakpoints.add(bp);
    }
    return bp;
  }

  @Override
  public void updateRecord(Breakpoint2 breakpoint)
  {
    setBreakpointEnabled(breakpoint, true);
  }

  @Override
  public void deleteRecord(Breakpoint2 breakpoint)
  {
    setBreakpointEnabled(breakpoint, false);
  }

  /**
   * Finds the first breakpoint with the same source file and line, removes it, and appends a new
   * Breakpoint2 with id -1 carrying the new enabled flag. When nothing matches, nothing changes,
   * not even in the session.
   */
  private void setBreakpointEnabled(Breakpoint2 breakpoint, boolean enabled)
  {
    Breakpoint2 existing = null;
    Iterator iterator = this.breakpoints.iterator();
    while (iterator.hasNext())
    {
      Breakpoint2 candidate = (Breakpoint2)iterator.next();
      if ((candidate.getSourceFile().equals(breakpoint.getSourceFile()))
        && (candidate.getLineNumber() == breakpoint.getLineNumber()))
      {
        existing = candidate;
        iterator.remove();
        break;
      }
    }
    
    if (existing != null)
    {
      if (session != null)
      {
        session.setBreakpointEnabled(existing, enabled);
      }
      this.breakpoints.add(new Breakpoint2(-1, existing.getSourceFile(), existing.getLineNumber(), enabled));
    }
  }

  @Override
  public void insertRecord(Breakpoint2 breakpoint)
  {
    // Removes every match, not only the first; iterator.remove keeps the loop valid while the list
    // shrinks.
    Iterator iterator = this.breakpoints.iterator();
    while (iterator.hasNext())
    {
      Breakpoint2 existing = (Breakpoint2)iterator.next();
      if ((existing.getSourceFile().equals(breakpoint.getSourceFile()))
        && (existing.getLineNumber() == breakpoint.getLineNumber()))
      {
        if (session != null)
        {
          session.removeBreakpoint(existing);
        }
        iterator.remove();
      }
    }
  }

  @Override
  public List<Breakpoint2> getResults()
  {
    return this.breakpoints;
  }

  @Override
  public void start()
  {
    queueRun(false, routine.getDebugInfo(), -1);
  }

  @Override
  public void processStatement(QualifiedObjectName objectName, int rowId)
  {
    queueRun(false, objectName, rowId);
  }

  /**
   * stepInto wins over rowId. Otherwise rowId -1 means Run and any other row means RunToLine; for
   * example, (false, x, 42) queues RunToLine(42).
   */
  private void queueRun(boolean stepInto, QualifiedObjectName objectName, int rowId)
  {
    ReservedPlaceholder command = new StepInto();
    if (!stepInto)
    {
      command = rowId == -1 ? new Run() : new RunToLine(rowId);
    }
    enqueueCommand(command, objectName, rowId);
  }

  /**
   * Connects before moving the pending breakpoints so the session can accept them. The local list
   * is cleared only after the handover. The method never returns false.
   */
  boolean startSession(DebugRunner runner)
    throws DataStudioException
  {
    session = new DebugSession(this);
    session.connect(runner);

    session.setPendingBreakpoints(breakpoints);
    breakpoints.clear();
    listener.onExecute(routineConnectionInfo, routineConnection, routine, runner);
    return true;
  }

  void enqueueCommand(ReservedPlaceholder command, QualifiedObjectName objectName, int rowId)
  {
    // The runner captures whatever breakpointListener is set at this moment, which may be null.
    this.commandQueue.put(new DebugRunner(this, breakpointListener, command, objectName, rowId));
  }

  @Override
  public void end()
  {
    end(true);
  }

  /**
   * reconnect=false is used only by destroy, which must not reopen anything.
   */
  private void end(boolean reconnect)
  {
    try
    {
      synchronized (this)
      {
        if (session != null)
        {
          session.end();
          session = null;
        }
      }
      // A statement that may still be running on the routine connection is cancelled
      // asynchronously, but only while that connection is open.
      if (!routineConnection.isClosed())
      {
        AsyncConnectionCloser.cancelQueryAsync(routineConnection, 0L);
      }
    }
    catch (Exception err)
    {
      LOG.debug("Unable to end", err);
    }
    if (reconnect)
    {
      try
      {
        // init2 replaces this.breakpoints with an empty list, so the old reference is saved here
        // and put back afterward.
        List<Breakpoint2> breakpoints = this.breakpoints;
        init2(routineConnectionInfo, routineConnectionInfo.getConnection(), routine, listener);
        this.breakpoints = breakpoints;
      }
      catch (Exception err)
      {
        LOG.debug("Unable to reconnect", err);
      }
    }
  }

  /**
   * The first listener set stays in place until clearState clears it; later calls are ignored
   * until then.
   */
  @Override
  public void setProgressListener(ResultListener resultListener)
  {
    if (breakpointListener != null)
    {
      return;
    }
    breakpointListener = resultListener;
  }

  @Override
  public void clearState()
  {
    breakpointListener = null;
  }

  public DebugSession getSession3()
  {
    return session;
  }

  @Override
  public Connection getConnection()
  {
    return debugConnection;
  }

  @Override
  public ConnectionProfile getSession()
  {
    return debugConnectionInfo;
  }

  @Override
  public String getName()
  {
    return "db2Debugger";
  }

  @Override
  public synchronized JobStatus getStatementInfo()
  {
    return state;
  }

  /**
   * Linear scan comparing path names; returns null when no registered routine matches.
   */
  public String getRoutineId(QualifiedObjectName objectName)
  {
    for (AddRoutine candidate : routines.values())
    {
      if (candidate.getPathName().equals(objectName.getPathName()))
      {
        return candidate.getRid();
      }
    }
    return null;
  }

  /**
   * A routine with an rid that is already present replaces the earlier entry.
   */
  public void registerRoutine(AddRoutine routine)
  {
    this.routines.put(routine.getRid(), routine);
  }

  public AddRoutine findRoutine(String routineId)
  {
    return this.routines.get(routineId);
  }

  /**
   * Without a session this returns an empty stack rather than null.
   */
  @Override
  public synchronized Stack<SourceLocation> getHistory()
  {
    if (session != null)
    {
      return session.getCallStack();
    }
    return new Stack<>();
  }

  @Override
  public List<PropertyNode> getVariables()
  {
    synchronized (this)
    {
      if (session != null)
      {
        return session.getVariables();
      }
    }
    return new ArrayList<>();
  }

  @Override
  public void setCallback(DebugTarget url)
  {
    url.copyVariablesFrom(this.routine);
    routine = url;
  }

  @Override
  public void setVariable(PropertyNode node, String value)
  {
    if (session != null)
    {
      session.setVariableValue(node, value);
    }
  }

  @Override
  public void beginTransaction()
  {
    if (session != null)
    {
      session.stepInto();
    }
  }

  /**
   * Without a session, a step is valid only from the END state, where it queues a StepInto from
   * the routine's start; without a session, any other state does nothing.
   */
  @Override
  public synchronized void commit()
  {
    if (session == null)
    {
      if (state == JobStatus.END)
      {
        queueRun(true, routine.getDebugInfo(), -1);
      }
    }
    else
    {
      session.stepOver();
    }
  }

  @Override
  public void rollback()
  {
    if (session != null)
    {
      session.stepReturn();
    }
  }

  @Override
  public Statement createStatement(Connection conn, String query)
    throws SQLException
  {
    // The query text is ignored; it creates a plain statement on the given connection.
    return conn.createStatement();
  }

  public void executeSql(String query)
    throws DataStudioException
  {
    // The routine is compiled first, so an exception from compileRoutine leaves the debug info
    // unset.
    compileRoutine(routine);
    DebuggerSessions.setDebugInfo(routineConnection, query);
  }

  public void compileRoutine(DebugTarget info)
    throws DataStudioException
  {
    // Routines already enabled for debugging are not compiled again.
    if (DebuggerSessions.isDebugAllowed(debugConnection, info.getSchema(), info.getName()))
    {
      return;
    }

    onNameChanged(this, Messages.getFormatted("DB2Debugger.Msg-Compiling", "Compiling {0} for debug...", info.getDebugInfo().getPathName()));

    // Compile mode is set to 1 around the DDL script and back to 0 afterward, before the errors
    // are checked.
    DebuggerSessions.setCompileMode(debugConnection, 1);
    String script = info.buildDdl(debugConnectionInfo);
    ArrayList errors = SqlBatchRunner.executeCollectingErrors(debugConnectionInfo, debugConnection, true, script);
    DebuggerSessions.setCompileMode(debugConnection, 0);

    // Any collected error is reported through the status line and then raised as an exception.
    if ((errors != null) && (errors.size() != 0))
    {
      String msg = Messages.get("DB2Debugger.Msg-CompileError", "Unable to compile for debug");
      onNameChanged(this, msg);
      throw new DataStudioException(msg);
    }

    onNameChanged(this, Messages.getFormatted("DB2Debugger.Msg-Compiled", "{0} compiled for debug", info.getDebugInfo().getPathName()));
  }

  @Override
  public void onRemoved(Breakpoint2 breakpoint)
  {
    this.breakpoints.add(breakpoint);
  }

  @Override
  public void onNameChanged(Object object, String name)
  {
    listener.onStatus(name);
  }

  @Override
  public void onSelected(PropertyNode activeNode)
  {
  }

  /**
   * END triggers a full teardown and reinit. The finally block still records the status and
   * notifies the listener even when the catch block returns; a null name falls back to the
   * routine's own debug info.
   */
  @Override
  public void onNodeChanged(Object object, JobStatus status, QualifiedObjectName name, int rowId)
  {
    try
    {
      if (status == JobStatus.END)
      {
        end(true);
      }
    }
    catch (Exception err)
    {
      listener.onStatus(err.getMessage());
      return;
    }
    finally
    {
      synchronized (this)
      {
        state = status;
      }
      listener.onRowAction(status, name == null ? routine.getDebugInfo() : name, rowId, false);
    }
  }

  @Override
  public void onUpdated(SourceLocation parent)
  {
  }

  @Override
  public void onLinkChanged(JobStatus status, QualifiedObjectName name, int rowId)
  {
    // Forwarded with the last argument true, while onNodeChanged passes false.
    listener.onRowAction(status, name, rowId, true);
  }
}
