/*
 * Supplies the type-specific parts of ObjectPermissionDialog. getObjectTypes lists the seven
 * types, and loadObject gives the prototype node that shapes the table for a type. loadObjects
 * reads the grantee's privileges once and pairs them with every catalog object of that type.
 * refreshObjects, which the refresh listener calls on each action, here opens the column
 * permissions of the selected table or view instead of reloading the list. All queries use the
 * connection, database, grantee type and label text held by the base dialog.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

/**
 * Oracle object permissions of one user or role: the grantee's privileges on the tables, views,
 * materialized views, sequences, procedures, functions and packages of the database. Each listed
 * object is paired with the grantee's privilege by its schema-qualified name.
 */
public class ObjectTypePanel extends ObjectPermissionDialog {

    /**
     * The order here is the order getObjectTypes returns.
     */
    private static final String[] OBJECT_TYPES = { TYPE_TABLES, TYPE_VIEWS, TYPE_MATERIALIZED_VIEWS,
        TYPE_SEQUENCES, TYPE_PROCEDURES, TYPE_FUNCTIONS, TYPE_PACKAGES };

    public ObjectTypePanel(JDialog parent, int mode, ConnectionProfile serverInfo, Connection conn,
        String database, String grantee, int granteeType) {
        super(parent, mode, serverInfo, conn, database, grantee, granteeType);
    }

    public ObjectTypePanel(WorkspaceFrame parent, int mode, ConnectionProfile serverInfo, Connection conn,
        String database, String grantee, int granteeType) {
        super(parent, mode, serverInfo, conn, database, grantee, granteeType);
    }

    @Override
    public String[] getObjectTypes(ConnectionProfile profile) {
        return OBJECT_TYPES;
    }

    /**
     * The prototype of the type's rows, which gives the table its privilege columns. A null or
     * unknown type gives null.
     */
    @Override
    public ObjectPrivilege loadObject(ConnectionProfile profile, String objectType) {
        ObjectPrivilege node = null;
        if (TYPE_TABLES.equals(objectType)) {
            // Only the table and view prototypes also take the version.
            node = new TablePrivilegesNode2(granteeType, _version);
        } else if (TYPE_VIEWS.equals(objectType)) {
            node = new ViewPrivileges(granteeType, _version);
        } else if (TYPE_MATERIALIZED_VIEWS.equals(objectType)) {
            node = new MaterializedViewPrivilegeNode();
        } else if (TYPE_SEQUENCES.equals(objectType)) {
            node = new SequencePrivilegesNode();
        } else if (TYPE_PROCEDURES.equals(objectType)) {
            node = new ProcedureNode();
        } else if (TYPE_FUNCTIONS.equals(objectType)) {
            node = new FunctionNode3();
        } else if (TYPE_PACKAGES.equals(objectType)) {
            node = new PackageTreeNode();
        }
        if (node != null) {
            // Every prototype receives the grantee type here, including tables and views, whose
            // constructors were already given it.
            node.setGranteeType(granteeType);
        }
        return node;
    }

    /**
     * Every object of the type is listed, with a null privilege when the grantee holds none on it.
     * A null or unknown type gives an empty list.
     */
    @Override
    public ArrayList loadObjects(ConnectionProfile profile, String objectType, boolean filterAll) {
        ArrayList objects = new ArrayList();
        // A null type returns before any query; an unknown non-null type still reads the
        // privileges and then returns the empty list.
        if (objectType == null) {
            return objects;
        }
        HashMap privileges = new HashMap();
        ArrayList granted = PrivilegeReader.listPrivileges(profile, _conn, _database, objectType, objectLabelText,
            granteeType);
        for (int i = 0; i < granted.size(); i++) {
            DbRole privilege = (DbRole)granted.get(i);
            // Keys are schema and name joined by a dot, for example HR.EMPLOYEES; a second
            // privilege with the same key replaces the first.
            privileges.put(privilege._schemaName + "." + privilege.roleName, privilege);
        }

        if (TYPE_TABLES.equals(objectType)) {
            for (Iterator i = SchemaTableLister.listAllTables(profile, _conn, _database, null, true, true).getTables()
                .iterator(); i.hasNext();) {
                TableInfo2 table = (TableInfo2)i.next();
                // The object's own schema and name build the same key, so an object without a
                // grant gets null.
                objects.add(new TablePrivilegesNode2(table, (DbRole)privileges.get(table._schema + "." + table._name),
                    objectLabelText, granteeType, _version));
            }
        } else if (TYPE_VIEWS.equals(objectType)) {
            for (Iterator i = SchemaTableLister.listViews(profile, _conn, _database, null, true, true).getTables()
                .iterator(); i.hasNext();) {
                TableInfo2 listed = (TableInfo2)i.next();
                // A listed entry that is not a ViewEntry is rewrapped with its database, schema
                // and name, so ViewPrivileges always gets a ViewEntry.
                ViewEntry view = listed instanceof ViewEntry ? (ViewEntry)listed
                    : new ViewEntry(listed._database, listed._schema, listed._name);
                objects.add(new ViewPrivileges(view, (DbRole)privileges.get(view._schema + "." + view._name),
                    objectLabelText, granteeType, _version));
            }
        } else if (TYPE_MATERIALIZED_VIEWS.equals(objectType)) {
            for (Iterator i = CatalogQuery.listTableInfos(profile, _conn, _database, null).iterator(); i.hasNext();) {
                // Every entry from listTableInfos must be a MaterializedView or this cast throws
                // ClassCastException.
                MaterializedView view = (MaterializedView)i.next();
                objects.add(new MaterializedViewPrivilegeNode(view, (DbRole)privileges.get(view._schema + "." + view._name),
                    objectLabelText, granteeType));
            }
        } else if (TYPE_SEQUENCES.equals(objectType)) {
            for (Iterator i = SequenceQueries.listSequences(profile, _conn, _database, null).iterator(); i.hasNext();) {
                SequenceObject sequence = (SequenceObject)i.next();
                objects.add(new SequencePrivilegesNode(sequence,
                    (DbRole)privileges.get(sequence._schema + "." + sequence._name), objectLabelText, granteeType));
            }
        } else if (TYPE_PROCEDURES.equals(objectType)) {
            // Parameters are loaded for the whole list before nodes are built; procedure and
            // function nodes are the only ones given the profile.
            ArrayList procedures = RoutineParamLoader.loadParameters(profile, _conn,
                ProcedureQueries.listProcedures(profile, _conn, _database, null), _database);
            for (Iterator i = procedures.iterator(); i.hasNext();) {
                StoredProcedure procedure = (StoredProcedure)i.next();
                objects.add(new ProcedureNode(profile, procedure,
                    (DbRole)privileges.get(procedure._schema + "." + procedure._name), objectLabelText, granteeType));
            }
        } else if (TYPE_FUNCTIONS.equals(objectType)) {
            ArrayList functions = RoutineParamLoader.loadParameters(profile, _conn,
                RoutineFinder.listFunctions(profile, _conn, _database, null), _database);
            for (Iterator i = functions.iterator(); i.hasNext();) {
                FunctionDefinition function = (FunctionDefinition)i.next();
                objects.add(new FunctionNode3(profile, function,
                    (DbRole)privileges.get(function._schema + "." + function._name), objectLabelText, granteeType));
            }
        } else if (TYPE_PACKAGES.equals(objectType)) {
            for (Iterator i = PackageQueries.listPackages(profile, _conn, _database, null).iterator(); i.hasNext();) {
                DbPackage dbPackage = (DbPackage)i.next();
                // Packages are matched by packageName rather than _name.
                objects.add(new PackageTreeNode(dbPackage,
                    (DbRole)privileges.get(dbPackage._schema + "." + dbPackage.packageName), objectLabelText,
                    granteeType));
            }
        }
        return objects;
    }

    /**
     * Opens the column permissions of the selected table or view, or warns when nothing is
     * selected.
     */
    @Override
    protected void refreshObjects() {
        // -1 when no row is selected.
        int selectedRow = objectTable.getSelectedRow();
        if (selectedRow < 0) {
            showColumnPermissionsWarning();
            return;
        }
        // The selected view index is mapped to a model index with getActualRowAt before the row
        // object is fetched.
        ObjectPrivilege privilege = (ObjectPrivilege)objectTableModel.getObjectAt(
            objectScrollPane.getActualRowAt(selectedRow));
        // The view flag follows the type currently picked in the combo box.
        boolean isView = TYPE_VIEWS.equals(objectTypeCombo.getSelectedItem());
        new ColumnPermissionDialog(this, mode, serverInfo, _conn, privilege.getOwner(), _database,
            privilege.getSchemaName(), privilege.getObjectName(), objectLabelText, granteeType, isView, false)
            .setVisible(true);
    }
}
