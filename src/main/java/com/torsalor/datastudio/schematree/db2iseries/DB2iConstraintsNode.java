/*
 * Lists the constraints of one table as a folder in the schema tree. getQuery reads constraint
 * names for that table and schema from the QSYS2.SYSCST catalog view, and mapRow turns the first
 * column of each row into a DB2iConstraintNode. createTableModel loads the grid by a separate
 * route: it reads the table's columns and resolves its keys. The table and schema given to the
 * constructor drive all three paths, while the database comes from the connection profile.
 */
package com.torsalor.datastudio.schematree.db2iseries;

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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.DB2iConstraintsModel;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class DB2iConstraintsNode extends SchemaFolderList {

    private String _tableName = "";
    private String _schema;

    public DB2iConstraintsNode(ConnectionProfile connInfo, Connection conn, String schema, String tableName) {
        super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connInfo, conn,
                connInfo.getDatabase());
        _tableName = tableName;
        _schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.constraints;
    }

    // Doubles single quotes so a name can be embedded in a SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // For table ORDERS in schema SALES the text ends with where TABLE_NAME = 'ORDERS' AND
        // TABLE_SCHEMA = 'SALES'. A name such as O'X is written as 'O''X', so the literal stays
        // closed.
        String sql = "SELECT CONSTRAINT_NAME, CONSTRAINT_TYPE " + "from QSYS2.SYSCST ";

        sql += "where TABLE_NAME = '" + escapeSql(_tableName) + "' AND TABLE_SCHEMA = '" + escapeSql(_schema) + "' ";

        return sql;

    }

    @Override
    public BaseTreeNode mapRow(ResultSet rS) {
        // If the first column can't be read, or isn't a String, the exception is swallowed and
        // _name stays null, so that row gives no node.
        Object colValue = "";
        // This value is never changed, so every child constraint node gets an empty type string.
        String constraintType = "";
        String _name = null;
        try {
            colValue = rS.getObject(1);
            _name = (String) colValue;
        } catch (Exception e) {
        }

        if (_name == null)
            return null;

        return new DB2iConstraintNode(connProps, sqlConnection, _database, _schema, _name, 
                _tableName, constraintType);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList constraints = null;
        TableInfo2 ti = null;
        // The loaded table info is passed on to the constraint loader, and the keys it resolves
        // become the rows of the grid.
        ti = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true,
                true);
        constraints = ConstraintLoader.resolveWithDba(connProps, sqlConnection, ti).getKeys();
        return new DB2iConstraintsModel(constraints);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildDefaultFolderMenu(listener, DbaToolsDatabase.DB2i);
    }
}
