/*
 * A leaf node for one server session. It holds the connection profile, the connection and the
 * process id string, which the session menu can read back through the getters. The label is fixed
 * at construction and returned unchanged by toString.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public class PGProcessNode extends BaseTreeNode
{
    public final ConnectionProfile context;
    private Connection _conn;
    private String objectName="";
    private String label="";

    public PGProcessNode(ConnectionProfile props,Connection conn,String name,String pLabel)
    {
        super(pLabel,"TREE_CONN_PROCESS","TREE_CONN_PROCESS");
        context=props;_conn=conn;
        // objectName holds only the id string, without the user name that the label carries.
        objectName=name;
        label=pLabel;
    }
    
    public ConnectionProfile getContext(){return context;}    
    public Connection getConnection()
    {   return _conn;}
    public String getObjectName()
    {return objectName;}
    
    @Override
    public String toString()
    {   return label; }
    
    @Override
    public TableModel createTableModel()
    {return null;}
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {return initPopupManageMenus.buildSessionMenu(listener,Menus.PROCESS,false,DbaToolsDatabase.NONE);}
}
