/*
 * Tree node for one named database under a connection: it keeps the connection profile, shows its
 * name, tags itself with the DB2 database property and offers no table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

/**
 * Connection dependency tree node for a single database
 *
 */
public final class DatabaseTreeNode extends BaseTreeNode {

    public final ConnectionProfile ac;

    private String _name = "";

    public DatabaseTreeNode(ConnectionProfile connection, String name) {
        super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
        this.ac = connection;
        _name = name;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        // Returns the name given to the constructor, so a renderer that uses toString shows the
        // database name.
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
