/*
 * Runs a SQL Server debug session through a DebugRunMonitor. init2 stores the user connection,
 * opens a second server connection from a duplicated profile, and starts the monitor in the END
 * state. Run, continue and step requests go to the monitor together with the current progress
 * callback. The monitor reports back through onNodeChanged and onLinkChanged, which update
 * debugState and the UI listener. Each breakpoint change is resynced to the monitor. end() shuts
 * the session down and reinitialises it with the same breakpoints, while destroy() shuts it down
 * and releases the server connection.
 */
package app.ui;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class MsSqlDebugger
  implements ScriptExecutor, EditorListener
{
  private static ServiceLogger log = ServiceLogger.getCallerLogger();
  private WorkspaceListener uiListener;
  private ConnectionProfile connectionInfo;
  private Connection connection; 

  /**
   * Second session, used by lookupSchema and returned by getConnection and getSession.
   */
  private ConnectionProfile serverInfo;
  private Connection serverConnection;
 
  private DebugTarget debugTarget;
  private DebugRunMonitor debugSession;
  private List<Breakpoint2> breakpoints;
  /**
   * Volatile, so a state written in one thread is seen by reads in another.
   */
  private volatile JobStatus debugState;
  private ResultListener sessionCallback;

  public MsSqlDebugger()
  {
  }

  @Override
  public void init2(ConnectionProfile connectionInfo, Connection connection, DebugTarget dg, WorkspaceListener uiListener) throws DataStudioException
  {
    this.debugTarget = dg;
    this.uiListener = uiListener;
    // Each call starts an empty list; end(true) puts the previous list back afterwards.
    breakpoints = new ArrayList<Breakpoint2>();
       
    try
    {
      this.connectionInfo = connectionInfo;
      this.connection = connection;      
      this.uiListener.onRefresh(connectionInfo, connection, true);

     // setup another session for the server connection
      if (serverConnection == null)
      {   
        serverInfo = (ConnectionProfile)connectionInfo.duplicate();
        serverConnection = serverInfo.getConnection();
        this.uiListener.onRefresh(serverInfo, serverConnection, false);
      }
    }
    catch (Exception e)
    {
      // Releases whatever was set up before the failure, then reports it with the cause text
      // appended.
      destroy();
      throw new DataStudioException("Unable to initialize debugger: " + e);
    }

    // initialize a new debug session
    debugSession = new DebugRunMonitor(this);
    // END means "not running": processStatement turns a request in this state into RUN.
    this.debugState = JobStatus.END; // start out in a disconnected state
   
    uiListener.onRowAction(debugState, dg.getDebugInfo(), 1, false);
    debugSession.start(); 
  }

  
  /**
   * Closes the debug session.
   */
  @Override
  public void destroy()
  {
    try
    {
      end(false);

      if (serverConnection != null)
      {
        // Passes the server connection to cancelQueryAsync and drops both references, so a later
        // init2 opens a fresh one.
        AsyncConnectionCloser.cancelQueryAsync(serverConnection, 0L);
        serverConnection = null;
        serverInfo = null;
      }
    }
    catch (Exception e)
    {
      log.debug("Unable to destroy", e);
    }
  }

  @Override
  public void start()
  {
    processStatement(debugTarget.getDebugInfo(), -1);
  }

  @Override
  public void processStatement(QualifiedObjectName package1, int breakPoint)
  {
    // PAUSE maps to CONTINUE and END to RUN; a request in any other state, such as RUNNING, is
    // ignored.
    if (debugState == JobStatus.PAUSE)
      debugSession.requestStep(DebugCommand.CONTINUE, package1, breakPoint, sessionCallback);
    else if (debugState == JobStatus.END)
      debugSession.requestStep(DebugCommand.RUN, package1, breakPoint, sessionCallback);
  }

  boolean syncBreakpoints(DebugRunMonitor monitor)
  {
    // Connects the monitor with the current breakpoint list before syncing it; the result is
    // always true.
    debugSession.connect(breakpoints);
    debugSession.syncBreakpoints(breakpoints);
    return true;
  }

  void rebindConnection(Connection connection)
  {
    uiListener.onExecute(connectionInfo, connection, debugTarget, this);
  }

  void debugProcedure(ProcedureSignature procedure)
  {
    debugSession.applyBreakpoints(breakpoints, procedure);
  }

  String getProcedureScript(ProcedureSignature procedure) throws DataStudioException
  {    
    // Resolves the schema over the server connection, then builds the fully qualified name from
    // the server profile.
    String schemaName = lookupSchema(procedure.dbName, procedure.flags).schema;
    return SchemaObject4.buildFullName(serverInfo, false, true, null, null, procedure.dbName, schemaName, procedure.procName);
  }

  DebugTarget getTarget()
  {
    return debugTarget;
  }

  @Override
  public void end() throws DataStudioException
  {
    end(true);
  }
  
  private void end(boolean reconnect)
  {
    // The session may be null if init2 failed before creating it.
    if (debugSession != null)
      debugSession.shutdown();
    AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
    
    if (reconnect)
    {
      try
      {
        // Kept aside because init2 replaces the field with a new empty list.
        List breakpoints = this.breakpoints;
        // reconnect the session, keeping the breakpoints
        init2(connectionInfo, connectionInfo.getConnection(), debugTarget, uiListener);
        this.breakpoints = breakpoints;
      }
      catch (Exception e)
      {
        // A failed reconnect is only logged, leaving the debugger shut down.
        log.debug(e);
      }
    }
  }

  SerializableProperties buildSqlServerCredentials() throws DataStudioException
  {
    String machineCredDomain = connectionInfo.getProperty("property.serverlogincreddomain", null);
    String machineCredUser = connectionInfo.getProperty("property.serverlogincreduser", null);
    String machineCredPasswd = connectionInfo.getDecryptedProperty("property.serverlogincredpassword");
    
    // All three server login values must be set; if any is empty, an exception with a user-facing
    // message is thrown.
    if (TextUtils.isEmpty(machineCredDomain) || 
        TextUtils.isEmpty(machineCredUser) || 
        TextUtils.isEmpty(machineCredPasswd))
    {
      throw new DataStudioException(Messages.get("MSSqlDebugger.missingCredentials", "Missing authentication credentials. Please use the \"Advanced\" tab in \"Register Server\" to configure."));
    }
    
    SerializableProperties props = new SerializableProperties("sqlserver_2005");
    props.setProperty("sqlServerMachineCredDomain", machineCredDomain);
    props.setProperty("sqlServerMachineCredUser", machineCredUser);
    props.setProperty("sqlServerMachineCredPasswd", machineCredPasswd);

    String credUser = connectionInfo.getUsername();
    String credPasswd = connectionInfo.getPassword();

    // Windows single sign-on sends empty user credentials.
    if(connectionInfo.getRole().equals("Windows Single Sign-On")){
      // with single sign-on no user credentials are passed
      credUser = "";
      credPasswd = "";
    }

    props.setProperty("sqlServerCredUser", credUser);
    props.setProperty("sqlServerCredPasswd", credPasswd);
    props.setProperty("sqlServerMachineIP", connectionInfo.getResolvedHostAddress());
    props.setProperty("sqlServerMachineName", connectionInfo.getServerName(connection));
    props.setProperty("sqlServerPort", connectionInfo.getPort());
    
    String localMachineName = "";
    
    try
    {
      localMachineName = InetAddress.getLocalHost().getHostName();
      
      // Keeps only the first label of the host name, e.g. "dev01.example.com" becomes "dev01".
      if (localMachineName.indexOf(".") != -1)
        localMachineName = localMachineName.substring(0, localMachineName.indexOf("."));
    }
    catch (Exception ex)
    {
      // If the local host name cannot be read, the profile's host name for the connection is used.
      localMachineName = connectionInfo.getHostName2(connection);
    }
    
    props.setProperty("localhostMachineName", localMachineName);
    props.setProperty("sqlServerType", "2005");
    props.setProperty("sqlServerDatabaseName", debugTarget.getDatabase());    
    return props;
  }

  @Override
  public void setProgressListener(ResultListener sessionCallback)
  {
    // The first listener stays in place until clearState clears it.
    if (this.sessionCallback != null)
    {
      return;
    }
    
    this.sessionCallback = sessionCallback;
  }

  @Override
  public void clearState()
  {
    this.sessionCallback = null;
  }

  SchemaTarget lookupSchema(String dbName, int objectId) throws DataStudioException
  {
    Statement stmt = null;
    ResultSet resultSet = null;
    
    try
    {            
      stmt = serverConnection.createStatement();
      // USE switches the server connection's current database, which persists for later statements
      // on that session.
      stmt.execute("USE " + serverInfo.quoteIdentifier(dbName));
      stmt.execute("select schema_name(schema_id), name from sys.objects where object_id = " + objectId);
               
      resultSet = stmt.getResultSet();
            
      // Only the first row is read; no row throws, and any SQLException is wrapped in
      // DataStudioException.
      if (resultSet.next())
        return new SchemaTarget(this, resultSet.getString(1), resultSet.getString(2));

      throw new DataStudioException("Unable to obtain schema name");
    }
    catch (SQLException e)
    {
      throw new DataStudioException(e);
    }
    finally
    {
      // Errors while closing are ignored, so they never replace the returned value or the original
      // exception.
      if (resultSet != null)
      {
        try
        {
          resultSet.close();
        }
        catch (Exception ex)
        {          
        }
      }
      
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception ex)
        {          
        }
      }            
    }
  }  

  @Override
  public List<Breakpoint2> getResults()
  {
    return breakpoints;
  }

  @Override
  public String getName()
  {
    return "mssqlDebugger";
  }

  @Override
  public Connection getConnection()
  {
    return serverConnection;
  } 

  @Override
  public ConnectionProfile getSession()
  {
    return serverInfo;
  }

  @Override
  public JobStatus getStatementInfo()
  {
    return debugState;
  }

  @Override
  public Stack<SourceLocation> getHistory()
  {
    return debugSession.getCallStack();
  }

  @Override
  public List<PropertyNode> getVariables()
  {
    return debugSession.getVariables();
  }

  @Override
  public void setVariable(PropertyNode e, String str) throws DataStudioException
  {
    debugSession.setVariable(e, str);
  }

  @Override
  public Breakpoint2 fetch(QualifiedObjectName fqNode, int lineNo)
  {
    // Appends a new breakpoint without checking for an existing one at the same place, then
    // resyncs.
    Breakpoint2 bp = new DeletableItem(fqNode, lineNo);
    breakpoints.add(bp);
    debugSession.syncBreakpoints(breakpoints);
    return bp;
  }

  @Override
  public void insertRecord(Breakpoint2 bp)
  {
    for (Iterator<Breakpoint2> it = breakpoints.iterator(); it.hasNext(); )
    {
      // The first entry with the same source file and line is flagged deleted and synced before it
      // leaves the list, so the monitor sees the deletion.
      DeletableItem bps = (DeletableItem)it.next();
      if (bps.getSourceFile().equals(bp.getSourceFile()) && bps.getLineNumber() == bp.getLineNumber())
      {
        bps.setDeleted(true);
        debugSession.syncBreakpoints(breakpoints);
        it.remove();
        break;
      }
    }
  }

  @Override
  public void updateRecord(Breakpoint2 bp)
  {
    setBreakpointEnabled(bp, true);
  }

  @Override
  public void deleteRecord(Breakpoint2 bp)
  {
    setBreakpointEnabled(bp, false);
  }

  private void setBreakpointEnabled(Breakpoint2 bp, boolean enabled)
  {
    Iterator<Breakpoint2> it = breakpoints.iterator();
    while (it.hasNext())
    {
      DeletableItem b = (DeletableItem)it.next();
      // A match is replaced by a new entry with id -1 and the requested enabled flag, appended at
      // the end; if nothing matches, nothing changes.
      if (b.getSourceFile().equals(bp.getSourceFile()) && b.getLineNumber() == bp.getLineNumber())
      {
        it.remove();
        Breakpoint2 nb = new DeletableItem(-1, bp.getSourceFile(), b.getLineNumber(), enabled);
        breakpoints.add(nb);
        debugSession.syncBreakpoints(breakpoints);
        break;
      }
    }
  }

  @Override
  public void setCallback(DebugTarget dg)
  {
    debugTarget = dg;
  }

  @Override
  public void beginTransaction()
  {
    // The transaction-named methods map to stepping: begin to STEPINTO, commit to STEPOVER and
    // rollback to STEPRETURN, all on the current target from line -1.
    debugSession.requestStep(DebugCommand.STEPINTO, debugTarget.getDebugInfo(), -1, sessionCallback);
  }

  @Override
  public void commit()
  {
    debugSession.requestStep(DebugCommand.STEPOVER, debugTarget.getDebugInfo(), -1, sessionCallback);
  }

  @Override
  public void rollback()
  {
    debugSession.requestStep(DebugCommand.STEPRETURN, debugTarget.getDebugInfo(), -1, sessionCallback);
  }

  @Override
  public Statement createStatement(Connection conn, String text) throws SQLException
  {
    return conn.createStatement();
  }

  @Override
  public void onRemoved(Breakpoint2 bp)
  {
  }

  @Override
  public void onNameChanged(Object invoker, String msg)
  {
    uiListener.onStatus(msg);
  }

  @Override
  public void onNodeChanged(Object invoker, JobStatus status, QualifiedObjectName obj, int lineNo)
  {
    // RUNNING from any invoker other than the session only records the state, with no UI update.
    if (status == JobStatus.RUNNING && invoker != debugSession)
    {
      debugState = status;
      return;
    }
    
    // END closes the monitor session and shows a disconnect message before the state is recorded
    // and forwarded.
    if (status == JobStatus.END)
    {
      debugSession.endSession();
      uiListener.onStatus(Messages.get("MSSqlDebugger.Msg-Disconnected", "Disconnected from server"));
    }
    
    debugState = status;
    uiListener.onRowAction(status, obj, lineNo, false);
  }

  @Override
  public void onSelected(PropertyNode node)
  {
  }

  @Override
  public void onUpdated(SourceLocation loc)
  {
  }

  @Override
  public void onLinkChanged(JobStatus status, QualifiedObjectName obj, int lineNo)
  {
    // Forwarded with the final flag set to true, whereas onNodeChanged passes false.
    uiListener.onRowAction(status, obj, lineNo, true);
  }
}
