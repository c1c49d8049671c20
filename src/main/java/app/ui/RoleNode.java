/*
 * Tree node for a database role that keeps the profile, connection, database, schema and name it
 * was built with and shows the name as its text. It supplies no table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * A node representing a role
 */
public class RoleNode extends BaseTreeNode {
    public final ConnectionProfile profile;
    private Connection _conn;
    private String _name;
    private String _schema;
    private String _database;

    public RoleNode(ConnectionProfile cp, Connection conn, String database, String schema, String name) {
        super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");

        profile = cp;

        _name = name;
        _schema = schema;
        _database = database;
        _conn = conn;
    }

    public ConnectionProfile getProfile() {
        return profile;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public Object getObject() {
        // Builds a new ServerRole from the name on every call and wraps it with the profile and
        // connection, passing true and the type "ROLE".
        return ServerObjectNode.wrapObject(profile, _conn, true, "ROLE", new ServerRole( _name ));
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener ctx) {
        // Apart from ctx the menu arguments are all fixed, so the menu does not depend on this
        // node's name, schema or connection.
        return initPopupManageMenus.buildRoleMenu
            (ctx, SchemaStrings.group, false, true, false, DbaToolsDatabase.NONE );
    }

}
