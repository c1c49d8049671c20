/*
 * Lists the storage containers of one DB2 tablespace, both as tree children and as a detail table.
 * The constructor keeps the tablespace name in objectName2, and every other method reads it.
 * getQuery filters a container snapshot by that name. mapRow turns each row into a
 * DB2ContainerNode that carries both the container and tablespace names. createTableModel loads
 * the same containers separately through TablespaceQuery.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ContainersTableModel;
import app.ui.FrameActionListener;
import app.ui.TablespaceQuery;
import app.ui.BaseTreeNode;
import app.ui.TablespaceInfo;

/**
 * This class retrieves container info from TABLESPACE
 */
public class DB2ContainersNode extends SchemaFolderList {
    /**
     * Holds the tablespace name, not a container name; getObjectName returns it, so a caller
     * asking this folder for its object gets the tablespace.
     */
    public String objectName2 = "";

    public DB2ContainersNode(ConnectionProfile connProps, Connection sqlConnection, String tblspcName) {
        super(SchemaStrings.containers, "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps.getDatabase() );
        this.objectName2 = tblspcName;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.containers;
    }

    @Override
    public String getObjectName() {
        return objectName2;
    }


    /**
     * Worked case: a tablespace named O'DATA yields WHERE TABLESPACE_NAME = 'O''DATA', so the
     * embedded quote cannot end the literal early.
     */
    @Override
    public String getQuery() {
        // quotes in the name are doubled so it stays a single SQL literal
        return
                "SELECT CONTAINER_NAME, CONTAINER_ID, TABLESPACE_NAME FROM "
                        + "TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER "
                        + "WHERE TABLESPACE_NAME = '"
                        + (objectName2 == null ? null : objectName2.replace("'", "''")) + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String containerName = null;

        // Only the first column, CONTAINER_NAME, is read; a read failure and a NULL name both
        // return null instead of a node.
        try {
            containerName = (String)rs.getObject(1);
        } catch (Exception ex) {
            // ignore; the row is skipped below
        }
        if (containerName == null)
            return null;

        return new DB2ContainerNode(connProps, sqlConnection, containerName, objectName2);
    }

    @Override
    public TableModel createTableModel() {
        Object table = null;
        // A fresh TablespaceInfo with only its name set is what loadContainers receives, and the
        // children list of its result feeds the table model.
        TablespaceInfo tinfo= new TablespaceInfo();
        tinfo.name = objectName2;
        ArrayList containers = TablespaceQuery.loadContainers(this.connProps, this.sqlConnection, tinfo).children;
        return new ContainersTableModel(containers);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageFolderMenus.buildDatafileMenu(listener, Menus.CONTAINER, DbaToolsDatabase.DB2);
    }

}
