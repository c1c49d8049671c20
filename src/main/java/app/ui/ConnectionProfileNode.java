package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * <p> Node that represents a connection profile name.</p>
 */
public class ConnectionProfileNode extends CachedListNode {

    /**
     * The connection is supplied at construction. This node never opens or closes it.
     */
    public final ConnectionProfile profile;
    private String name = "";
    private Connection _conn = null;

    public ConnectionProfileNode(ConnectionProfile profile, Connection conn, String name) {
        super(name, "TREE_CONN_PROFILES", "TREE_CONN_PROFILES");
        this.profile = profile;
        this.name    = name;
        this._conn   = conn;
    }

    public ConnectionProfile getProfile() {
        return profile;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void populate(ArrayList result) {
    }

    @Override
    public Object getObject() {

        // Each call builds a new ServerProfile carrying only the name. It is wrapped as a
        // "PROFILE" object.
        ServerProfile obj = new ServerProfile();
        obj.name  = name;
        return ServerObjectNode.wrapObject(profile, _conn, true, "PROFILE", obj);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

}
