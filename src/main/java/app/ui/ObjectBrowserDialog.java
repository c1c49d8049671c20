/*
 * Privilege browser dialog that lists tables, views, functions and procedures together with their
 * grants for one grantee. getObjectTypes chooses which type names to offer. loadObjects builds one
 * privilege node per schema object, joined with the grants read by PrivilegeReader, and loadObject
 * returns a shared node for a type. refreshObjects opens a column permission editor for the
 * selected row.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JDialog;

public class ObjectBrowserDialog extends ObjectPermissionDialog {

    /**
     * These names are compared by exact string equality in loadObject and loadObjects, so a
     * renamed entry would match no branch.
     */
    private static final String[] objectTypesNoFunctions = {
        "Tables",
        "Views",
        "Procedures"
    };
        
    private static final String[] objectTypesWithFunctions = {
        "Tables",
        "Views",
        "Functions",
        "Procedures"
    };
                            
    /**
     * These nodes are static, so every instance of this dialog shares them and loadObject changes
     * them through setActive.
     */
    private static final TablePrivilegesNode4 tablesTab = new TablePrivilegesNode4();
    private static final ViewPrivilegeNode viewsTab = new ViewPrivilegeNode();
    private static final FunctionsTreeNode2 functionsTab = new FunctionsTreeNode2();
    private static final StoredProcedureNode7 proceduresTab = new StoredProcedureNode7();
                
    public ObjectBrowserDialog(JDialog sd, int operationType, ConnectionProfile si, Connection conn, String database, String subject, int granteeType) {
        super(sd, operationType, si, conn, database, subject, granteeType);
    }
    
    @Override
    public ObjectPrivilege loadObject(ConnectionProfile serverInfo, String objectType) {
        int ownerId = 1;
        boolean loadFully = false;
        
        // Full loading is switched on only when granteeType is 0. Because the nodes are shared,
        // the last call decides the mode for every open dialog.
        if (granteeType == 0)
            loadFully = true;
        ObjectPrivilege obj = null;

        // A type name matching none of the four branches returns null.
        if (objectType.equals("Tables")) {
            tablesTab.setActive(loadFully);
            obj = tablesTab;
        }else if (objectType.equals("Views")) {
            viewsTab.setActive(loadFully);
            obj = viewsTab;
        }else if (objectType.equals("Functions")) {
            functionsTab.setActive(loadFully);
            obj = functionsTab;
        }else if (objectType.equals("Procedures")) {
            proceduresTab.setActive(loadFully);
            obj = proceduresTab;
        }
        
        return obj;
    }

    @Override
    protected void refreshObjects() {
        // The selected row is a view index, which getActualRowAt converts before the table model
        // is indexed.
        int objectIndex = objectTable.getSelectedRow();
        
        if (objectIndex >= 0) {
            objectIndex = objectScrollPane.getActualRowAt(objectIndex);
            
            boolean isView = false;
            boolean isTabular = false;
            if (objectTypeCombo.getSelectedItem().equals("Views"))
                isView = true;
            if (objectTypeCombo.getSelectedItem().equals("Functions (Tabular)"))
                isTabular = true;
                
            ObjectPrivilege obj = (ObjectPrivilege)objectTableModel.getObjectAt(objectIndex);
            String schema = obj.getSchemaName();
            String object = obj.getObjectName();
            DbRole owner = obj.getOwner();
            // The column editor gets the schema, object name and owner of the selected row. With
            // no selection, a warning is shown instead.
            ColumnListEditor columnDiag = new ColumnListEditor(this, mode, serverInfo, this._conn, owner, 
                this._database, schema, object, this.objectLabelText, this.granteeType, isView, isTabular);
            columnDiag.setVisible(true); 
        } else {
            showColumnPermissionsWarning();
        }
        
    }

    /**
     * Functions are left out of the type list when isInformixVersion(VERSION_LESS_OR_EQUAL, VERSION_7_31) is true. The
     * strings must match the ones tested in loadObject and loadObjects.
     */
    @Override
    public String[] getObjectTypes(ConnectionProfile serverInfo) {
        
        if (serverInfo.isInformixVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_31))
            return objectTypesNoFunctions;
        else
            return objectTypesWithFunctions;
    }
    
    @Override
    public ArrayList loadObjects(ConnectionProfile serverInfo, String objectType, boolean fullList) {
        
        ArrayList lst = new ArrayList();
        
        // A null type returns an empty list; an unknown type name also falls through every branch
        // to an empty list.
        if (objectType == null)
            return lst;
        
        if (objectType.equals("Tables")) {
            // Grants are keyed by "schema.name", so a grant on object orders in schema app is
            // stored under "app.orders". Table app.orders then finds it under that key. Tables
            // with no grant get a null DbRole, and a duplicate key keeps the grant put last.
            ArrayList privs = PrivilegeReader.listPrivileges(this.serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
            
            HashMap nodeMap = new HashMap();
            for (int i = 0; i < privs.size(); i++) {
                DbRole priv = (DbRole)privs.get(i);
                String objectFullName = priv._schemaName + "." + priv.roleName;
                nodeMap.put(objectFullName, priv);
            }
            
            for (TableInfo2 schemaObject : (Collection<TableInfo2>)SchemaTableLister.listAllTables(this.serverInfo, _conn, _database, null, true, true).getTables()) {
                String fullName = schemaObject._schema + "." + schemaObject._name;
                DbRole objPriv = (DbRole)nodeMap.get(fullName);
                
                TablePrivilegesNode4 b = new TablePrivilegesNode4(schemaObject, objPriv, this.objectLabelText, this.granteeType);
                
                lst.add(b);
            }
        }
        else if (objectType.equals("Views")) {
            ArrayList privs = PrivilegeReader.listPrivileges(this.serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
            
            HashMap nodeMap = new HashMap();
            for (int i = 0; i < privs.size(); i++) {
                DbRole priv = (DbRole)privs.get(i);
                String objectFullName = priv._schemaName + "." + priv.roleName;
                nodeMap.put(objectFullName, priv);
            }
            
            for (ViewEntry schemaObject : (Collection<ViewEntry>)SchemaTableLister.listViews(this.serverInfo, _conn, _database, null, true, true).getTables()) {
                String fullName = schemaObject._schema + "." + schemaObject._name;
                DbRole objPriv = (DbRole)nodeMap.get(fullName);
                
                ViewPrivilegeNode b = new ViewPrivilegeNode(schemaObject, objPriv, this.objectLabelText, this.granteeType);
                
                lst.add(b);
            }
        }
        else if (objectType.equals("Functions")) {
            // Routine keys add specificName as a third part, so two functions that share schema
            // and name but differ in specificName get separate entries.
            ArrayList privs = PrivilegeReader.listPrivileges(this.serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
            
            HashMap nodeMap = new HashMap();
            for (int i = 0; i < privs.size(); i++) {
                DbRole priv = (DbRole)privs.get(i);
                String objectFullName = priv._schemaName + "." + priv.roleName + "." + priv.sourceName;
                nodeMap.put(objectFullName, priv);
            }
                
            ArrayList schemaObjects = RoutineFinder.listFunctions(this.serverInfo, _conn, _database, null);
                        
            // Parameters are loaded onto the listed routines before the nodes are built, and the
            // returned list replaces the original one.
            schemaObjects = RoutineParamLoader.loadParameters(this.serverInfo, _conn, schemaObjects, _database);
            
            for (FunctionDefinition schemaObject : (ArrayList<FunctionDefinition>)schemaObjects) 
            {
                String fullName = schemaObject._schema + "." + schemaObject._name + "." + schemaObject.specificName;
                DbRole objPriv = (DbRole)nodeMap.get(fullName);
                
                FunctionsTreeNode2 b = new FunctionsTreeNode2(this.serverInfo, schemaObject, objPriv, this.objectLabelText, this.granteeType);
                
                lst.add(b);
            }
        }else if (objectType.equals("Procedures")) {
            ArrayList privs = PrivilegeReader.listPrivileges(this.serverInfo, _conn, _database, objectType, objectLabelText, granteeType);
            
            HashMap nodeMap = new HashMap();
            for (int i = 0; i < privs.size(); i++) {
                DbRole priv = (DbRole)privs.get(i);
                String objectFullName = priv._schemaName + "." + priv.roleName + "." + priv.sourceName;
                nodeMap.put(objectFullName, priv);
            }
                
            // Procedures follow the same three-part key scheme as functions.
            ArrayList schemaObjects = ProcedureQueries.listProcedures(this.serverInfo, _conn, _database, null);
                        
            schemaObjects = RoutineParamLoader.loadParameters(this.serverInfo, _conn, schemaObjects, _database);
            
            for (StoredProcedure schemaObject : (ArrayList<StoredProcedure>)schemaObjects) 
            {
                String fullName = schemaObject._schema + "." + schemaObject._name + "." + schemaObject.specificName;
                DbRole objPriv = (DbRole)nodeMap.get(fullName);
                
                StoredProcedureNode7 b = new StoredProcedureNode7(this.serverInfo, schemaObject, objPriv, this.objectLabelText, this.granteeType);
                
                lst.add(b);
            }
        }
                                
        return lst;
        
    }
    
}
