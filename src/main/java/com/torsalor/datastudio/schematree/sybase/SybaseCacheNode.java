/*
 * Represents one named Sybase cache as a leaf of the schema tree, keeping the profile and
 * connection it was built with. getObject wraps cache settings for that name as a server object,
 * and createPopupMenu supplies the cache menu; the node has no table view.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.CacheSettings;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public final class SybaseCacheNode extends BaseTreeNode {
	public final ConnectionProfile context;
	private Connection _conn;
	private String _name;

	public SybaseCacheNode(ConnectionProfile context, Connection conn, String dp) {
		super(dp, "TREE_CONN_CACHE", "TREE_CONN_CACHE");
		this.context = context;
		_conn = conn;
		_name = dp;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public Object getObject() {
		// Each call builds new CacheSettings from the name alone and wraps them under the CACHE
		// kind with the node's profile and connection.
		CacheSettings ci = new CacheSettings(_name);
		return ServerObjectNode.wrapObject(context, _conn, true, "CACHE", ci);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupManageMenus.buildCacheMenu(frame, DbaToolsDatabase.SYBASE);
	}

}
