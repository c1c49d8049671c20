/*
 * A tree node for one data file of a connection, holding the profile, JDBC connection, name and
 * path, and tagged with the DB2 dbatools.database property.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Tree node for a database data file.
 */
public final class DataFileNode extends BaseTreeNode
{
    public ConnectionProfile getDatabase()
    {
        return database;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    public String getObjectName()
    {
        return _name;
    }

    public String getFilePath() { return path; }
    
    @Override
    public String toString() {
        return _name;
    }
    
    @Override
    public Object getObject() {
            // Each call builds a new ColumnInfo2 that carries the name as displayValue and the
            // file path in dataType, wrapped as a "DATAFILE" object.
            ColumnInfo2 col = new ColumnInfo2();
            col.displayValue = _name;
            col.dataType = path;
            return ServerObjectNode.wrapObject(database, _conn, true, "DATAFILE", col);
    }

    @Override
    public TableModel createTableModel() {
        // No table view is offered for this node.
        return null;
    }

    public DataFileNode(ConnectionProfile database, Connection conn, String name, String path)
    {
        super(name, "TREE_CONN_FILE", "TREE_CONN_FILE");
        this.database = database;
        _conn = conn;
        _name = name;
        this.path = path;
        setProperty( "dbatools.database", DbaToolsDatabase.DB2 );
    }

    public ConnectionProfile database;
    private Connection _conn;
    private String _name;
    private String path;
}
