/*
 * Plain holder of connection name, host, port, database and schema strings.
 */
package app.ui;

public class ConnectionInfo
{
	public String _name;
	public String _host;
	public String port;
	public String _database;
	public String _schema;
}
