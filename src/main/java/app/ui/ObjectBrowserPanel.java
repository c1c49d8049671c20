/*
 * Supplies the object browser with tables, views and procedures, each paired with its privileges
 * for a grantee. loadObjects asks PrivilegeReader for privilege rows and lists the objects of the
 * requested type. It then attaches the matching privilege row to each object node by
 * schema-qualified name. loadObject hands out one shared static model per type, switched into
 * summary mode when granteeType is 0. refreshObjects opens a column permission dialog for the
 * selected row.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JDialog;

public class ObjectBrowserPanel extends ObjectPermissionDialog
{
    /**
     * The positions in this array decide which branch loadObject and loadObjects take, so
     * reordering it changes which model a type name gets.
     */
    private static final String[] objectTypes = new String[] { "Tables", "Views", "Procedures" };

    /**
     * These static models are shared by every panel instance, so setActive called from one panel
     * also changes what the others see.
     */
    private static final TableObjectNode tablesModel = new TableObjectNode();
    private static final ViewPermissionsModel viewsModel = new ViewPermissionsModel();
    private static final StoredProcedureNode4 proceduresModel = new StoredProcedureNode4();

    public ObjectBrowserPanel(JDialog parent, int mode, ConnectionProfile cp, Connection conn, String database, String schema, int granteeType)
    {
        super(parent, mode, cp, conn, database, schema, granteeType);
    }

    public ObjectBrowserPanel(WorkspaceFrame parent, int mode, ConnectionProfile cp, Connection conn, String database, String schema, int granteeType)
    {
        super(parent, mode, cp, conn, database, schema, granteeType);
    }

    @Override
    public ObjectPrivilege loadObject(ConnectionProfile cp, String objectType)
    {
        // Summary mode is on only when granteeType is 0.
        boolean summaryMode = granteeType == 0;

        if (objectType.equals(objectTypes[0]))
        {
            tablesModel.setActive(summaryMode);
            return tablesModel;
        }
        else if (objectType.equals(objectTypes[1]))
        {
            viewsModel.setActive(summaryMode);
            return viewsModel;
        }
        else if (objectType.equals(objectTypes[2]))
        {
            proceduresModel.setActive(summaryMode);
            return proceduresModel;
        }
        // A type name outside the three entries gets no model.
        return null;
    }

    @Override
    protected void refreshObjects()
    {
        int selectedRow = objectTable.getSelectedRow();
        if (selectedRow >= 0)
        {
            // map to model 
            selectedRow = objectScrollPane.getActualRowAt(selectedRow);

            boolean viewMode = false;
            if (objectTypeCombo.getSelectedItem().equals("Views"))
            {
                viewMode = true;
            }

            // tabularFunc is true only when the combo shows exactly "Functions (Tabular)".
            boolean tabularFunc = false;
            if (objectTypeCombo.getSelectedItem().equals("Functions (Tabular)"))
            {
                tabularFunc = true;
            }

            ObjectPrivilege selection = (ObjectPrivilege)objectTableModel.getObjectAt(selectedRow);
            String schema = selection.getSchemaName();
            String objectName = selection.getObjectName();

            DbRole info = selection.getOwner();

            new ColumnPermissionDialog(this, mode, serverInfo, _conn, info, _database, schema, objectName, objectLabelText, granteeType, viewMode, tabularFunc).setVisible(true);
        }
        else
        {
            // With no row selected, a warning is shown and no dialog opens.
            showColumnPermissionsWarning();
        }
    }

    @Override
    public String[] getObjectTypes(ConnectionProfile cp)
    {
        // Each call returns the same static array.
        return objectTypes;
    }

    @Override
    public ArrayList loadObjects(ConnectionProfile cp, String objectType, boolean summaryMode)
    {
        // If objectType is null or matches no branch, the list comes back empty.
        ArrayList objects = new ArrayList();
        if (objectType != null)
        {
            if (objectType.equals(objectTypes[0]))
            {
                ArrayList tableUsers = PrivilegeReader.listPrivileges(serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
                HashMap tableUsersMap = new HashMap();
                for (int i = 0; i < tableUsers.size(); i++)
                {
                    DbRole ru = (DbRole)tableUsers.get(i);
                    // Keys are "schema.name"; for example, a row with _schemaName "dbo" and
                    // roleName "orders" becomes "dbo.orders". A later row with the same key
                    // replaces the earlier one.
                    tableUsersMap.put(ru._schemaName + "." + ru.roleName, ru);
                }

                boolean includeSystem = true; // always true for ObjectBrowser
                Collection<TableInfo2> tables = (Collection<TableInfo2>)SchemaTableLister.listAllTables(serverInfo, _conn, _database, "", true, includeSystem).getTables();

                for (TableInfo2 ti : tables)
                {
                    // A table with no privilege row gets null here; the node then uses its own
                    // flags.
                    DbRole ui = (DbRole)tableUsersMap.get(ti._schema + "." + ti._name);
                    objects.add(new TableObjectNode(ti, ui, objectLabelText, granteeType));
                }
            }
            else if (objectType.equals(objectTypes[1]))
            {
                ArrayList viewUsers = PrivilegeReader.listPrivileges(serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
                HashMap viewUsersMap = new HashMap();
                for (int i = 0; i < viewUsers.size(); i++)
                {
                    DbRole ru = (DbRole)viewUsers.get(i);
                    viewUsersMap.put(ru._schemaName + "." + ru.roleName, ru);
                }
                boolean includeSystem = true; // always true for ObjectBrowser
                // Views use the same key scheme, so each view is looked up as "schema.name" in
                // viewUsersMap.
                Collection<ViewEntry> views = (Collection<ViewEntry>)SchemaTableLister.listViews(serverInfo, _conn, _database, null, true, includeSystem).getTables();

                for (ViewEntry oi : views)
                {
                    DbRole ui = (DbRole)viewUsersMap.get(oi._schema + "." + oi._name);
                    objects.add(new ViewPermissionsModel(oi, ui, objectLabelText, granteeType));
                }
            }
            else if (objectType.equals(objectTypes[2]))
            {
                ArrayList procedureUsers = PrivilegeReader.listPrivileges(serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
                HashMap procedureUsersMap = new HashMap();
                for (int i = 0; i < procedureUsers.size(); i++)
                {
                    DbRole ru = (DbRole)procedureUsers.get(i);
                    procedureUsersMap.put(ru._schemaName + "." + ru.roleName, ru);
                }

                ArrayList<StoredProcedure> basicProcedures = ProcedureQueries.listProcedures(serverInfo, _conn, _database, null);
                // The basic procedure list is loaded first and then passed to loadParameters, so
                // every node is built from the list that the loader returns.
                ArrayList<StoredProcedure> procedures = RoutineParamLoader.loadParameters(serverInfo, _conn, basicProcedures, _database);
                for (int col = 0; col < procedures.size(); col++)
                {
                    StoredProcedure sp = procedures.get(col);
                    DbRole ui = (DbRole)procedureUsersMap.get(sp._schema + "." + sp._name);
                    objects.add(new StoredProcedureNode4(serverInfo, sp, ui, objectLabelText, granteeType));
                }
            }
            else if (objectType.equals("Functions"))
            {
                // Functions go through the same procedure listing; only the privilege rows come
                // from the "Functions" type.
                ArrayList functionUsers = PrivilegeReader.listPrivileges(serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
                HashMap functionUsersMap = new HashMap();
                for (int i = 0; i < functionUsers.size(); i++)
                {
                    DbRole ru = (DbRole)functionUsers.get(i);
                    functionUsersMap.put(ru._schemaName + "." + ru.roleName, ru);
                }

                ArrayList<StoredProcedure> basicProcedures = ProcedureQueries.listProcedures(serverInfo, _conn, _database, null);
                ArrayList<StoredProcedure> procedures = RoutineParamLoader.loadParameters(serverInfo, _conn, basicProcedures, _database);
                for (int col = 0; col < procedures.size(); col++)
                {
                    StoredProcedure sp = procedures.get(col);
                    DbRole ui = (DbRole)functionUsersMap.get(sp._schema + "." + sp._name);
                    objects.add(new StoredProcedureNode4(serverInfo, sp, ui, objectLabelText, granteeType));
                }
            }
        }
        return objects;
    }

}
