/*
 * Permission browser dialog for three object kinds: tables, views and procedures. For the chosen
 * kind, loadObjects fetches the grantee's privileges and indexes them by schema-dot-name. It then
 * lists the database objects of that kind and wraps each one with its matching privilege, or null
 * when none matches. loadObject returns one shared node per kind. refreshObjects opens a column
 * permission dialog for the selected row. Connection, database, grantee label and grantee type
 * come from fields inherited from ObjectPermissionDialog.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

public class ObjectBrowserDialog3 extends ObjectPermissionDialog {

    /**
     * These three names are the only ones loadObject and loadObjects recognise, and they are
     * compared with equals, so spelling and case must match exactly.
     */
    private static final String[] OBJECT_TYPES =
        new String[] { "Tables", "Views", "Procedures" };

    /**
     * Built once per class with no-argument constructors and returned by loadObject on every call,
     * unlike the per-object nodes that loadObjects creates.
     */
    private static final TableNodeWithStats TABLES_NODE =
        new TableNodeWithStats();
    private static final ViewPrivilegesNode VIEWS_NODE =
        new ViewPrivilegesNode();
    private static final StoredProcedureNode5 PROCEDURES_NODE =
        new StoredProcedureNode5();

    public ObjectBrowserDialog3(JDialog parent, int navigation,
        ConnectionProfile serverInfo, Connection conn, String dbRole,
        String databaseName, int dbRoleType) {
        super(parent, navigation, serverInfo, conn, dbRole, databaseName,
            dbRoleType);
    }

    /**
     * Any other type yields null, and a null objectType throws NullPointerException from the first
     * equals call.
     */
    public ObjectPrivilege loadObject(ConnectionProfile serverInfo,
        String objectType) {

        if (objectType.equals("Tables")) {
            return TABLES_NODE;
        } else if (objectType.equals("Views")) {
            return VIEWS_NODE;
        } else if (objectType.equals("Procedures")) {
            return PROCEDURES_NODE;
        }

        return null;
    }

    protected void refreshObjects() {
        int index = objectTable.getSelectedRow();

        // A selected row of -1 means nothing is selected, which shows the column permissions
        // warning instead of opening a dialog.
        if (index >= 0) {

            // Translates the table's selected row into the index used by objectTableModel before
            // the object is fetched.
            index = objectScrollPane.getActualRowAt(index);

            boolean viewsSelected = false;
            boolean tabularFunctionsSelected = false;

            if (objectTypeCombo.getSelectedItem().equals("Views")) {
                viewsSelected = true;
            }

            if (objectTypeCombo.getSelectedItem()
                .equals("Functions (Tabular)")) {
                tabularFunctionsSelected = true;
            }

            ObjectPrivilege privInfo;

            privInfo = (ObjectPrivilege)objectTableModel.getObjectAt(index);

            String schemaName = privInfo.getSchemaName();
            String objectName = privInfo.getObjectName();
            DbRole dbRole = privInfo.getOwner();

            // Schema, name and owner come from the selected row's privilege object; the two flags
            // tell the column dialog whether it is showing a view or a tabular function.
            ColumnPermissionDialog cpd =
                new ColumnPermissionDialog(this, mode, serverInfo, _conn,
                    dbRole, _database, schemaName, objectName, objectLabelText,
                    granteeType, viewsSelected, tabularFunctionsSelected);
            cpd.setVisible(true);

        } else {
            showColumnPermissionsWarning();
        }
    }

    public String[] getObjectTypes(ConnectionProfile serverInfo) {
        return OBJECT_TYPES;
    }

    public ArrayList loadObjects(ConnectionProfile serverInfo,
        String objectType, boolean includeAppObjects) {
        ArrayList objects = new ArrayList();

        // A null type, or a type other than the three known ones, returns an empty list.
        if (objectType != null) {
            if (objectType.equals("Tables")) {
                ArrayList privilegeArray =
                    PrivilegeReader.listPrivileges(serverInfo, _conn,
                        _database, objectType, objectLabelText, granteeType);

                // Privileges are keyed by the DbRole's _schemaName and roleName joined with a dot,
                // for example "s.t"; a later entry with the same key replaces an earlier one.
                HashMap privileges = new HashMap();

                for (int i = 0; i < privilegeArray.size(); i++) {
                    DbRole dbPrivilege = (DbRole)privilegeArray.get(i);
                    String key = dbPrivilege._schemaName + "." +
                        dbPrivilege.roleName;
                    privileges.put(key, dbPrivilege);
                }

                Collection tableRefs =
                    SchemaTableLister.listAllTables(serverInfo, _conn,
                        _database, null, true, true).getTables();

                // Every listed table yields a node. A table whose schema-dot-name has no privilege
                // entry, such as s.t with no "s.t" key, gets a null privilege.
                for (Iterator i = tableRefs.iterator(); i.hasNext();) {
                    TableInfo2 tableRef = (TableInfo2)i.next();
                    String key = tableRef._schema + "." + tableRef._name;
                    DbRole dbPrivilege = (DbRole)privileges.get(key);
                    objects.add(new TableNodeWithStats(tableRef, dbPrivilege,
                        objectLabelText, granteeType));
                }
            } else if (objectType.equals("Views")) {
                // Same key-and-match steps as for tables, but it lists views and builds view
                // privilege nodes.
                ArrayList privilegeArray =
                    PrivilegeReader.listPrivileges(serverInfo, _conn,
                        _database, objectType, objectLabelText, granteeType);

                HashMap privileges = new HashMap();

                for (int i = 0; i < privilegeArray.size(); i++) {
                    DbRole dbPrivilege = (DbRole)privilegeArray.get(i);
                    String key = dbPrivilege._schemaName + "." +
                        dbPrivilege.roleName;
                    privileges.put(key, dbPrivilege);
                }

                Collection tableRefs =
                    SchemaTableLister.listViews(serverInfo, _conn, _database,
                        null, true, true).getTables();

                for (Iterator i = tableRefs.iterator(); i.hasNext();) {
                    TableInfo2 tableRef = (TableInfo2)i.next();
                    String key = tableRef._schema + "." + tableRef._name;
                    DbRole dbPrivilege = (DbRole)privileges.get(key);
                    objects.add(new ViewPrivilegesNode(tableRef, dbPrivilege,
                        objectLabelText, granteeType));
                }
            } else if (objectType.equals("Procedures")) {
                // Get privileges
                ArrayList privilegeArray =
                    PrivilegeReader.listPrivileges(serverInfo, _conn,
                        _database, objectType, objectLabelText, granteeType);

                HashMap privileges = new HashMap();

                for (int i = 0; i < privilegeArray.size(); i++) {
                    DbRole dbPrivilege = (DbRole)privilegeArray.get(i);
                    String key = dbPrivilege._schemaName + "." +
                        dbPrivilege.roleName;
                    privileges.put(key, dbPrivilege);
                }

                // Get stored procedures
                ArrayList procedures =
                    ProcedureQueries.listProcedures(serverInfo, _conn,
                        _database, null);

                // Parameters are loaded before matching, and the returned list replaces the
                // original one that is iterated below.
                procedures =
                    RoutineParamLoader.loadParameters(serverInfo,
                        _conn, procedures, _database);

                // Match up procedures with privileges
                for (Iterator i = procedures.iterator(); i.hasNext();) {
                    StoredProcedure proc = (StoredProcedure)i.next();
                    // Procedures are matched on _schema and _name with the same dot-joined key
                    // that the privilege map uses.
                    String key = proc._schema + "." + proc._name;
                    DbRole dbPrivilege = (DbRole)privileges.get(key);
                    objects.add(new StoredProcedureNode5(serverInfo, proc,
                        dbPrivilege, objectLabelText, granteeType));
                }
            }
        }

        return objects;
    }
}
