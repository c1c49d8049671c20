/*
 * Lists the Sybase server's named caches as a tree folder. getQuery reads cache names from
 * master.dbo.sysconfigures, and mapRow makes a SybaseCacheNode for each name the profile includes.
 * createTableModel builds the table view from SqlServerMetadataLoader rather than from those rows.
 */
package com.torsalor.datastudio.schematree.sybase;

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
import app.ui.FrameActionListener;
import app.ui.SqlServerMetadataLoader;
import app.ui.SybaseCachesTableModel;

public final class SybaseCachesNode extends SchemaFolderList {

	public SybaseCachesNode(ConnectionProfile context, Connection conn) {
		// The folder passes an empty database name; the query names master explicitly.
		super(SchemaStrings.caches, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, "");
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString() {
		return SchemaStrings.caches;
	}

	@Override
	public String getQuery() {
		return "select name from master.dbo.sysconfigures where parent = 19 and config = 19";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String dp;
		try {
			// A non-string first column makes the cast throw; the exception is caught, so that row
			// is skipped like a null name.
			dp = (String) rs.getObject(1);
		} catch (Exception e) {
			dp = null;
		}
		if (dp == null)
			return null;
		return connProps.isSchemaIncluded(dp) ? new SybaseCacheNode(connProps, sqlConnection, dp) : null;
	}

	@Override
	public TableModel createTableModel() {
		Object cacheList = null;
		ArrayList caches = SqlServerMetadataLoader.loadAll(connProps, sqlConnection);
		return new SybaseCachesTableModel(caches);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupManageFolderMenus.buildCacheMenu(frame, DbaToolsDatabase.SYBASE);
	}

}
