/*
 * Holds only a static logger, created through ServiceLogger.getCallerLogger when the class is
 * first initialized.
 */
package app.ui;

/**
 * Tries the SQL Server metadata service on a test connection: ConnectionTestRunner loads the job
 * list twice and logs it here.
 */
class ConnectionTester {
	static final ServiceLogger logger = ServiceLogger.getCallerLogger();
}
