/*
 * A leaf in the lock tree for one object held by a locking agent. It is created by
 * DB2LockProcessNode, with the constructor's displayName as the base label while toString returns
 * the second name string. It keeps the profile, tags itself as DB2 and offers no table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2LockForObjectNode extends BaseTreeNode {
	public final ConnectionProfile session;

	private String _name = "";

    public DB2LockForObjectNode(ConnectionProfile session, String displayName, String name) {
        super(displayName, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS");
        this.session = session;

		_name = name;
		
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }
	
	@Override
	public String toString() {
		return _name;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
