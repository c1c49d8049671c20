package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Represents the 'databases' node on a Session Browser tree. It also has a 'dbatools.database' property
 * set on it, so the dynamic DBA Tools menu can recognize it and build the appropriate menu.
 */
public final class DatabasesNode extends CachedListNode {
	public final ConnectionProfile schema;
	private Connection _conn = null;

	public DatabasesNode(ConnectionProfile schema,
			Connection conn) {
		super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES");

		this.schema = schema;
		_conn = conn;
		// The dbatools.database property lets the DBA Tools menu recognize this node and build the
		// DB2 menu for it.
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		return SchemaStrings.databases;
	}

	@Override
	public void populate(ArrayList children) {
	}

	/**
	 * Returns the table model used to display the contents of the Databases node.
	 */
	@Override
	public TableModel createTableModel() {
		return new DatabaseListModel2(null);
	}
}
