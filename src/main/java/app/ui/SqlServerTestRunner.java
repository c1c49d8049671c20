package app.ui;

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
            properties.setProperty("sqlServerMachineIP", "192.168.0.1");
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
}
