/*
 * Lists the Oracle server sessions as a tree folder. The folder's query reads sid, serial# and
 * user name from v$session, and mapRow turns each row into an OraProcessNode that shares this
 * node's profile and connection. The table view is filled by a separate SessionQuery call, not
 * from those rows, and the popup menu is the shared Oracle schema-tree menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.OraProcessInfoModel;
import app.ui.SessionQuery;

/**
 * Folder of the Oracle server sessions from v$session. Each row becomes one OraProcessNode, named
 * "sid,serial#" as ALTER SYSTEM KILL SESSION takes it.
 */
public final class OraProcessInfoNode extends SchemaFolderList
{
    /**
     * Handed to every child node and to the session query; the same profile supplies the database
     * passed to the superclass.
     */
    public final ConnectionProfile context;
    private Connection _conn = null;

    public OraProcessInfoNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.processInfo,
              "TREE_CONN_PROCESSINFO",
              "TREE_CONN_PROCESSINFO",
              context, conn, context.getDatabase());
        this.context = context;
        _conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.processInfo;
    }

    @Override
    public String getQuery()
    {
        // mapRow reads the columns by position, so sid, serial# and username must stay first,
        // second and third.
        return "select s.sid, s.serial#, s.username from v$session s order by s.sid";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String sid = null;
        String serial = null;
        String userName = null;
        try
        {
            // Any read failure drops the whole row rather than building a node from partial
            // values.
            sid = rs.getString(1);
            serial = rs.getString(2);
            userName = rs.getString(3);
        }
        catch (Exception e)
        {
            // graceful, skip this row
            return null;
        }
        if (sid == null)
        {
            return null;
        }
        // Background sessions have no user name. For example, sid 45 of SCOTT is labelled
        // "45 - SCOTT".
        String label = userName == null ? sid : sid + " - " + userName;
        // For example, sid 45 with serial# 1203 gives the name "45,1203".
        return new OraProcessNode(context, _conn, sid + "," + serial, label);
    }

    @Override
    public TableModel createTableModel()
    {
        return new OraProcessInfoModel(SessionQuery.listAllSessions(context, _conn));
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
}
