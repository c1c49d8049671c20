/*
 * Supplies the object-specific parts of a grantee permission panel for tables, views, functions
 * and procedures, choosing among them by the inherited objectType string. The grantee list offers
 * users and roles, and the names for each grantee type come from loadRoleNames.
 * createPermissionEntry builds a new privilege node for each object and grantee.
 * createDefaultEntry instead reuses one static node per object type, so every panel instance
 * shares those nodes and their active and grantee-type settings. Column-level editing is handed to
 * a SchemaObjectDialog built from the panel's window, mode, server info, connection and database.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseTypeNode extends GranteePermissionPanel {
    private static final String[] tabTypesShort;
    private static final String[] tabTypesFull;
    /**
     * The shared default nodes are created once in the static initializer, and createDefaultEntry
     * changes their state in place, so a setting made through one panel is still there on the next
     * call from any panel.
     */
    private static final TablePrivilegesNode4 tableNodes;
    private static final ViewPrivilegeNode viewNodes;
    private static final FunctionsTreeNode2 functionNodes;
    private static final StoredProcedureNode7 procedureNodes;
    
    public DatabaseTypeNode(final ConnectionProfile connectionProfile, final Connection connection, final CommonSchemaDialog commonSchemaDialog, final String database, final String schema, final String objectOwner, final String type, final int usePermsMode) {
        super(connectionProfile, connection, commonSchemaDialog, database, schema, objectOwner, type, usePermsMode);
    }
    
    @Override
    public String[] getObjectNames() {
        return new String[] { GranteePermissionPanel.usersTypeLabel, GranteePermissionPanel.rolesTypeLabel };
    }
    
    @Override
    public ObjectPrivilege createPermissionEntry(final String schema, final String objectName, final DbRole objectPrivileges, final int granteeTypeIndex, final String grantee, final String host) {
        // An unset object type yields no entry, so the string comparisons below are never reached
        // with null.
        if (super.objectType == null) {
            return null;
        }
        if (super.objectType.equals("Tables")) {
            return new TablePrivilegesNode4(new TableInfo2(super._database, schema, objectName), objectPrivileges, grantee, granteeTypeIndex);
        }
        if (super.objectType.equals("Views")) {
            return new ViewPrivilegeNode(new ViewEntry(super._database, schema, objectName), objectPrivileges, grantee, granteeTypeIndex);
        }
        if (super.objectType.equals("Functions")) {
            // Functions and procedures also take the server info; only database, schema and name
            // are filled in, and the remaining descriptor fields are empty strings.
            return new FunctionsTreeNode2(super.serverInfo, new FunctionDefinition(super._database, schema, objectName, "", "", "", "", ""), objectPrivileges, grantee, granteeTypeIndex);
        }
        if (super.objectType.equals("Procedures")) {
            return new StoredProcedureNode7(super.serverInfo, new StoredProcedure(super._database, schema, objectName, "", "", "", "", ""), objectPrivileges, grantee, granteeTypeIndex);
        }
        // Any other type string, including a different capitalisation such as "tables", gets no
        // entry.
        return null;
    }
    
    @Override
    public ObjectPrivilege createDefaultEntry(final int n) {
        ObjectPrivilege objectPrivilege = null;
        // Only grantee type index 0 marks the shared node active; index 1, for example, leaves it
        // inactive.
        final boolean b = n == 0;
        if (super.objectType.equals("Tables")) {
            DatabaseTypeNode.tableNodes.setActive(b);
            objectPrivilege = DatabaseTypeNode.tableNodes;
        }
        else if (super.objectType.equals("Views")) {
            DatabaseTypeNode.viewNodes.setActive(b);
            objectPrivilege = DatabaseTypeNode.viewNodes;
        }
        else if (super.objectType.equals("Functions")) {
            DatabaseTypeNode.functionNodes.setActive(b);
            objectPrivilege = DatabaseTypeNode.functionNodes;
        }
        else if (super.objectType.equals("Procedures")) {
            DatabaseTypeNode.procedureNodes.setActive(b);
            objectPrivilege = DatabaseTypeNode.procedureNodes;
        }
        // An unmatched type leaves objectPrivilege null, so the grantee type is set only on a
        // matched node, and null is returned otherwise.
        if (objectPrivilege != null) {
            objectPrivilege.setGranteeType(n);
        }
        return objectPrivilege;
    }
    
    @Override
    public ArrayList<String> getNamesForType(final int n) {
        return this.loadRoleNames(n);
    }
    
    @Override
    protected ColumnPermissionDialogBase createPermissionDialog(final DbRole objectPrivileges, final String grantee, final String schema, final String objectName, final ArrayList columnsToAdd, final String key, final int granteeTypeIndex, final ArrayList columns, final HashMap permissionMap, final ArrayList columnList, final ArrayList droppedColumns, final ArrayList[] changes, final String currentGrantor, final boolean isView, final boolean isFunction) {
        return new SchemaObjectDialog(super.parentWindow, super.granteeMode, super.serverInfo, super._conn, objectPrivileges, super._database, schema, objectName, columnsToAdd, key, granteeTypeIndex, columns, permissionMap, columnList, droppedColumns, changes, currentGrantor, isView, isFunction);
    }
    
    static {
        tabTypesShort = new String[] { "Tables", "Views", "Procedures" };
        tabTypesFull = new String[] { "Tables", "Views", "Functions", "Procedures" };
        tableNodes = new TablePrivilegesNode4();
        viewNodes = new ViewPrivilegeNode();
        functionNodes = new FunctionsTreeNode2();
        procedureNodes = new StoredProcedureNode7();
    }
}
