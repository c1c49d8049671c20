/*
 * Property key names for SQL Server connection settings: server type, machine address or name,
 * port, database, named-instance flag, SQL credentials and separate machine credentials with a
 * domain, plus the local machine name. Changing a string changes the key that is looked up.
 */
package app.ui;

public interface ServerOptionKeys {
	/*
	 * SQL Server connections
	 */
	public static final String SQL_SERVER_TYPE = "sqlServerType";
	public static final String SQL_SERVER_MACHINE_IP = "sqlServerMachineIP";
	public static final String SQL_SERVER_MACHINE_NAME = "sqlServerMachineName";
	public static final String SQL_SERVER_PORT = "sqlServerPort";
	public static final String SQL_SERVER_CRED_USER = "sqlServerCredUser";
	public static final String SQL_SERVER_CRED_PASSWD = "sqlServerCredPasswd";
	public static final String SQL_SERVER_MACHINE_CRED_DOMAIN = "sqlServerMachineCredDomain";
	public static final String SQL_SERVER_MACHINE_CRED_USER = "sqlServerMachineCredUser";
	public static final String SQL_SERVER_MACHINE_CRED_PASSWD = "sqlServerMachineCredPasswd";
	public static final String SQL_SERVER_DATABASE_NAME = "sqlServerDatabaseName";
	public static final String SQL_SERVER_USE_NAMED_INSTANCE = "sqlServerUseNamedInstance";
	public static final String LOCALHOST_MACHINE_NAME = "localhostMachineName";

}
