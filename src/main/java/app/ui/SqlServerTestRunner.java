/*
 * Drives scripted debugging sessions against a SQL Server 2005 server through a ClientHandler that
 * DatabaseFactory builds from connection properties. run gets its session from StoredProcRunner,
 * and main gets its session from StoredProcLoader. Each one then sends a fixed series of step,
 * value-change, refresh, breakpoint and run commands, and logs the session at debug level along
 * the way. Every handler call receives the same session object. The array indexes read from that
 * object depend on the position that the earlier steps have reached.
 */
package app.ui;

import org.apache.log4j.Level;

class SqlServerTestRunner implements Runnable {
    final ToolContext context;

    SqlServerTestRunner(ToolContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        SerializableProperties properties = new SerializableProperties("sqlserver_2005");
        try {
            properties.setProperty("sqlServerMachineCredDomain", "workstation.example");
            properties.setProperty("sqlServerMachineCredUser", "administrator");
            properties.setProperty("sqlServerMachineCredPasswd", "<password>");
            properties.setProperty("sqlServerCredUser", "sa");
            properties.setProperty("sqlServerCredPasswd", "<password>");
            properties.setProperty("sqlServerMachineIP", AppProperties.getProperty("sqlserver.test.ip", "127.0.0.1"));
            properties.setProperty("sqlServerMachineName", "workstation.example");
            properties.setProperty("sqlServerType", "2005");
            properties.setProperty("sqlServerDatabaseName", "master");
            ClientHandler handler = DatabaseFactory.getInstance().createHandler(properties);
            TableMetadata session = new StoredProcRunner(context, handler).initResult();
            ToolContext.log.debug(session);
            handler.stepIn(session);
            // The stack depth of the first entry selects which references to change: the first one
            // is set to "100", and the variables at that depth are refreshed.
            ExecutionInfo ei = session.getEntries()[0];
            handler.changeValue(session, session.getReferencesOf(ei.getStackDepth())[0], "100");
            handler.refreshVariables(session, ei.getStackDepth());
            ToolContext.log.debug(session);
            handler.stepIn(session);
            handler.stepIn(session);
            ei = session.getEntries()[0];
            // The breakpoint uses the seventh key for the current line. With fewer keys the index
            // throws, and the catch below prints the error.
            LineNumbered[] keys = session.getKeysOf(ei.getLineNumber());
            handler.setBreakpoint(session, ei.getLineNumber(), ei.getDbName(), keys[6]);
            handler.execute(session);
            handler.runTo(session);
            ToolContext.log.debug(session);
            handler.stepIn(session);
            ToolContext.log.debug(handler.getVariableValueFromName(session, "@@version"));
            // Debugging is stopped, then stepped twice more, before terminateDebugSession ends the
            // session.
            handler.stopDebugging(session);
            handler.stepIn(session);
            handler.stepIn(session);
            ToolContext.log.debug(session);
            handler.terminateDebugSession(session);
            ToolContext.log.debug("All Finished");
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Separate scenario that does not call run. It uses StoredProcLoader and the class's own
     * static logger.
     */
    public static void main(String[] main)
    {
        ServiceLogger.init("path/to/log4j/config/file", "test");
        // Level.ALL keeps the "filelog" logger from filtering out any of the debug calls below.
        ServiceLogger.getLogger("filelog").setLevel(Level.ALL);
        SerializableProperties connProps = new SerializableProperties("sqlserver_2005");
        try
        {
            connProps.setProperty("sqlServerMachineCredDomain", "sqlhost.example");
            connProps.setProperty("sqlServerMachineCredUser", "administrator");
            connProps.setProperty("sqlServerMachineCredPasswd", "<password>");

            connProps.setProperty("sqlServerCredUser", "sa");
            connProps.setProperty("sqlServerCredPasswd", "<password>");
            connProps.setProperty("sqlServerMachineIP", AppProperties.getProperty("sqlserver.test.ip", "127.0.0.1"));
            connProps.setProperty("sqlServerType", "2005");
            connProps.setProperty("sqlServerDatabaseName", "master");
            ClientHandler handler = DatabaseFactory.getInstance().createHandler(connProps);
            StoredProcLoader loader = new StoredProcLoader(handler);
            TableMetadata procs = loader.fetchProcInfo();
            handler.stepIn(procs);
            log.debug(procs);
            log.debug(procs);
            handler.refreshVariables(procs, 1);
            handler.stepOver(procs);
            handler.stepOver(procs);
            handler.stepOver(procs);
            handler.stepOver(procs);
            // Sets the seventh reference at depth 1 to "500".
            handler.changeValue(procs, procs.getReferencesOf(1)[6], "500");
            handler.stepOver(procs);
            handler.stepOver(procs);
            handler.stepOut(procs);
            handler.stepOver(procs);
            handler.stepOver(procs);
            handler.stepIn(procs);
            handler.stepOut(procs);
            handler.stepOut(procs);
            handler.runTo(procs);
            handler.stepOut(procs);
            handler.stepIn(procs);
            handler.stepOver(procs);
            handler.stepOut(procs);
            log.debug(procs);
            handler.stepOut(procs);
            handler.stepOut(procs);
            handler.stepOut(procs);

            // Steps over repeatedly until the number of entries differs from the count recorded
            // here, then runs on and stops. If the count never changes, the loop does not end.
            int entriesCount=procs.getEntries().length;
            boolean done=false;
            String val="";
            while(!done)
            {
                handler.stepOver(procs);
                // val is never reassigned, so the same value is written on every pass.
                handler.changeValue(procs, procs.getReferencesOf(1)[0], "500"+val);
                handler.refreshVariables(procs,1);
                log.debug(procs);
                if(procs.getEntries().length != entriesCount)
                {
                    handler.runTo(procs);
                    entriesCount = procs.getEntries().length;
                    done = true;
                }
            }
            log.debug(procs);
            handler.stepOut(procs);
            log.debug(procs);
            handler.stepOut(procs);
            handler.stepIn(procs);
            log.debug(procs);
            log.debug(procs.getEntries()[0]);
            handler.stepOut(procs);
            log.debug( procs.getEntries()[0]);
            handler.stepOver(procs);
            log.debug(procs.getEntries()[0]);
            handler.runTo(procs);
            log.debug(procs.getEntries()[0]);
            log.debug(procs.getEntries()[0]);
            log.debug(procs);
            handler.stopDebugging(procs);
        }
        catch (SqlFailure sqlFailure)
        {
            sqlFailure.printStackTrace();
        }
    }

    /**
     * Created when the class loads, which happens before main calls ServiceLogger.init.
     */
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
}
