/*
 * Represents one schema under a connection profile as a tree node whose children are object
 * folders. The constructor keeps the profile, the JDBC connection and the schema name. populate
 * then hands all three to each child folder it creates, so every folder works against the same
 * connection and schema. Which folders appear is decided folder by folder through the profile's
 * isObjectIncluded check.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * user schema node
 */
public class DASH extends CachedListNode {

    public final ConnectionProfile database;
    private Connection _conn;
    private String _schema;

    public DASH(ConnectionProfile database, Connection conn, String schema) {
        super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");

        this.database = database;
        this._schema = schema;
        this._conn = conn;
        
    }
    
    public ConnectionProfile getDatabaseInfo() 
    {
        return database;
    }
    
    /**
     * returns the connection
     */
    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return database.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    /**
     * get the name of the users object under this folder
     */
    public String getObjectName() {
        return "";
    }

    @Override
    public String toString() {
        return _schema;
    }

    /**
     * add the child folders to the given list
     */
    @Override
    public void populate(ArrayList list) {
        // Folders are added in a fixed order: tables, views, indexes, triggers, table list,
        // functions. A folder whose NAME the profile excludes is skipped, so a profile that
        // excludes all six leaves the list unchanged.
        if (database.isObjectIncluded(TableFolderList.NAME)) {
            list.add(new TableFolderList(database, _conn, _schema));
        }
       
       if (database.isObjectIncluded(ViewListFolder.NAME)) {
            list.add(new ViewListFolder(database, _conn, _schema));
        }
       if (database.isObjectIncluded(TDIndexFolder.NAME)) {
            list.add(new TDIndexFolder(database, _conn, _schema, null));
        }
        if (database.isObjectIncluded(TriggerFolder.NAME)) {
            list.add(new TriggerFolder(true, database, _conn, _schema, null));
        }
        if (database.isObjectIncluded(TableListFolder.NAME)) {
            list.add(new TableListFolder(database, _conn, _schema));
        }
        if (database.isObjectIncluded(FunctionFolderList.NAME)) {
            list.add(new FunctionFolderList(database, _conn, _schema));
        }
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
