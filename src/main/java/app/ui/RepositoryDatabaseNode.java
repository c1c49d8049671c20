/*
 * Tree node for one database under a ConnectionProfile. It holds the node's Connection, an object
 * name and a display label. The label is returned by toString, and the node supplies no table
 * model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class RepositoryDatabaseNode extends BaseTreeNode {
    public final ConnectionProfile parent;
    
    private Connection _conn = null;

    private String label = null;
    private String objectName = null;
    
    
    public RepositoryDatabaseNode(ConnectionProfile parent, Connection conn, String objectName, String label) {
        super(label, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");

        this.parent = parent;

        this._conn = conn;

        this.objectName = objectName;
        this.label = label;

        // tag the node with its database kind for the DBA tools menus
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }
    
    
    public ConnectionProfile getParent3() {
        return this.parent;
    }
    
    public Connection getConnection() {
        return this._conn;
    }
    
    public String getObjectName() {
        return this.objectName;
    }
    
    /**
     * The label given at construction is what toString returns.
     */
    public String toString() {
        return this.label;
    }


	@Override
	public TableModel createTableModel() {
		// Returns null, so this node has no table model to offer.
		return null;
	}
}
