/*
 * Grantee permission panel that builds table privilege entries and a table edit dialog for the
 * base GranteePermissionPanel. Entries are created only when objectType is "Tables". Grantee names
 * are loaded per type by loadUserNames, and the two grantee types offered are the users and groups
 * labels.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sybase Anywhere permission panel of the table dialog. Its rows are the same table nodes that
 * the Sybase Anywhere object browser shows; grantees are users and groups.
 */
public class DatabaseObjectsNode extends GranteePermissionPanel {
    /**
     * Shared default entry: each createDefaultEntry call sets the grantee type on this one object.
     */
    private static final TableNodeWithStats tablesModel = new TableNodeWithStats();

    public DatabaseObjectsNode(ConnectionProfile connProps, Connection conn, CommonSchemaDialog diag,
                               String database, String schema, String tableName, String objectType, int mode) {
        super(connProps, conn, diag, database, schema, tableName, objectType, mode);
    }

    @Override
    public String[] getObjectNames() {
        return new String[] { usersTypeLabel, groupsTypeLabel };
    }

    @Override
    public ObjectPrivilege createPermissionEntry(String database, String schema, DbRole permissions,
                                                 int type, String granteeName, String desc) {
        // Only tables are granted from this panel; any other type yields no entry.
        if (!"Tables".equals(objectType)) return null;
        // The new entry's table info takes the panel's _database field alongside the database and
        // schema arguments; permissions, grantee name and type are passed straight through.
        return new TableNodeWithStats(new TableInfo2(_database, database, schema), permissions, granteeName, type);
    }

    @Override
    public ObjectPrivilege createDefaultEntry(int userType) {
        if (!"Tables".equals(objectType)) return null;
        // The same static object is returned on every call, so its grantee type is whatever the
        // most recent call set.
        tablesModel.setGranteeType(userType);
        return tablesModel;
    }

    @Override
    protected ColumnPermissionDialogBase createPermissionDialog(DbRole model, String database, String schema,
                                                                String userName, ArrayList root, String currentName,
                                                                int userType, ArrayList users, HashMap remotePermissions,
                                                                ArrayList roles, ArrayList defaultSchemas, ArrayList[] names,
                                                                String defaultMsg, boolean autoSync,
                                                                boolean currentUserIsGrantor) {
        // The window, grantee mode, server info, connection and database come from the panel's
        // fields rather than from the arguments; every other argument is passed through in order.
        return new TableEditDialog2(parentWindow, granteeMode, serverInfo, _conn, model, _database, schema,
                                    userName, root, currentName, userType, users, remotePermissions, roles,
                                    defaultSchemas, names, defaultMsg, autoSync, currentUserIsGrantor);
    }

    @Override
    public ArrayList<String> getNamesForType(int userType) {
        // Names are reloaded on every call; nothing is cached here.
        return loadUserNames(userType);
    }
}
