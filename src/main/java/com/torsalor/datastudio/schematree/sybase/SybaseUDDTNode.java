/*
 * Represents one Sybase user-defined datatype as a leaf in the schema tree, built by
 * SybaseUDDTsNode from one systypes row. The owning user name arrives as the schema, and the
 * declaration text is used only for the label. getObject and the datatype popup menu hand the type
 * on to the rest of the tool, and no table model is offered.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

public class SybaseUDDTNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;
    private String declaration;

    public SybaseUDDTNode(ConnectionProfile ctx, Connection conn, String db, String schema, String name, String decl) {
        super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
        _conn = null;
        _name = null;
        _database = null;
        _schema = null;
        declaration = null;
        context = ctx;
        _conn = conn;
        _name = name;
        _database = db;
        _schema = schema;
        declaration = decl;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        // For a type named amount whose declaration is D, the label reads "amount [D]"; a null
        // declaration would print as the word null.
        return _name + " [" + declaration + "]";
    }

    @Override
    public Object getObject() {
        // The three trailing empty strings leave the remaining SqlDataType fields blank, so only
        // database, owner and name identify the type.
        return DbObjectInfo2.create(true, "DATATYPE", new SqlDataType(_database, _schema, _name, "", "", ""), context, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaMenus.buildDataTypeMenu(cmdProc,
                false, DbaToolsDatabase.SYBASE);
    }
}
