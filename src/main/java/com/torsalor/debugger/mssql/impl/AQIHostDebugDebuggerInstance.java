/*
 * Receives the SQL Server debugger's callbacks as an exported DCOM object and turns them into
 * shared state. create builds the instance, wraps it in a local coclass under the configured
 * interface id and exports it; attach then fills proxy, addLineTable fills info.lineTables, and
 * stopped, finished and error update proxy and info under the mutex. Threads that wait on the
 * mutex read proxy and info once woken.
 */
package com.torsalor.debugger.mssql.impl;

import java.util.HashMap;
import java.util.Map;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JILocalCoClass;
import org.jinterop.dcom.core.JILocalInterfaceDefinition;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIStruct;
import org.jinterop.dcom.impls.JIObjectFactory;

import app.ui.ConnectionHandler;

/**
 * The host side of a SQL Server debugging session: the local DCOM object that is handed to the
 * server in DebugServerClient.initiate and that the server calls back with the debugger object, the
 * line tables and each stop or end of the debuggee. Every change of proxy.stepping or
 * proxy.terminated is followed by a notify on the session's mutex.
 *
 * The interface id of the callback interface is not recorded in the project, so it is read from
 * the system property named by CALLBACK_IID_PROPERTY.
 */
final class AQIHostDebugDebuggerInstance {

    /**
     * Read in create, so the property must be set before then.
     */
    static final String CALLBACK_IID_PROPERTY = "sqlServerDebuggerCallbackIID";

    /** The exported callback object, passed to the server as the client sink. */
    IJIComObject comObject;
    /** Wraps the debugger object that the server hands back on attach. */
    final DebuggerProxy proxy;
    /** What the server has reported so far: success or an error, and the line tables. */
    final SessionInfo info = new SessionInfo();

    private final JISession session;
    private final IJIComObject server;
    /**
     * The lock that guards the changes to success, values, stepping and terminated.
     */
    private final Object mutex;

    /** Outcome of the callbacks. Not a success until the server has attached. */
    static final class SessionInfo {
        /**
         * Starts false, so until attach runs isSuccess reports false.
         */
        private boolean success = false;
        private String errorMessage = null;
        /** The arguments of the last stop: the stop reason, then the current line as a struct. */
        Object[] values = null;
        /** Maps a line table key (an Integer) to its ExecutionContextInfo. */
        final Map lineTables = new HashMap();

        boolean isSuccess() {
            return success;
        }

        String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * The proxy is given the same mutex, so both sides use one lock.
     */
    private AQIHostDebugDebuggerInstance(JISession session, IJIComObject server, Object mutex) {
        this.session = session;
        this.server = server;
        this.mutex = mutex;
        this.proxy = new DebuggerProxy(mutex);
    }

    /**
     * Exports a new callback object in the session. The sink is the caller's listener for the
     * session; the callbacks here only report through proxy and info.
     */
    static AQIHostDebugDebuggerInstance create(JISession session, IJIComObject server, Object mutex,
            ConnectionHandler sink) throws JIException {
        AQIHostDebugDebuggerInstance instance = new AQIHostDebugDebuggerInstance(session, server, mutex);
        // The instance itself is registered as the implementation of the callback interface.
        JILocalCoClass coClass = new JILocalCoClass(
                new JILocalInterfaceDefinition(System.getProperty(CALLBACK_IID_PROPERTY)), instance);
        // comObject is set only once the export succeeds; a JIException leaves the caller with no
        // instance.
        instance.comObject = JIObjectFactory.buildObject(session, coClass);
        return instance;
    }

    /** The server attaches its debugger object and the session id it assigned. */
    public void attach(IJIComObject debugger, int sessionId) {
        // The proxy is initialized and given its session id before success is set, so a woken
        // thread finds it ready.
        proxy.initialize(session, server, debugger);
        proxy.sessionId = sessionId;
        synchronized (mutex) {
            info.success = true;
            mutex.notifyAll();
        }
    }

    /** One line table: the module and procedure, their extent and the line locations. */
    public void addLineTable(int key, JIString moduleName, JIString procedureName, int startLine,
            int startColumn, int endLine, int endColumn, JIArray lines) {
        // Runs without the mutex; a repeated key replaces the earlier table.
        info.lineTables.put(new Integer(key), new ExecutionContextInfo(moduleName, procedureName,
                startLine, startColumn, endLine, endColumn, lines));
    }

    /** The debuggee stopped at a step or a breakpoint, on the given line (x, y, z). */
    public void stopped(int reason, JIStruct line) {
        synchronized (mutex) {
            // values is set before stepping, inside the same lock, so a thread woken by the notify
            // sees the stop reason and line together.
            info.values = new Object[] { new Integer(reason), line };
            proxy.stepping = true;
            mutex.notifyAll();
        }
    }

    /** The debuggee ran to its end. */
    public void finished() {
        synchronized (mutex) {
            // A normal end sets both terminated and finished, while error sets terminated alone,
            // which tells the two endings apart.
            proxy.terminated = true;
            proxy.finished = true;
            mutex.notifyAll();
        }
    }

    /** The server could not debug the session. */
    public void error(String message) {
        synchronized (mutex) {
            // success is cleared even if attach had already set it.
            info.success = false;
            info.errorMessage = message;
            proxy.terminated = true;
            mutex.notifyAll();
        }
    }
}
