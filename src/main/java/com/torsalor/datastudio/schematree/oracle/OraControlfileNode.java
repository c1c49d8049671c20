/*
 * Leaf node that stands for the database control file under the management branch. It has no grid,
 * reports an empty object name, and provides only the control-file popup menu for the Oracle tree.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class OraControlfileNode extends BaseTreeNode {
	public final ConnectionProfile session;

	/**
	 * Open connection kept for the menu actions that fetch it through getConnection.
	 */
	private Connection _conn = null;

	public OraControlfileNode(ConnectionProfile session, Connection conn) {
		super(SchemaStrings.controlfile, "TREE_CONN_CONTROLFILE", "TREE_CONN_CONTROLFILE");

		this.session = session;

		_conn = conn;
	}
	
	public ConnectionProfile getSession() { return session; }
	public Connection getConnection() { return _conn; }
	public String getObjectName() { 
		// The control file has no per-node name, so an empty string is returned.
		return ""; 
	}
	@Override
	public String toString() {
		return SchemaStrings.controlfile;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupManageMenus.buildControlfileMenu(l, DbaToolsDatabase.ORACLE);
	}
}
