package app.ui;

/**
 * Simple struct to hold connection information
 *
 */
public class ConnectionInfo2{

	/**
	 * Fields are public and unchecked. An unset port stays 0, and unset strings stay null.
	 */
	public String host;				//	host name or IP address
	public int port;				//	connection port for the server
	public String database;			//	initial database to connect to
	public boolean sslEnabled;		//	indicates whether ssl should be required
	public boolean trustServerCertificate;	//	indicates whether the server certificate is trusted
	
	public String schema;			//	initial schema to set
	
	public String charset;			//	connection charset

}
