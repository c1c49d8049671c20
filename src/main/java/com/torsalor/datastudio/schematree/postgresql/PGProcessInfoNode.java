/*
 * Shows the server's sessions from pg_stat_activity as a folder, and each row becomes a
 * PGProcessNode labelled with its process id and user name. createTableModel lists the sessions
 * through SessionQuery for the table view instead of reusing getQuery. The profile and connection
 * passed to the constructor are kept and handed to every child node.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ProcessTableModel;
import app.ui.SessionQuery;

public final class PGProcessInfoNode extends SchemaFolderList
{
    public final ConnectionProfile context;
    private Connection _conn=null;

    public PGProcessInfoNode(ConnectionProfile props, Connection conn)
    {
        super(SchemaStrings.processInfo,"TREE_CONN_PROCESSINFO","TREE_CONN_PROCESSINFO",props,conn,props.getDatabase());
        context=props;
        _conn=conn;
    }
   
    @Override
    public String toString()
    {return SchemaStrings.processInfo;}

    @Override
    public String getQuery()
    {
        // From the 7.3 check on, the view is qualified with pg_catalog. Older servers use the bare
        // view name.
        if(context.isPostgresVersion(4,ConnectionProfile.VERSION_7_3))
            return "select * from pg_catalog.pg_stat_activity";
        else return "select * from pg_stat_activity";
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {   Integer processID=null;
        String name="";
        try
        {
            // The process-id column is named pid on servers matching VERSION_9_2 and procpid
            // otherwise. The value is cast to Integer, so a missing column or a different numeric
            // type ends in the catch and no node.
            processID = (Integer)rs.getObject(context.isVersion(4, ConnectionProfile.VERSION_9_2) ? "pid" : "procpid");
            name = (String)rs.getObject("usename");
        }
        catch (Exception ex)
        {return null;}
        if(processID==null)return null;

        // The id supplies both the object name and the label. For example, id 1234 with user app
        // gives the name "1234" and the label "1234 - app".
        return new PGProcessNode(context,_conn,processID.toString(),processID.toString()+" - "+name);
    }
    
    @Override
    public TableModel createTableModel()
    {   ArrayList all=null;
        all=SessionQuery.listAllSessions(context,_conn);
        TableModel tm=new ProcessTableModel(all);
        all=null;
        return tm;
    }
}
