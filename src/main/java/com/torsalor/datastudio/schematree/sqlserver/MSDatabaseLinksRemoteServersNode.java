/*
 * Lists SQL Server remote servers as a tree folder, mirroring the linked-servers folder with the
 * opposite sysservers conditions. getQuery picks the query by version, and mapRow turns each name
 * the profile's filter admits into an MSDatabaseLinkRemoteServerNode. createTableModel fills a
 * DatabaseLinksModel from DatabaseLinkLoader, and createPopupMenu builds the remote-server menu.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseLinkLoader;
import app.ui.DatabaseLinksModel;
import app.ui.FrameActionListener;

public class MSDatabaseLinksRemoteServersNode extends SchemaFolderList {

	public final static String NAME = SchemaStrings.remoteServers;

	private String[] commands = new String[3];

	public MSDatabaseLinksRemoteServersNode(ConnectionProfile context, Connection conn) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, "");
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// On the older-version path, remote servers are the rows that have a network name set.
		// Otherwise isremote = 1 is used, and both remaining branches give the same text.
		if (connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
			return "select srvname from master..sysservers where srvnetname is not null";
		} else if (connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_8_0_B)) {
			return "select srvname from master..sysservers where isremote = 1";
		} else {
			return "select srvname from master..sysservers where isremote = 1";
		}
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String name = null;
		try {
			// A ClassCastException or SQL error while reading column 1 falls into the catch and
			// leaves the name null.
			name = (String) rs.getObject(1);
		} catch (Exception e) {
			name = null;
		}

		// Null names and names rejected by isFilteredIn both return null, so the row produces no
		// node.
		if (name == null)
			return null;

		if (connProps.isFilteredIn(NAME, "", name)) {
			BaseTreeNode fl = new MSDatabaseLinkRemoteServerNode(connProps, sqlConnection, name);
			return fl;
		}

		return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList objs = null;
		int mode = 1;
		// Passes mode 1 where the linked-servers folder passes 2, with the same connection,
		// database and role arguments.
		objs = DatabaseLinkLoader.loadServersByMode(connProps, sqlConnection, _database, "", connProps.getRole(), mode);
		return new DatabaseLinksModel(objs);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupManageFolderMenus.buildRemoteServerMenu(sg, Menus.REMOTE_SERVER, true, DbaToolsDatabase.SQLSERVER);
	}

}
