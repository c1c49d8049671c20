/*
 * Bundles the objects of one debugging session into a single holder: the host debugger, the COM
 * session, the debugger COM object, the server client, the debugger instance, the JDBC connection,
 * a shared lock object and the connection listener. Every field is final and set once by the
 * constructor, so code that passes the context around reads them directly, with no setters.
 */
package com.torsalor.debugger.mssql.impl;

import java.sql.Connection;

import app.ui.ConnectionHandler;

import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JISession;

final class DebugSessionContext {
    final DebugServerClient serverClient;
    final IJIComObject debuggerObject;
    final JISession session;
    final AQIHostDebugDebuggerInstance debuggerInstance;
    final Connection connection;
    final ConnectionHandler listener;
    final Object mutex;
    final SqlServerDebuggerImpl host;

    DebugSessionContext(SqlServerDebuggerImpl host,
                        JISession session,
                        IJIComObject debuggerComObject,
                        DebugServerClient serverClient,
                        AQIHostDebugDebuggerInstance debuggerInstance,
                        Connection connection,
                        Object mutex,
                        ConnectionHandler listener)
    {
        this.host = host;
        this.session = session;
        this.debuggerObject = debuggerComObject;
        this.debuggerInstance = debuggerInstance;
        this.serverClient = serverClient;
        this.connection = connection;
        this.mutex = mutex;
        this.listener = listener;
    }
}
