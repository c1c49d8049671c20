/*
 * Tree node for a database shown as disabled under a connection profile; it displays the database
 * name given at construction and offers no table model.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class DatabaseDisabledNode extends BaseTreeNode {
    private String _database;

    public final ConnectionProfile profile;

    public DatabaseDisabledNode(ConnectionProfile profile, Connection cnt, String _database1) {
        super(_database1, "TREE_CONN_DATABASEDISABLED", "TREE_CONN_DATABASEDISABLED");
        this.profile = profile;
        this._database = _database1;
    }

    public String toString() {
        return _database;
    }

    public TableModel createTableModel() {
        return null;
    }
}
