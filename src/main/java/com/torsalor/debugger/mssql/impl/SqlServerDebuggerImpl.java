package com.torsalor.debugger.mssql.impl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ClosedByInterruptException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import lombok.SneakyThrows;

import ndr.NdrBuffer;
import ndr.NetworkDataRepresentation;

import app.ui.ServiceLogger;
import app.ui.ClientHandler;
import app.ui.SerializableProperties;
import app.ui.TypedProperty;
import app.ui.SqlFailure;
import app.ui.LineNumbered;
import app.ui.TableMetadata;
import app.ui.ExecutionInfo;
import app.ui.ConnectionHandler;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.common.JISystem;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIStruct;
import org.jinterop.dcom.impls.JIObjectFactory;

/**
 * Drives SQL Server debugging sessions. It enables SQL debugging over JDBC, hands the returned
 * binary blob to the DCOM layer to build the remote debug object, and records each returned
 * session state against its context in sessions. Public operations look the context up first, so
 * an unknown state object fails with IllegalArgumentException.
 */
public class SqlServerDebuggerImpl implements ClientHandler {
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();
  private SerializableProperties debuggerContext = null;
  private static final String processIdKey = "processID";
  /** Maps each session state to its session context. */
  private final Map sessions = new HashMap();

  /**
   * The context can be set only once and later calls are ignored, so a started debugger keeps the
   * settings it was created with.
   */
  public void setDebuggerContext(SerializableProperties val) {
    if (this.debuggerContext == null) {
      this.debuggerContext = val;
    }
  }

  /**
   * Requires the context plus the server machine name, the server IP and the local host name. It
   * returns the new session state, or null when the debugger instance reports failure. The state
   * is added to sessions only on success, and failures surface as SqlFailure.
   */
  @SneakyThrows
  public TableMetadata initiateDebugSession(ConnectionHandler sink) {
    logger.debug("AQSQLServerDebuggerImpl.initiateDebugSession()");
    if (this.debuggerContext == null) {
      throw new IllegalStateException(
          "Break in flow control, AQDebuggerContext for this debugger has not been set.");
    }
    if (this.debuggerContext.getProperty("sqlServerMachineName") == null) {
      throw new IllegalStateException("The sqlServerMachineName parameter has not been set.");
    }
    if (this.debuggerContext.getProperty("sqlServerMachineIP") == null) {
      throw new IllegalStateException("The sqlServerMachineIP parameter has not been set.");
    }
    if (this.debuggerContext.getProperty("localhostMachineName") == null) {
      throw new IllegalStateException("The localhostMachineName parameter has not been set.");
    }

    // The random short id is sent as the processID connection property and to client.initiate. It
    // alone defines the state's equals and hashCode, so it is the key in sessions.
    final DebugSessionState session = new DebugSessionState(this.debuggerContext,
        new Short((short) random.nextInt()));
    // If configuring the DCOM library's logging fails, the error is only logged and the session
    // setup continues.
    try {
      JISystem.getLogger().setLevel(Level.FINEST);
      JISystem.setInBuiltLogHandler(false);
      JISystem.setJavaCoClassAutoCollection(false);
    }
    catch (SecurityException e1) {
      logger.logError(e1);
    }
    catch (IOException e1) {
      logger.logError(e1);
    }
    byte[] b = null;
    Connection serviceConnection = null;
    Properties props = new Properties();
    try {
      /*--------------
       * Connect with the SQL Server database instance using JDBC.
       ---------------*/
      props.setProperty("driver", "net.sourceforge.jtds.jdbc.Driver");
      props.setProperty("url", "jdbc:jtds:sqlserver://" + this.debuggerContext.getProperty("sqlServerMachineIP")
          + "/" + this.debuggerContext.getProperty("sqlServerDatabaseName"));
      // Add user name and password to the properties.
      String username = this.debuggerContext.getProperty("sqlServerCredUser"), domain = "";
      // Requires sqlServerCredUser to be set. Only the first backslash splits: "A\B\C" gives
      // DOMAIN "A" and USER "B\C".
      if (username.indexOf('\\') != -1) // JTDS Driver expects the username to
                                        // be passed in this way for windows
                                        // domain accounts.
      {
        domain = username.substring(0, username.indexOf('\\'));
        username = username.substring(username.indexOf('\\') + 1);
        props.setProperty("DOMAIN", domain);
      }
      props.setProperty("USER", username); //$NON-NLS-1$
      props.setProperty("PASSWORD", this.debuggerContext.getProperty("sqlServerCredPasswd")); //$NON-NLS-1$
      // Connect to the named instance if one is given, otherwise to the
      // configured port.
      props.setProperty("SERVERNAME", this.debuggerContext.getProperty("sqlServerMachineIP"));
      if (this.debuggerContext.getProperty("sqlServerUseNamedInstance") != null) {
        props.setProperty("instance", this.debuggerContext.getProperty("sqlServerUseNamedInstance"));
      }
      else {
        props.setProperty("PORTNUMBER", this.debuggerContext.getProperty("sqlServerPort"));
      }
      props.setProperty("DATABASENAME", this.debuggerContext.getProperty("sqlServerDatabaseName"));
      // Driver expects the SERVERTYPE as an integer type enum
      props.setProperty("SERVERTYPE", "1");
      // The following properties add support for XA Distributed transactions.
      props.setProperty("XAEMULATION", "true");
      props.setProperty("TDS", "8.0"); // Driver expects the TDS protocol as a
                                       // string type.
      // Identifier for this debugging session
      props.setProperty(processIdKey, session.sessionId.toString());

      // The DCOM layer expects the server host name to be mapped to its IP
      // address.
      JISystem.mapHostNametoIP(debuggerContext.getProperty("sqlServerMachineName"),
          debuggerContext.getProperty("sqlServerMachineIP"));
      // Register the JDBC driver for SQL Server using the DriverManager.
      // This is a class load operation. Class.forName will cause the driver
      // class to be loaded if it exists on the classpath.
      Class.forName(props.getProperty("driver")); //$NON-NLS-1$
      // Attempt a connection to the database using a generated connection
      // string.
      serviceConnection = DriverManager.getConnection(props.getProperty("url"), props); //$NON-NLS-1$
      // The selected varbinary is read into b, which becomes the NDR buffer and the object
      // reference passed to JIObjectFactory.buildObject below.
      Statement stmt = serviceConnection.createStatement();
      if (stmt
          .execute("declare @v varbinary(8000) exec master.dbo.sp_enable_sql_debug @v output select @v")) //$NON-NLS-1$
      {
        ResultSet resultSet = stmt.getResultSet();
        resultSet.next();
        // extract the binary data from the connection
        InputStream inputStream = resultSet.getBinaryStream(1);
        // The varbinary(8000) declared in the query caps the value at 8000 bytes, below this
        // buffer size.
        byte[] data = new byte[10000]; // this value is quite arbitrary
                                       // Read the data from the stream into the
                                       // byte array.
        int len = inputStream.read(data);
        b = new byte[len];
        // Now that we know the actual length of the buffer we can shorten it
        System.arraycopy(data, 0, b, 0, b.length);
        resultSet.close();
      }
      stmt.close();
    }
    catch (Exception e) {
      // raiseError always throws, so the DCOM steps below never run after a JDBC failure here.
      raiseError(5, e); // exception occurred trying to initiate SQL Server
    }
    finally {
      // close the service connection
      if (serviceConnection != null) {
        try {
          serviceConnection.close();
        }
        catch (SQLException ignore) {
          logger.logError(ignore);
        }
      }
    }
    final Connection connection = serviceConnection;

    // Use the DCOM libraries to start the debugging session.
    NetworkDataRepresentation ndr = new NetworkDataRepresentation();
    NdrBuffer ndrBuffer = new NdrBuffer(b, 0);
    ndr.setBuffer(ndrBuffer);
    ndrBuffer.length = b.length;
    DebugSessionContext context = null;
    try // Any failure from here on closes the session.
    {
      // The DCOM session logs in with the machine credentials (sqlServerMachineCred*), which are
      // separate from the SQL login used for JDBC.
      JISession session2 = JISession.createSession(this.debuggerContext
          .getProperty("sqlServerMachineCredDomain"), this.debuggerContext
          .getProperty("sqlServerMachineCredUser"), this.debuggerContext
          .getProperty("sqlServerMachineCredPasswd"));
      session2.useSessionSecurity(true);
      IJIComObject comObject = JIObjectFactory.buildObject(session2, b, this.debuggerContext
          .getProperty("sqlServerMachineIP"));
      DebugServerClient client = new DebugServerClient(comObject);
      // The same object is given to the debugger instance and to the context. The wait loops below
      // rely on a notify on it whenever proxy.stepping or proxy.terminated changes.
      Object mutex = new Object();
      AQIHostDebugDebuggerInstance instance = AQIHostDebugDebuggerInstance.create(session2,
          comObject, mutex, sink);
      String hostName = this.debuggerContext.getProperty("localhostMachineName").trim();
      // Pass only the host name, without the domain part.
      if (hostName.indexOf(".") != -1) {
        hostName = hostName.substring(0, hostName.indexOf("."));
      }
      // For example, "devbox.corp.local" is sent as "DEVBOX".
      client.initiate(session.sessionId.intValue(), hostName.toUpperCase(), instance.comObject);

      Thread.sleep(2000); // two seconds
      /*--------------
       * Connect with the SQL Server database instance using JDBC.
       ---------------*/
      try {
        // This reuses props, so it carries the same processID as the first connection. This
        // connection is kept open and handed to the sink and the context.
        serviceConnection = null;
        // Register the JDBC driver for SQL Server using the DriverManager.
        // This is a class load operation. Class.forName will cause the driver
        // class to be loaded if it exists on the classpath.
        Class.forName(props.getProperty("driver")); //$NON-NLS-1$
        // Attempt a connection to the database using the same connection string
        // that we used the first time.
        serviceConnection = DriverManager.getConnection(props.getProperty("url"), props); //$NON-NLS-1$
      }
      catch (Exception e) {
        try {
          JISession.destroySession(session2);
        }
        catch (Exception i) {
          logger.logError(i);
        }
        raiseError(5, e);
      }
      // Finally create the actual Debug Context that will be passed around
      // throughout the rest of the debugging session.
      context = new DebugSessionContext(this, session2, comObject, client, instance,
          serviceConnection, mutex, sink);

      // The session is not registered, and the caller gets null instead of a state.
      if (!context.debuggerInstance.info.isSuccess()) {
        logger.debug(context.debuggerInstance.info.getErrorMessage());
        closeSession(context);
        context = null;
        return null;
      }
      sink.setConnection(serviceConnection);
      if (!sink.isOwnedBy(Thread.currentThread())) {
        throw new SqlFailure(5);
      }
      // Blocks until the debuggee stops at its first step or ends. The loop rechecks both flags
      // after every wakeup, including spurious ones.
      synchronized (context.mutex) {
        while (instance.proxy.stepping != true && instance.proxy.terminated != true) {
          mutex.wait();
        }
      }
      // The session is ready once it reaches the stepping state.
      if (instance.proxy.terminated == true) {
        throw new SqlFailure(5);
      }

      Thread.sleep(500); // .5 seconds
      // reset the stepping flag
      instance.proxy.stepping = false;
      try {
        session.setLineTables(instance.info.lineTables);
        session.loadStackFrames(instance.proxy.getExecutionContexts());
        ExecutionInfo[] stack = session.getEntries();
        for (int i = 0; i < stack.length; i++) {
          session.storeVariables(stack[i].getStackDepth(), instance.proxy
              .getVariableList(stack[i].getStackDepth()));
        }
      }
      catch (Exception e) {
        // Stops the server-side debugging before rethrowing. The outer catch then closes the DCOM
        // session.
        client.terminate(); // may cause a exception to be thrown from this
                            // frame.
        throw e;
      }
      logger.debug("initiateDebugSession completed Successfully !");
    }
    catch (SqlFailure e1) {
      closeSession(context);
      if (serviceConnection != null) {
        try {
          serviceConnection.close();
        }
        catch (SQLException ignore) {
          logger.logError(ignore);
        }
      }
      throw e1;
    }
    catch (Exception e) {
      closeSession(context);
      // Internal error occurred trying to initiate the session
      raiseError(5, e);

    }
    // Reached only when setup succeeded, so only live sessions are registered.
    sessions.put(session, context);
    return session;
  }

  @SneakyThrows
  private void raiseError(int code, Exception e)
  {
    logger.logError(e);
    throw new SqlFailure(code, e);
  }

  /**
   * Accepts null. The listener is released only if the proxy is not already terminated. Errors are
   * only logged, so cleanup never throws.
   */
  private void closeSession(DebugSessionContext instance)
  {
    // if an exception aborted the session still need to terminate
    // service adapter connection
    if (instance == null) {
      return;
    }
    try {
      if (instance.debuggerInstance.proxy.terminated != true) {
        instance.listener.release();
      }
      JISession.destroySession(instance.session);
    }
    catch (Exception i) {
      logger.logError(i);
    }
  }

  /**
   * Throws IllegalArgumentException for a state never registered, or one already removed by
   * terminateDebugSession.
   */
  private DebugSessionContext findSession(TableMetadata stateObj) {
    // find the session associated with this session state object
    DebugSessionContext instance = null;
    if ((instance = (DebugSessionContext) sessions.get(stateObj)) == null)
    throw new IllegalArgumentException();
    return instance;
  }

  /**
   * Sets terminated first so waits that recheck the flag stop looping, then resumes an unfinished
   * script before terminating the client. A disconnect error means the server already went away.
   * Any other JIException raises code 6 before closeSession and remove run, so the state stays
   * registered.
   */
  public void terminateDebugSession(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.terminateDebugSession()");
    DebugSessionContext ctx = findSession(stateObj);
    try {
      ctx.debuggerInstance.proxy.terminated = true;
      if (!ctx.debuggerInstance.proxy.finished) {
        ctx.debuggerInstance.proxy.resume();
      }
      ctx.serverClient.terminate();
    }
    catch (JIException jie) {
      // If the server has already disconnected, these errors are not
      // treated as failures.
      if (jie.getErrorCode() == 0x80010108 /*
                                             * The object invoked has
                                             * disconnected from its clients.
                                             */
          || jie.getErrorCode() == 0x80070057 /*
                                                 * E_INVALIDARG
                                                 */
          || jie.getCause() instanceof ClosedByInterruptException) {
        logger
            .info("AQSQLServerDebuggerImpl.terminateDebugSession() SQL Server has disconnected connection after uninitialization. ");
      }
      else {
        raiseError(6, jie);
      }
    }
    closeSession(ctx);
    sessions.remove(stateObj);
  }

  public void changeValue(TableMetadata stateObj, TypedProperty val, String newValue) throws SqlFailure {
    logger.debug("AQSQLServerDebuggerImpl.changeValue()");
    DebugSessionContext instance = findSession(stateObj);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      instance.debuggerInstance.proxy.setVariable(val, newValue);
    }
    catch (JIException jie) {
      raiseError(7, jie);
    }
  }

  /**
   * Replaces the cached variables for one depth. stateObj must be a DebugSessionState.
   */
  public void refreshVariables(TableMetadata stateObj, int depth) throws SqlFailure {
    logger.debug("AQSQLServerDebuggerImpl.refreshVariables()");
    DebugSessionContext instance = findSession(stateObj);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      ((DebugSessionState) stateObj).storeVariables(depth,
          instance.debuggerInstance.proxy.getVariableList(depth));
    }
    catch (JIException jie) {
      raiseError(8, jie);
    }
  }

  /**
   * kind is the execution mode set on the proxy: 0 step into, 1 step over, 2 step out, 3 run. The
   * method waits for the next stop or for termination, then reloads every frame and its variables.
   */
  private void advanceLine(DebugSessionState stateObj, int kind) throws JIException {
    logger.debug("AQSQLServerDebuggerImpl.advanceLine()");
    // get information about the current stack frame
    DebugSessionContext instance = findSession(stateObj);
    checkNotTerminated(instance.debuggerInstance.proxy);
    // Read only for the debug log line below.
    JIStruct struct = (JIStruct) instance.debuggerInstance.info.values[1];
    logger.debug("Current Line: " + struct.getMember(0) + " , " + struct.getMember(1)
        + " , " + struct.getMember(2));

    instance.debuggerInstance.proxy.stepInto();
    instance.debuggerInstance.proxy.setExecutionMode(kind);
    // wait for stop event before updating variables.
    synchronized (instance.mutex) {
      while (instance.debuggerInstance.proxy.stepping != true
          && instance.debuggerInstance.proxy.terminated != true) {
        try {
          // An interrupt is logged and the wait resumes, so only a stop or termination ends the
          // loop.
          instance.mutex.wait();
        }
        catch (InterruptedException e) {
          logger.logError(e);
        }
      }
    }
    try {
      Thread.sleep(500); // .5 seconds
    }
    catch (InterruptedException e) {}
    // After termination the cached frames and variables stay as they were at the last stop.
    if (instance.debuggerInstance.proxy.terminated) {
      return;
    }
    // Cleared before reading so the next call waits for a fresh stop.
    instance.debuggerInstance.proxy.stepping = false;

    stateObj.loadStackFrames(instance.debuggerInstance.proxy.getExecutionContexts());
    ExecutionInfo[] stack = stateObj.getEntries();
    for (int i = 0; i < stack.length; i++) {
      stateObj.storeVariables(stack[i].getStackDepth(),
          instance.debuggerInstance.proxy.getVariableList(stack[i].getStackDepth()));
    }
  }

  public void runTo(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.runTo()");
    try {
      advanceLine((DebugSessionState) stateObj, 3 /* run mode */);
    }
    catch (JIException jie) {
      raiseError(9, jie);
    }

  }

  /**
   * Setting and clearing share one proxy call, selected by the boolean, and the same error code
   * 13.
   */
  public void setBreakpoint(TableMetadata state, int context, String file, LineNumbered key) {
    logger.debug("AQSQLServerDebuggerImpl.setBreakpoint()");
    DebugSessionContext instance = findSession(state);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      instance.debuggerInstance.proxy.setBreakpoint(true/* set location */,
          context, key, file);
    }
    catch (JIException jie) {
      raiseError(13, jie);
    }
  }

  public void clearBreakpoint(TableMetadata stateObj, int val, String filename, LineNumbered readVals) {
    logger.debug("AQSQLServerDebuggerImpl.setBreakpoint()");
    DebugSessionContext instance = findSession(stateObj);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      instance.debuggerInstance.proxy.setBreakpoint(false/* clear location */, val,
          readVals, filename);
    }
    catch (JIException jie) {
      raiseError(13, jie);
    }
  }

  public void stepIn(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.stepIn()");
    try {
      advanceLine((DebugSessionState) stateObj, 0 /* step into */);
    }
    catch (JIException jie) {
      raiseError(10, jie);
    }
  }

  public void stepOut(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.stepOut()");
    try {
      advanceLine((DebugSessionState) stateObj, 2 /* step out */);
    }
    catch (JIException jie) {
      raiseError(11, jie);
    }
  }

  public void stepOver(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.stepOver()");
    try {
      advanceLine((DebugSessionState) stateObj, 1 /* step over */);
    }
    catch (JIException jie) {
      raiseError(12, jie);
    }
  }

  public TypedProperty getVariableValueFromName(TableMetadata stateObj, String var) {
    logger.debug("AQSQLServerDebuggerImpl.getVariableValueFromName()");
    DebugSessionContext instance = findSession(stateObj);
    TypedProperty value = null;
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      // return the variable by host context; specified by name
      value = instance.debuggerInstance.proxy.getVariable(var);
    }
    catch (JIException jie) {
      raiseError(14, jie);
    }
    return value;
  }

  /**
   * Every operation that talks to the proxy calls this first, so a finished script fails with code
   * 15 rather than a DCOM error.
   */
  @SneakyThrows
  private void checkNotTerminated(DebuggerProxy proxy) {
    if (proxy.terminated) {
      /*
       * Requested function failed because the execution of the debugged script
       * is terminated.
       */
      throw new SqlFailure(15);
    }
  }

  public void execute(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.execute()");
    // get the current session
    DebugSessionContext instance = findSession(stateObj);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      instance.debuggerInstance.proxy.execute();
    }
    catch (JIException jie) {
      raiseError(16, jie);
    }
  }

  /**
   * The session stays registered. terminateDebugSession is still needed to destroy the DCOM
   * session and remove the state.
   */
  public void stopDebugging(TableMetadata stateObj) {
    logger.debug("AQSQLServerDebuggerImpl.stopDebugging()");
    DebugSessionContext instance = findSession(stateObj);
    try {
      checkNotTerminated(instance.debuggerInstance.proxy);
      instance.debuggerInstance.proxy.kill();
    }
    catch (JIException jie) {
      raiseError(17, jie);
    }
  }

  /**
   * Skips checkNotTerminated, so it keeps answering after the script ends, until
   * terminateDebugSession removes the state.
   */
  public boolean isTerminated(TableMetadata stateObj) {
    DebugSessionContext instance = findSession(stateObj);
    return instance.debuggerInstance.proxy.terminated;
  }
}
