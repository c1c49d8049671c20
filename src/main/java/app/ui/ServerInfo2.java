/*
 * Plain holder of a server's name, host, database and schema as public mutable fields.
 */
package app.ui;

public class ServerInfo2 {
    public String name;
    public String host;
    public String database;
    public String schema;
}
