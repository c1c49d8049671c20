/*
 * Lists the current connections to the server under a folder node. getQuery runs the sa_conn_info
 * procedure. mapRow reads its Number, Name, NodeAddr and Userid columns by label to build one
 * SyIQProcessNode per connection, labelled with the number, user and name. createTableModel fills
 * the detail table from SessionQuery.listAllSessions instead.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.SessionQuery;
import app.ui.SyAnyProcessInfoTableModel;

/**
 * A node for the folder containing current user connections.
 */
public final class SyIQProcessInfoNode extends SchemaFolderList
{
    public final ConnectionProfile treeContext;
    private Connection _conn = null;

    public SyIQProcessInfoNode(ConnectionProfile treeContext, Connection conn) {
        super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", treeContext, conn, "");
        this.treeContext = treeContext;
        _conn = conn;
    }//SyIQProcessInfoNode

    @Override
    public String toString()
    {
        return SchemaStrings.processInfo;
    }
    
    @Override
    public String getQuery()
    {
    	return "execute sa_conn_info";   	
    }//getQuery
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
    	int ProcessNumber=0;
    	String ProcessName = null;
    	String Userid = null;
    	String NodeAddr = null;

        try {
        	ProcessNumber = 
        		rs.getInt("Number");
            ProcessName =
                (String)rs.getObject("Name");
            	// A null Name becomes empty and is trimmed here, before the emptiness check
            	// further down, so an all-blank name also falls back to the node address.
            	if (ProcessName==null) ProcessName = "";
            	ProcessName = ProcessName.trim();	
        	NodeAddr =
                (String)rs.getObject("NodeAddr");
				// A null or empty NodeAddr becomes the Messages text for the Label-Local key. The
				// trim comes after that check, so an all-blank address ends up empty.
				if ((NodeAddr==null) || (NodeAddr.equals(""))) NodeAddr = Messages.get("SyIQProcessInfoNode.Label-Local", "Local");
        	    NodeAddr = NodeAddr.trim();
            Userid = 
				(String)rs.getObject("Userid");
            	if (Userid==null) Userid="";
            	// Userid is checked for emptiness before trimming, so an all-blank user id ends up
            	// empty rather than showing the unknown label.
            	if (Userid.equals("")) Userid = Messages.get("SyIQProcessInfoNode.Label-Unknown", "<unknown>");
            	Userid = Userid.trim();
        } catch (Exception e) {
            e.printStackTrace();
            ProcessNumber = 0;
            ProcessName = null;
            Userid = null;
        }
        // Only a failed read leaves ProcessName null, because a null Name was already turned into
        // an empty string; such rows are skipped.
        if (ProcessName==null) return null;
        if (ProcessName.equals("")) ProcessName = NodeAddr;
        // Example: Number 12, Userid DBA, an empty Name and no NodeAddr give the id "12" and the
        // label "12 - DBA (" followed by the local label and ")".
        return new SyIQProcessNode(treeContext, _conn, String.valueOf(ProcessNumber), String.valueOf(ProcessNumber) + " - " + Userid + " (" + ProcessName + ")");
    }//mapRow()
    
    @Override
    public TableModel createTableModel() {
        TableModel processInfoTableModel = null;
        ArrayList processInfoList = null;

        //get list of connections to display in the table
        processInfoList = SessionQuery.listAllSessions(treeContext, sqlConnection);
        processInfoTableModel = new SyAnyProcessInfoTableModel(processInfoList);
		
        return processInfoTableModel;
    }//createTableModel()
     
}//SyIQProcessInfoNode
