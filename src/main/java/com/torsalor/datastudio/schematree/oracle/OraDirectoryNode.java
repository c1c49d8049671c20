/*
 * A leaf node for one Oracle directory, storing the connection, name and path that
 * OraDirectoriesNode read. The name serves as both label and object name, and the node supplies no
 * table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public class OraDirectoryNode
    extends BaseTreeNode
{
    public final ConnectionProfile connectionSpec;
    
    private Connection _conn;
    /**
     * Path from the directories view; it is null when that column was NULL.
     */
    private String _path = "";
    private String directoryName = "";

    public OraDirectoryNode(final ConnectionProfile connSpec,
        final Connection conn, final String name, final String path)
    {
        super(name, "TREE_CONN_DIRECTORY", "TREE_CONN_DIRECTORY");

        connectionSpec = connSpec;
        _conn = conn;
        directoryName = name;
        _path = path;
    }

    public ConnectionProfile getConnectionSpec() { return(connectionSpec); }

    public Connection getConnection() { return(_conn); }

    public String getObjectName() { return(directoryName); }

    @Override
    public TableModel createTableModel() { return(null); }

    @Override
    public String toString() { return(directoryName); }

}
