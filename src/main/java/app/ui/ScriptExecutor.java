/*
 * Extends StatementFactory with the calls a debug session needs. init2 supplies the profile,
 * connection, target and listener, and start, processStatement and end drive a run. Breakpoint2
 * records are looked up with fetch and kept through insertRecord, updateRecord, deleteRecord and
 * getResults. getHistory and getVariables expose the stack and the variables, and setVariable
 * changes one.
 */
package app.ui;

import java.sql.Connection;
import java.util.List;
import java.util.Stack;

/**
 * A procedure debugger session as the debugger panels drive it: it runs the routine, keeps the
 * breakpoints, the call stack and the variables, and reports through its listener.
 */
public interface ScriptExecutor extends StatementFactory
{
  /**
   * Receives the profile, connection, debug target and listener that the session works with;
   * failures surface as DataStudioException.
   */
  void init2(ConnectionProfile profile, Connection connection, DebugTarget target, WorkspaceListener listener)
    throws DataStudioException;

  void start() throws DataStudioException;

  /**
   * Takes an object name and a line number, the same pair that fetch uses to look up a breakpoint.
   */
  void processStatement(QualifiedObjectName objectName, int line) throws DataStudioException;

  void end() throws DataStudioException;

  /** Ends the session and releases its connections. */
  void destroy();

  void setProgressListener(ResultListener listener);

  void clearState();

  Connection getConnection();

  ConnectionProfile getSession();

  String getName();

  JobStatus getStatementInfo();

  /**
   * The call stack comes back as a java.util.Stack of source locations, so its top is the element
   * pushed last.
   */
  Stack<SourceLocation> getHistory() throws DataStudioException;

  List<PropertyNode> getVariables() throws DataStudioException;

  void setVariable(PropertyNode node, String value) throws DataStudioException;

  Breakpoint2 fetch(QualifiedObjectName objectName, int line) throws DataStudioException;

  void insertRecord(Breakpoint2 breakpoint) throws DataStudioException;

  void updateRecord(Breakpoint2 breakpoint) throws DataStudioException;

  void deleteRecord(Breakpoint2 breakpoint) throws DataStudioException;

  List<Breakpoint2> getResults() throws DataStudioException;

  void setCallback(DebugTarget target);

  void beginTransaction() throws DataStudioException;

  void commit() throws DataStudioException;

  void rollback() throws DataStudioException;
}
