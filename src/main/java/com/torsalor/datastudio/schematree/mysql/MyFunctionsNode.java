/*
 * Folder node that lists the stored functions of one MySQL database by querying mysql.proc for
 * rows of type FUNCTION. Each returned name that passes the profile's filter becomes a
 * MyFunctionNode, and other names produce no node. The table view is built separately from
 * RoutineFinder.listFunctions and shown in a MyProceduresModel.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RoutineFinder;
import app.ui.MyProceduresModel;

public class MyFunctionsNode extends SchemaFolderList {
    /**
     * Serves both as the folder label and as the object kind checked by the profile's include and
     * filter rules.
     */
    public static final String NAME = SchemaStrings.functions;

    public MyFunctionsNode(ConnectionProfile props, Connection conn, String database) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);

        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // Example: database shop yields where db = 'shop' and type = 'FUNCTION'. Any single quote
        // in the database name is doubled first.
        return "select db, name from mysql.proc where db = '" + escapeLiteral(_database) + "'" + " and type = 'FUNCTION'";
    }

    // doubles single quotes so the value stays inside a SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet r) {
        String name = null;

        try {
            // Only the second column, the routine name, is used; the database comes from this
            // folder.
            name = r.getString(2);
        } catch (Exception ex) {
            name = null;
        }

        if (name == null) {
            return null;
        }

        // Filtering uses the folder name, an empty schema and the function name. A name that does
        // not match falls through and returns null.
        if (connProps.isFilteredIn(NAME, "", name)) {
            return new MyFunctionNode(connProps, sqlConnection, _database, name);
        }

        return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList items = RoutineFinder.listFunctions(connProps, sqlConnection, _database, null);

        return new MyProceduresModel(items);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaFolderMenus.buildFunctionFolderMenu(sg, true, true, false, DbaToolsDatabase.MYSQL);
    }
}
