/*
 * Leaf node for one database data file. It keeps the file path and the tablespace it belongs to,
 * shows the path as its label, and wraps both values in a ColumnInfo2 as a "DATAFILE" object for
 * the data-file popup menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ColumnInfo2;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.BaseTreeNode;

public class OraDatafileNode extends BaseTreeNode {
	public final ConnectionProfile session;

	private Connection _conn;
	private String fileName = "";
	private String tablespaceName = "";

	public OraDatafileNode(ConnectionProfile session, Connection conn,String fileName, String tableSpaceName) {
		// The file name serves as both the node's name and its label.
		super(fileName, "TREE_CONN_FILE", "TREE_CONN_FILE");

		this.session = session;

		_conn = conn;
		this.fileName = fileName;
		this.tablespaceName = tableSpaceName;
	}

	public ConnectionProfile getSession() { return session; }
	public Connection getConnection() { return _conn; }
	
	public String getObjectName() { return fileName; }
	public String getTablespaceName() { return tablespaceName; }

	@Override
	public String toString() {
		return fileName;
	}



	@Override
	public Object getObject() {
		ColumnInfo2 ci = new ColumnInfo2();
		// The file path travels in rawValue and the tablespace in remarks, so whoever reads the
		// "DATAFILE" object must read those two fields.
		ci.rawValue = fileName;
		ci.remarks = tablespaceName;
		return ServerObjectNode.wrapObject(session, _conn, true, "DATAFILE", ci);
	}


	@Override
	public TableModel createTableModel() {
		return null;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		// The two boolean flags are passed unchanged to the menu builder along with the data-file
		// menu id.
		return initPopupManageMenus.buildDatafileMenu(l, Menus.DATAFILE, true, false,
				DbaToolsDatabase.ORACLE);
	}
}
