/*
 * Leaf node for one storage container of a tablespace. It keeps the container name and the name of
 * its tablespace, and shows the container name in the tree. getObject puts the container name in
 * displayValue and the tablespace name in dataType, then wraps the descriptor as a DATAFILE object
 * together with the profile and connection. Code that reads the wrapped object therefore finds the
 * tablespace in dataType. There is no grid, so createTableModel returns null.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnInfo2;
import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;

public final class DB2iContainerNode extends BaseTreeNode {
	
	public ConnectionProfile connInfo;

	private Connection _conn;
	private String _name;
	private String tablespaceName;
	
	public DB2iContainerNode(ConnectionProfile connInfo, Connection conn, String name, String tablespaceName) {
		super(name, "TREE_CONN_FILE", "TREE_CONN_FILE");
		this.connInfo = connInfo;
		_conn = conn;
		_name = name;
		this.tablespaceName = tablespaceName;
	    setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}
	
    public ConnectionProfile getConnInfo() {
        return connInfo;
    }
    
    public Connection getConnection() {
        return _conn;
    }
    
    public String getObjectName() {
    	return _name;
    }
    
    public String getTablespaceName() {
    	return tablespaceName;
    }

	@Override
	public String toString() {
		return _name;
	}
	
	@Override
	public Object getObject() {
		ColumnInfo2 ci = new ColumnInfo2();
		ci.displayValue = _name;
		ci.dataType = tablespaceName;
		return ServerObjectNode.wrapObject(connInfo, _conn, true, "DATAFILE", ci);
	}
	
    @Override
    public TableModel createTableModel() {
        return null;
    }
}
