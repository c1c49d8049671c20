package app.ui;

import org.apache.log4j.Level;

/**
 * Manual driver that connects to a SQL Server instance and steps the procedure list through loads,
 * navigation, edits and reloads, logging the table between steps.
 */
final class SqlServerTestRunner
{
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
            connProps.setProperty("sqlServerMachineIP", "sqlhost.example");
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
