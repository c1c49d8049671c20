/*
 * Schema tree folder for the locks of a connection. getQuery supplies SQL over v$lock and
 * v$session, and mapRow turns each row into an OraLockNode labelled with sid, user and lock type.
 * createTableModel fetches lock data separately through LockObjectQuery on the stored connection.
 * createPopupMenu builds the schema tree menu with the Oracle DBA Tools choice.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.LockObjectQuery;
import app.ui.OraLocksModel;

/**
 * Folder listing the database's table, transaction and user locks, one OraLockNode a lock.
 */
public final class OraLocksNode extends SchemaFolderList
{
    public final ConnectionProfile context;
    /**
     * Kept for createTableModel; the same connection is also given to the superclass.
     */
    private Connection _conn = null;

    public OraLocksNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.databaseLocks,
            "TREE_CONN_LOCKPROCESSFOLDER",
            "TREE_CONN_LOCKPROCESSFOLDER",
            context, conn, context.getDatabase());
        this.context = context;
        _conn = conn;
    }

    @Override
    public boolean printStackTrace()
    {
        return false;
    }

    @Override
    public String toString() {
        // Shows the fixed folder label, whatever the connection.
        return SchemaStrings.databaseLocks;
    }

    @Override
    public String getQuery()
    {
        // The same lock types as the table, which LockObjectQuery.listLocks reads.
        return "select l.sid, s.username, l.type from v$lock l, v$session s " +
            "where l.sid = s.sid and l.type in ('TM', 'TX', 'UL') order by l.sid";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        // Starts null so that a failed read reaches the null check below.
        BigDecimal sid = null;
        String userName = null;
        String type = null;

        try
        {
            // The casts expect the driver to return NUMBER as BigDecimal and text as String. Any
            // other type raises ClassCastException, which is caught like an SQL error.
            sid = (BigDecimal)rs.getObject(1);
            userName = (String)rs.getObject(2);
            type = (String)rs.getObject(3);
        }
        catch (Exception e)
        {
            // graceful, skip this row
            sid = null;
        }

        // A SQL NULL sid and a failed read both take this path.
        if (sid == null)
        {
            return null;
        }

        // A missing user name becomes LockObjectQuery.defaultUserName, so sid 45 with no user is
        // labelled "45 - " followed by that name.
        if (userName == null) { userName = LockObjectQuery.defaultUserName; }

        // For example, sid 123, user SCOTT and type TX give "123 - SCOTT (TX)".
        return new OraLockNode(context, sid.toString() + " - " + userName + " (" + type + ")");
    }

    @Override
    public TableModel createTableModel()
    {
        // Queries again on each call, independent of getQuery's result set.
        ArrayList data = LockObjectQuery.listLocks(context, _conn);
        return new OraLocksModel(data);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        // Passing ORACLE gives the Oracle DBA Tools submenu.
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
}
