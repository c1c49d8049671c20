/*
 * As a Runnable, it first makes sure the debugger has a session, then builds a RoutineRequests for
 * the named routine and sends it to the session's host and port. Any failure is reported through
 * the debugger's onNameChanged instead of being thrown. The listener methods forward each event to
 * the debugger unchanged, so this runner can be handed to startSession as a listener.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.RoutineRequests;

/**
 * One queued command of the DB2 debugger. The first one starts the debug session; each sends its
 * command to the routine it names (a RunToLine carries its own line). Events of the session and
 * of the run are handed to the debugger.
 */
class DebugRunner implements Runnable, EditorListener
{
  private final Db2Debugger debugger;
  private final ReservedPlaceholder command;
  private final QualifiedObjectName objectName;

  DebugRunner(Db2Debugger debugger, ResultListener progressListener, ReservedPlaceholder command,
      QualifiedObjectName objectName, int rowId)
  {
    this.debugger = debugger;
    this.command = command;
    this.objectName = objectName;
  }

  public void run()
  {
    try
    {
      DebugSession session = debugger.getSession3();
      // The first command to run starts the session and passes itself as listener; the session is
      // then read back from the debugger before it is used.
      if (session == null)
      {
        debugger.startSession(this);
        session = debugger.getSession3();
      }
      RoutineRequests request = new RoutineRequests();
      request.setRid(debugger.getRoutineId(objectName));
      request.setClientID(session.getClientID());
      request.setCommand(command);
      DebuggerSessions.sendClientRequests(debugger.getConnection(), session.getHost(), session.getPort(), request);
    }
    catch (Exception e)
    {
      // Reports the failure with this runner as the node and the exception's message, which can be
      // null.
      debugger.onNameChanged(this, e.getMessage());
    }
  }

  public void onNodeChanged(Object node, JobStatus status, QualifiedObjectName name, int line)
  {
    debugger.onNodeChanged(node, status, name, line);
  }

  public void onLinkChanged(JobStatus status, QualifiedObjectName name, int line)
  {
    debugger.onLinkChanged(status, name, line);
  }

  public void onNameChanged(Object node, String message)
  {
    debugger.onNameChanged(node, message);
  }

  public void onRemoved(Breakpoint2 breakpoint)
  {
    debugger.onRemoved(breakpoint);
  }

  public void onSelected(PropertyNode node)
  {
    debugger.onSelected(node);
  }

  public void onUpdated(SourceLocation location)
  {
    debugger.onUpdated(location);
  }
}
