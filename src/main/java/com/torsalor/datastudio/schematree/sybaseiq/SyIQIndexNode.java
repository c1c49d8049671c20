/*
 * Represents one Sybase IQ index as a tree node. The constructor stores the connection, database,
 * index owner, index name, owning table and table owner. populate turns these into a single
 * SyIQIndexColumnsNode child, and getObject packs them into an IndexDefinition that DbObjectInfo2
 * wraps as an "INDEX" object. toString builds the visible label, and the includeTable flag affects
 * only that label.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public class SyIQIndexNode extends CachedListNode
{
    public ConnectionProfile treeContext;
    private Connection _conn = null;
    private String _database = "";
    private String _schema = "";
    private String _name = "";
    private String _tableName = "";
    /**
     * When true, toString appends the owning table in brackets; SyIQIndexesNode passes its own
     * flag through unchanged.
     */
    private boolean includeTable=false;
    /**
     * Owner of the table, kept apart from _schema, which holds the index creator; SyIQIndexesNode
     * reads the two from separate sysusers joins, so they can differ.
     */
    private String tableSchema="";
    
    public SyIQIndexNode(boolean includeTable, ConnectionProfile treeContext, Connection conn, String database, String schema, String name, String tableSchema,String tableName) {
        super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
        this.includeTable= includeTable;
        this.treeContext = treeContext;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
        _tableName = tableName;
        this.tableSchema = tableSchema;
    }//SyIQIndexNode()

    public ConnectionProfile getTreeContext()
    {
        return treeContext;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    public String getDatabase()
    {
        return _database;
    }

    public String getSchema()
    {
        return _schema;
    }

    public String getObjectName()
    {
        return _name;
    }

    public String getTableName()
    {
    	return _tableName;
    }

    public String getTableSchema() {
        return this.tableSchema;
    }//getTableSchema
    
    @Override
    public String toString()
    {
    	String res= treeContext.getSchemaDisplayName(_schema, _name);
    	// Example: tableSchema "DBA" and _tableName "orders" give the schema display name followed
    	// by " [DBA.orders]".
    	if(includeTable) {
    		
    		res = res + " [" + tableSchema + "." + _tableName + "]";
    	}
        return res;
    }//toString()


    @Override
    public void populate(ArrayList list)
    {
    	// The child receives the index owner as its schema, together with the table name and the
    	// index name.
    	list.add(new SyIQIndexColumnsNode(treeContext, _conn, _database, _schema, _tableName, _name));
    }//populate

    @Override
    public Object getObject()
    {

    	IndexDefinition indexDefinition = new IndexDefinition(_database, _schema, _name, false, 0, 0);
    	// The table owner, not the index owner, goes into displayName, so the definition carries
    	// both owners along with _tableName.
    	indexDefinition.displayName = tableSchema;
    	indexDefinition._tableName = _tableName;
        return DbObjectInfo2.create(true, "INDEX", indexDefinition, treeContext, _conn);
    }//getObject()

    @Override
    public TableModel createTableModel()
    {
        return null;
    }//createTableModel()

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg)
    {
        return initPopupSchemaMenus.buildIndexMenu(sg, true, false, DbaToolsDatabase.NONE, false);
    }//createPopupMenu

}//SyIQIndexNode
