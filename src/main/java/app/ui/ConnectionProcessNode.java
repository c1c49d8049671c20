/*
 * Tree node that holds a connection profile, a JDBC Connection and an object name, all fixed at
 * construction, and shows the display name it was built with. It offers no tabular view:
 * createTableModel returns null, so callers must handle that.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class ConnectionProcessNode extends BaseTreeNode
{
    public final ConnectionProfile owner;
    private Connection _conn;
    private String objectName;
    private String displayName;

    public ConnectionProcessNode(ConnectionProfile owner, Connection conn, String objectName, String name)
    {
        super(name, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
        this.owner = owner;
		this._conn = conn;
		this.objectName = objectName;
		this.displayName = name;
    }

    public ConnectionProfile getOwner()
    {
        return owner;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    public String getObjectName()
    {
        return objectName;
    }

	

    /**
     * toString method: creates a String representation of the object
     * @return String
     */
    public String toString()
    {
        // The same name string that was passed to the superclass constructor.
        return displayName;
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }
    
}
