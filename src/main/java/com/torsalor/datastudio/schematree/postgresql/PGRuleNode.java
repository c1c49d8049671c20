/*
 * A leaf node for one rewrite rule, identified by database, schema and rule name. toString asks
 * the connection profile to format the display name on schema-aware servers. getObject wraps the
 * three identifiers in a RuleObject, with two empty trailing strings, inside a DbObjectInfo2
 * created for the stored profile and connection.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.RuleObject;

public class PGRuleNode extends BaseTreeNode
{
    public final ConnectionProfile context;
    private Connection _conn;
    private String _database,_schema,_name;

    public PGRuleNode(ConnectionProfile props,Connection conn,String database,String schema,String name)
    {super(name+"."+schema,"TREE_CONN_RULES","TREE_CONN_RULES");
    context=props;_database=database;_schema=schema;_name=name;_conn = conn;}
    
    public ConnectionProfile getContext(){return context;}
    
    public Connection getConnection()
    {   return _conn;}
    
    public String getDatabase()
    {   return _database;}    
    public String getSchema()
    {   return _schema;}
    public String getObjectName()
    {return _name;}

    @Override
    public String toString()
    {   if(context.isPostgresVersion(4,ConnectionProfile.VERSION_7_3))
        {   String nm=context.formatDisplayName(_schema,_name,true);
            if(nm==null) return _schema+"."+_name;
            return nm;
        }
        return _name;}
    
    @Override
    public Object getObject()
    {   return DbObjectInfo2.create(true,"RULE",new RuleObject(_database,_schema,_name,"",""),context,_conn);}
    
    @Override
    public TableModel createTableModel()
    {return null;}
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {return initPopupSchemaMenus.buildRuleMenu(listener,true,DbaToolsDatabase.NONE);}
}
