/*
 * Represents one SQL Server alert as a leaf in the schema tree, built by the alerts folder from
 * one result row. It keeps the connection profile, JDBC connection and alert name, and shows the
 * name as its label. For detail views it wraps the alert as a job definition, it supplies the
 * alert menu, and it offers no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.JobDefinition;
import app.ui.ServerObjectNode;

public class MSAlertNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = "";

    public MSAlertNode(ConnectionProfile ctx, Connection conn, String name)
    {
        super(name, "TREE_CONN_ALERTS", "TREE_CONN_ALERTS");
        context = ctx;
        _conn = conn;
        _name = name;
        // Every node in these files sets this same property key to SQLSERVER.
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }
    
    public ConnectionProfile getContext()
    {
        return context;
    }
    
    public Connection getConnection()
    {
        return _conn;
    }
    
    public String getObjectName()
    {
        return _name;
    }
    
    public String toString()
    {
        return _name;
    }

    public Object getObject()
    {
        JobDefinition job = new JobDefinition(_name);
        // Only the name goes into the job definition, which is wrapped under the "ALERT" type with
        // the flag set to true.
        return ServerObjectNode.wrapObject(context, _conn, true, "ALERT", job);
    }
    
    public TableModel createTableModel() 
    {
		// Returning null means a single alert has no table view.
		return null;
    }

	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
        return initPopupManageMenus.buildAlertMenu(actionListener, DbaToolsDatabase.SQLSERVER);
	}
}
