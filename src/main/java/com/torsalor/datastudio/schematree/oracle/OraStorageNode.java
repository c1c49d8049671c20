/*
 * Groups the Oracle storage folders under one tree node without running a query. populate adds
 * seven folders in a fixed order, from control files through archive logs, all sharing this node's
 * profile and connection. The table view is a GeneralNodeModel built with null.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraStorageNode extends CachedListNode {

    public final ConnectionProfile context;
    private Connection _conn = null;

    public OraStorageNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.storage, "TREE_CONN_STORAGE", "TREE_CONN_STORAGE");
        this.context = context;
        _conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.storage;
    }

    @Override
    public void populate(ArrayList children) {
        children.add(new OraControlfileNode(context, _conn));
        children.add(new OraTablespacesNode(context, _conn));
        // The directories, datafiles and rollback segment folders get null where a narrower scope
        // could go. For rollback segments, null means every segment in the database.
        children.add(new OraDirectoriesNode(context, _conn, null));
        // The datafiles folder also receives an empty string as its last argument.
        children.add(new OraDatafilesNode(context, _conn, null, ""));
        children.add(new OraRollbackSegsNode(context, _conn, null));
        children.add(new OraRedoLogsNode(context, _conn));
        children.add(new OraArchiveLogsNode(context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }

}
