/*
 * Leaf node for one server connection listed by SyIQProcessInfoNode. It keeps the connection
 * number as text for identification and a preformatted label for display. getObject wraps the
 * number in a RecordData as a "PROCESS" object through ServerObjectNode, and createPopupMenu
 * offers the session menu for it.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SyAnyProcessInfoTableModel;
import app.ui.ServerObjectNode;
import app.ui.RecordData;

/**
 * A node to represent a process.
 */
public class SyIQProcessNode extends BaseTreeNode
{
    public final ConnectionProfile treeContext;
    private Connection _conn = null;
    /**
     * Connection number as text, e.g. "12"; returned as the object name and copied into
     * RecordData._name by getObject.
     */
    private String processId = "";
    /**
     * Display text built by the parent, e.g. "12 - DBA (isql)"; it is also given to the base node
     * as its name.
     */
    private String processLabel = "";

    public SyIQProcessNode(ConnectionProfile treeContext, Connection conn, String connectionNo, String connectionLabel)
    {
        super(connectionLabel, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
	    this.treeContext = treeContext;
        _conn = conn;
        processId = connectionNo;
        processLabel = connectionLabel;
    }//SyIQProcessNode

    public ConnectionProfile getTreeContext()
    {
        return treeContext;
    }//getTreeContext

    public Connection getConnection()
    {
        return _conn;
    }//getConnection

    public String getObjectName()
    {
        return processId;
    }//getObjectName

    @Override
    public String toString()
    {
        return processLabel;
    }//toString

    @Override
    public Object getObject()
    {
		RecordData sr = new RecordData();
		sr._name = processId;
        return ServerObjectNode.wrapObject(treeContext, _conn, true, "PROCESS",sr);
    }//getObject

    @Override
    public TableModel createTableModel()
    {
        // The table model is created with no list of its own.
        return new SyAnyProcessInfoTableModel(null);
    }//createTableModel

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
        return initPopupManageMenus.buildSessionMenu(sg, Menus.PROCESS, true, DbaToolsDatabase.NONE);
	}//createPopupMenu

}//SyIQProcessNode
