/*
 * Leaf tree node for one stored function in a MySQL database, holding the profile, connection,
 * database and function name. getObject describes it as a FUNCTION with an empty schema, and the
 * popup menu is built with fixed flags for MySQL. addChildren supplies a columns folder and an
 * indexes folder, both keyed by the function name.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.FunctionDefinition;
import app.ui.DbObjectInfo2;

public class MyFunctionNode extends BaseTreeNode {
    public ConnectionProfile context;
    private Connection _conn;
    private String _database;
    private String _name;

    public MyFunctionNode(ConnectionProfile props, Connection conn, String database, String name) {
        super(name, "TREE_CONN_UDFS", "TREE_CONN_UDFS");

        context = props;
        _database = database;
        _name = name;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    /**
     * The schema is always empty, so callers address the function by database and name only.
     */
    public String getSchema() {
        return "";
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }

    public void addChildren(ArrayList target) {
        // The function name is passed where MyColumnsNode expects a table name, with the table
        // flag set to false. As a result, the column nodes created under it return null from
        // getObject.
        target.add(new MyColumnsNode(context, _conn, _database, "", _name, false));
        target.add(new MyIndexesNode(context, _conn, _database, _name));
    }

    @Override
    public Object getObject() {
        // Only the database and name are filled; every other text field is empty.
        FunctionDefinition fi = new FunctionDefinition(_database, "", _name, "", "", "", "", "");
        return DbObjectInfo2.create(true, "FUNCTION", fi, context, _conn);
    }

    @Override
    public javax.swing.table.TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildFunctionMenu(sg, false, false, false, true, false, false, false,
                DbaToolsDatabase.MYSQL, false);
    }
}
