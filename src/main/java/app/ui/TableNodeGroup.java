/*
 * Supplies the table-specific parts of a grantee permission panel: privilege entries for the
 * "Tables" object type, the column permission dialog and the list of grantee names. objectType,
 * _database, the connection and the dialog settings come from the superclass.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grantee permission panel for tables.
 */
public class TableNodeGroup extends GranteePermissionPanel {

	/** Labels for the different table types. */
	private static final String[] NODE_TYPES = new String[] { "Tables" };

	/**
	 * One static default entry shared by every instance; createDefaultEntry sets its grantee type,
	 * so each call changes what all earlier callers hold.
	 */
	private static final TablePrivilegesNode8 tablesNode = new TablePrivilegesNode8();

	public TableNodeGroup(ConnectionProfile info, Connection conn, CommonSchemaDialog parent, String schema, String type, String name, String hostname, int mode) {
		super(info, conn, parent, schema, type, name, hostname, mode);
	}

	/**
	 * Return the labels for the node types of this GUI element.
	 */
	@Override
	public String[] getObjectNames() {
		// The single label is the inherited usersTypeLabel.
		return new String[] { usersTypeLabel };
	}

	/**
	 * Create a new object privilege for the given table.
	 */
	@Override
	public ObjectPrivilege createPermissionEntry(String type, String id, DbRole grantee, int objectID, String description, String hostname) {
		// A null object type yields null, and only "Tables" produces an entry.
		if (objectType == null) {
			return null;
		}

		if (objectType.equals("Tables")) {
			// Each call creates a new node for the given id, tagged with the host name and this
			// panel's database.
			TableInfo2 ti = new TableInfo2(_database, "", id);
			TablePrivilegesNode8 tableNode = new TablePrivilegesNode8(ti, grantee, description, objectID);
			tableNode.setHostName(hostname);
			tableNode.setDatabaseName(_database);
			return tableNode;
		}
		else
			return null;
	}

	@Override
	public ObjectPrivilege createDefaultEntry(int granteeType) {
		ObjectPrivilege op = null;
		if (objectType.equals("Tables")) {
			op = tablesNode;
		}

		// Any type other than "Tables" leaves op null and returns null.
		if (op != null) op.setGranteeType(granteeType);

		return op;
	}

	@Override
	protected ColumnPermissionDialogBase createPermissionDialog(DbRole tableOwner, String objectType, String tableName, String label, ArrayList currentPermissions, String headerLabel, int grantorLevel, ArrayList privileges, HashMap noGrantPrivileges, ArrayList addedUsers, ArrayList addedUserLabels, ArrayList[] rolesUsers, String columnUsage, boolean isColumnPrivilege, boolean hideNames) {
		// Passes this panel's parent window, grantee mode, server profile, connection and database
		// along with the arguments.
		return new ColumnPermissionDialog(parentWindow, granteeMode, serverInfo, _conn, tableOwner, objectType, _database, tableName, label, currentPermissions, headerLabel, grantorLevel, privileges, noGrantPrivileges, addedUsers, addedUserLabels, rolesUsers, columnUsage, isColumnPrivilege, hideNames);
	}

	@Override
	public ArrayList<String> getNamesForType(int granteeType) {
		// Names come from the inherited loadUserNames for the given grantee type.
		return loadUserNames(granteeType);
	}
}
