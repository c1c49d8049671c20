/*
 * Wraps a remote COM server object with two calls: initiate sends the SID string, the debugger
 * process id and a client callback object as operation 0, and keeps the first returned integer as
 * the connection number. terminate passes that number back as operation 1. initiate must succeed
 * before terminate, or terminate sends -1.
 */
package com.torsalor.debugger.mssql.impl;

import app.ui.ServiceLogger;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JICallBuilder;

final class DebugServerClient {

    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    private final IJIComObject comObject;
    /**
     * Stays -1 until initiate reads a reply.
     */
    private int connectionNumber = -1;

    DebugServerClient(IJIComObject server) {
        comObject = server;
    }

    void initiate(int pidOfDebugger, String sSID, IJIComObject clientSink) throws JIException {

        log.debug("AQIHostDebugServerInstance.initiate()");

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(0);
        caller.addInParamAsString(sSID, 4);
        caller.addInParamAsInt(pidOfDebugger, 0);
        caller.addInParamAsComObject(clientSink, 0);
        caller.addOutParamAsType(Integer.class, 0); // connectionNumber
        // The second out value is only logged, as the SQL Server process id.
        caller.addOutParamAsType(Integer.class, 0);
        Object[] response = comObject.call(caller);

        connectionNumber = (Integer) response[0];
        log.debug("Connection number: " + response[0] + " and PID of SQL Server: " + response[1]);
    }

    void terminate() throws JIException {

        log.debug("AQIHostDebugServerInstance.terminate()");

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(1);
        caller.addInParamAsInt(connectionNumber, 0);

        comObject.call(caller);
    }
}
