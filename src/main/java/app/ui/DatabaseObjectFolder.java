/*
 * Permission panel that lists grants on tables, views or procedures, choosing the kind by the
 * objectType string it inherits. createPermissionEntry builds a fresh privilege node for one
 * grantee from a new table, view or procedure descriptor. createDefaultEntry hands back one of
 * three static nodes shared by every instance, after setting its grantee type. The column dialog
 * and the name lists are built from the panel's own connection, database, window and server fields
 * together with the arguments given.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseObjectFolder
    extends GranteePermissionPanel {
    private static final String[] typeNames = new String[] {
        "Tables", "Views", "Procedures"
    };
    /**
     * These three templates are static, so a setGranteeType call made through one panel is seen by
     * every panel that later reads the same template.
     */
    private static final TablePrivilegesNode7 tablesModel = new TablePrivilegesNode7();
    private static final TablePrivilegesNode6 viewsModel = new TablePrivilegesNode6();
    private static final StoredProcedureNode2 proceduresModel = new StoredProcedureNode2();

    public DatabaseObjectFolder(ConnectionProfile connProps, Connection conn,
                                CommonSchemaDialog diag, String userName,
                                String database, String schema, String tableName, int ownerId)
    {
        super(connProps, conn, diag, userName, database, schema, tableName, ownerId);
    }

    @Override
    public String[] getObjectNames() {
        return new String[] { usersTypeLabel, groupsTypeLabel };
    }


    @Override
    public ObjectPrivilege createPermissionEntry(String database,
                                                  String schema,
                                                  DbRole permissions,
                                                  int type, String granteeName,
                                                  String desc)
    {
        ObjectPrivilege model = null;

        // A null objectType gives null, and so does any value other than "Tables", "Views" or
        // "Procedures", because model then stays null.
        if (objectType == null) return null;

        if (objectType.equals("Tables")) {
            // The panel's own _database goes first and the database argument second into the
            // descriptor.
            TableInfo2 ti = new TableInfo2(_database, database, schema);
            model = new TablePrivilegesNode7(ti, permissions,
                                         granteeName, type);
        }
        else if (objectType.equals("Views")) {
            ViewEntry ti = new ViewEntry(_database, database, schema);

            model = new TablePrivilegesNode6(ti, permissions,
                                         granteeName, type);
        }
        else if (objectType.equals("Procedures")) {
            // The procedure descriptor is created with five empty strings for its remaining
            // fields.
            StoredProcedure sp = new StoredProcedure(_database, database, schema,
                                                     "", "", "", "", "");

            model = new StoredProcedureNode2(serverInfo, sp, permissions,
                                             granteeName, type);
        }

        return model;
    }

    @Override
    public ObjectPrivilege createDefaultEntry(int userType) {
        ObjectPrivilege model = null;

        // Requires a non-null objectType; an unknown value returns null without touching any
        // template.
        if (objectType.equals("Tables")) {
            model = tablesModel;
        }
        else if (objectType.equals("Views")) {
            model = viewsModel;
        }
        else if (objectType.equals("Procedures")) {
            model = proceduresModel;
        }

        if (model != null) model.setGranteeType(userType);

        return model;
    }

    @Override
    protected ColumnPermissionDialogBase createPermissionDialog(DbRole model,
                                                   String database, String schema,
                                                   String userName,
                                                   ArrayList root,
                                                   String currentName,
                                                   int userType,
                                                   ArrayList users,
                                                   HashMap remotePermissions,
                                                   ArrayList roles,
                                                   ArrayList defaultSchemas,
                                                   ArrayList[] names,
                                                   String defaultMsg,
                                                   boolean autoSync,
                                                   boolean currentUserIsGrantor)
    {
        // The database argument is not passed on; the dialog receives the panel's own _database,
        // connection, parent window and grantee mode.
        return new ColumnsDialog(parentWindow, granteeMode, serverInfo,
                                 _conn, model, _database, schema, userName, root,
                                 currentName, userType, users, remotePermissions, roles,
                                 defaultSchemas, names, defaultMsg, autoSync,
                                 currentUserIsGrantor);
    }

    @Override
    public ArrayList<String> getNamesForType(int userType) {
        // Delegates to the inherited loadUserNames, so the names returned depend on the grantee
        // type given.
        return loadUserNames(userType);
    }
}
