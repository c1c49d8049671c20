/*
 * Plain data holder. The constructor sets database, schema and name, and remarks stays null until
 * a caller assigns it.
 */
package app.ui;

/**
 * A materialized view (snapshot) log: its database, owner and log table, with the master table
 * in remarks.
 */
public class MatViewLog {
    public String _database;
    public String _schema;
    public String _name;
    public String remarks;

    public MatViewLog(String database, String schema, String name) {
        this._database = database;
        this._schema = schema;
        this._name = name;
    }
}
