/*
 * Runs a scripted debug-session check against a SQL Server 2005 profile on its own thread. It
 * builds connection properties, creates a client handler from them, and gets a call handle for a
 * stored procedure. It then steps into that handle twice, logs the handle's state, and ends the
 * session.
 */
package app.ui;

class ConnectionTestRunner implements Runnable {
	final ConnectionTester owner;

	ConnectionTestRunner(ConnectionTester owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SerializableProperties profile = new SerializableProperties("sqlserver_2005");
		try {
			profile.setProperty("sqlServerMachineCredDomain", "testhost.example");
			profile.setProperty("sqlServerMachineCredUser", "administrator");
			profile.setProperty("sqlServerMachineCredPasswd", "MACHINE_PASSWORD");
			profile.setProperty("sqlServerCredUser", "sa");
			profile.setProperty("sqlServerCredPasswd", "SQLSERVER_PASSWORD");
			// Only the machine IP is configurable: it comes from the sqlserver.test.ip property
			// and falls back to 127.0.0.1.
			profile.setProperty("sqlServerMachineIP", AppProperties.getProperty("sqlserver.test.ip", "127.0.0.1"));
			profile.setProperty("sqlServerMachineName", "testhost.example");
			profile.setProperty("sqlServerType", "2005");
			profile.setProperty("sqlServerDatabaseName", "master");
			ClientHandler service = DatabaseFactory.getInstance().createHandler(profile);

			TableMetadata jobs = new StoredProcedureCaller(service).createCallHandle();
			ConnectionTester.logger.debug(jobs);

			// Both step-ins use the same handle before it is logged again, and
			// terminateDebugSession then ends the session on that handle.
			service.stepIn(jobs);

			service.stepIn(jobs);
			ConnectionTester.logger.debug(jobs);
			service.terminateDebugSession(jobs);

			ConnectionTester.logger.debug("All Finished");
		} catch (Exception e) {
			// Any failure, including a failed connection, is only printed, so the runnable
			// finishes without telling its caller.
			e.printStackTrace();
		}
	}
}
