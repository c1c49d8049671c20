/*
 * A tree node for a connection's locks folder. It shows the display name it was given, tags itself
 * with the DB2 tool-database property and returns no table model of its own.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

public final class LocksFolder extends BaseTreeNode {
	public final ConnectionProfile server;
	private String _name = "";

	public LocksFolder(ConnectionProfile s, String text, String name) {
		super(text, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS");
		server = s;
		_name = name;
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	public String toString() {
		return _name;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
