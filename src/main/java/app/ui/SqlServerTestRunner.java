package app.ui;

import org.apache.log4j.Level;

/**
 * Runs one fixed sequence of handler calls against a SQL Server 2005 connection and logs the
 * session state between steps.
 */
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
            // Property values are fixed, so this only ever reaches the one configured machine and
            // the master database.
            ClientHandler handler = DatabaseFactory.getInstance().createHandler(properties);
            TableMetadata session = new StoredProcRunner(context, handler).initResult();
            ToolContext.log.debug(session);
            handler.refresh(session);
            // Assumes the session has at least one entry; with none, the index throws and the
            // catch below prints it.
            ExecutionInfo ei = session.getEntries()[0];
            handler.setValue(session, session.getReferencesOf(ei.getTableIndex())[0], "100");
            handler.apply(session, ei.getTableIndex());
            ToolContext.log.debug(session);
            // The second refresh runs after the first has already picked up the applied value.
            handler.refresh(session);
            handler.refresh(session);
            ei = session.getEntries()[0];
            LineNumbered[] keys = session.getKeysOf(ei.getKeyIndex());
            // keys[6] needs at least seven keys for this column, or the index throws.
            handler.setCell(session, ei.getKeyIndex(), ei.getColumnIndex(), keys[6]);
            handler.beginTx(session);
            handler.endTx(session);
            ToolContext.log.debug(session);
            handler.refresh(session);
            ToolContext.log.debug(handler.query(session, "@@version"));
            handler.close(session);
            handler.refresh(session);
            handler.refresh(session);
            ToolContext.log.debug(session);
            handler.disconnect(session);
            ToolContext.log.debug("All Finished");
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    public static void main(String[] main)
    {
        // Logging is set up before any handler call so the filelog logger at level ALL records
        // every step.
        ServiceLogger.init("path/to/log4j/config/file", "test");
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
            handler.load(procs);
            log.debug(procs);
            log.debug(procs);
            handler.select(procs, 1);
            handler.moveNext(procs);
            handler.moveNext(procs);
            handler.moveNext(procs);
            handler.moveNext(procs);
            // Index 6 needs at least seven references for entry 1, or this throws
            // ArrayIndexOutOfBoundsException.
            handler.setValue(procs, procs.getReferencesOf(1)[6], "500");
            handler.moveNext(procs);
            handler.moveNext(procs);
            handler.movePrevious(procs);
            handler.moveNext(procs);
            handler.moveNext(procs);
            handler.load(procs);
            handler.movePrevious(procs);
            handler.movePrevious(procs);
            handler.reload(procs);
            handler.movePrevious(procs);
            handler.load(procs);
            handler.moveNext(procs);
            handler.movePrevious(procs);
            log.debug(procs);
            handler.movePrevious(procs);
            handler.movePrevious(procs);
            handler.movePrevious(procs);

            int entriesCount=procs.getEntries().length;
            boolean done=false;
            String val="";
            while(!done)
            {
                handler.moveNext(procs);
                handler.setValue(procs, procs.getReferencesOf(1)[0], "500"+val);
                handler.select(procs,1);
                log.debug(procs);
                // When a write changes the entry count, the table is reloaded and the new count
                // becomes the baseline.
                if(procs.getEntries().length != entriesCount)
                {
                    handler.reload(procs);
                    entriesCount = procs.getEntries().length;
                }
            }
            log.debug(procs);
            handler.movePrevious(procs);
            log.debug(procs);
            handler.movePrevious(procs);
            handler.load(procs);
            log.debug(procs);
            log.debug(procs.getEntries()[0]);
            handler.movePrevious(procs);
            log.debug( procs.getEntries()[0]);
            handler.moveNext(procs);
            log.debug(procs.getEntries()[0]);
            handler.reload(procs);
            log.debug(procs.getEntries()[0]);
            log.debug(procs.getEntries()[0]);
            log.debug(procs);
            handler.close(procs);
        }
        catch (SqlFailure sqlFailure)
        {
            sqlFailure.printStackTrace();
        }
    }

    private static ServiceLogger log = ServiceLogger.getCallerLogger();
}
