/*
 * Offers a list of object types chosen by an isDb2LuwVersion check, and for a chosen type builds
 * one privilege node per catalog object. loadObjects reads privilege rows through PrivilegeReader
 * and indexes them by a "schema.name" key. It then walks the matching catalog listing and pairs
 * each object with the role found under its own key, or with null. loadObject instead hands back
 * one shared static node per type name, and refreshObjects opens a ColumnPermissionDialog for the
 * selected row. All database access uses the inherited serverInfo, _conn and _database fields, and
 * objectLabelText and granteeType are passed to every node built.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

/**
 * Displays the privileges for database tables, views, indexes, and packages.
 */
public class DatabaseObjectBrowser
extends ObjectPermissionDialog
{
    /**
     * When isDb2LuwVersion(VERSION_LESS_OR_EQUAL, VERSION_7_0) holds, only these four types are offered. Otherwise
     * Functions and Procedures are added.
     */
    private static final String[] basicObjectTypes = { "Tables", "Views", "Indexes", "Packages" };
    /**
     * getObjectTypes returns this array or basicObjectTypes itself, not a copy, so changing an
     * element changes the result of every later call.
     */
    private static final String[] allObjectTypes = { "Tables", "Views", "Indexes", "Functions", "Procedures", "Packages" };
      
    /**
     * These static nodes are shared by every DatabaseObjectBrowser, and loadObject returns these
     * same instances each time rather than new ones, so any state kept in them is shared across
     * dialogs.
     */
    private static final TablePrivilege tablesNode = new TablePrivilege();   
    private static final PermissionsNode viewsNode = new PermissionsNode();   
    private static final IndexPrivilegeNode indexesNode = new IndexPrivilegeNode();   
    private static final SequencesNode sequencesNode = new SequencesNode();   
    private static final FunctionsNode functionsNode = new FunctionsNode();   
    private static final ProcedurePrivilegesNode proceduresNode = new ProcedurePrivilegesNode();   
    /**
     * The boolean is the only difference between the two package nodes; loadObject picks between
     * them with the version check.
     */
    private static final PackageNodeModel packagesNode = new PackageNodeModel( false);
    private static final PackageNodeModel restrictedPackagesNode = new PackageNodeModel( true);
    
    /**
     * Both constructors pass every argument unchanged to ObjectPermissionDialog; they differ only
     * in the owner, a JDialog here and a WorkspaceFrame below.
     */
    public DatabaseObjectBrowser( JDialog parent, int iMode, ConnectionProfile si, Connection conn, String database, String objectName, int iGrantType) 
    {
        super( parent, iMode, si, conn, database, objectName, iGrantType);
    }
    
 public DatabaseObjectBrowser( WorkspaceFrame wsFrame, int iMode, ConnectionProfile si, Connection conn, String database, String objectName, int iGrantType) 
    {
        super( wsFrame, iMode, si, conn, database, objectName, iGrantType);
    }
    
   
    /**
     * Maps a type name to its shared node by exact, case-sensitive comparison. An unknown name
     * gives null, and a null type throws NullPointerException at the first equals. cp is read only
     * for Packages.
     */
    public ObjectPrivilege loadObject( ConnectionProfile cp, String type)
    {
        // return dbo.DatabaseObject object for the given type
        if( type.equals( "Tables"))
            return tablesNode;
        else
        if( type.equals( "Views"))
            return viewsNode;
        else
        if( type.equals( "Indexes"))
            return indexesNode;
         else
        if( type.equals( "Sequences"))
            return sequencesNode;
         else
        if( type.equals( "Functions"))
            return functionsNode;
        else
        if( type.equals( "Procedures"))
            return proceduresNode;
        else
        if( type.equals( "Packages")) {
            // Example: a profile for which isDb2LuwVersion(VERSION_LESS_OR_EQUAL, VERSION_7_0) is
            // true gets packagesNode, built with false; any other profile gets
            // restrictedPackagesNode, built with true.
            if( cp.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                return packagesNode;
            return restrictedPackagesNode;
        }
             
        return null;
    }
    
    /**
     * Opens the column permission dialog for the selected row, or shows a warning when
     * getSelectedRow returns a negative index because no row is selected.
     */
    protected void refreshObjects()
    {
        int selectedRow = objectTable.getSelectedRow();
        if( selectedRow >= 0) {
            // The view row is converted with getActualRowAt, and only the converted index is used
            // with objectTableModel.
            int selectedModelRow = objectScrollPane.getActualRowAt( selectedRow);
            // Both flags compare the combo's current item: column privileges are shown only for
            // "Views" and column datatypes only for "Functions (Tabular)". getSelectedItem must
            // not return null here.
            boolean showColumnPrivileges = objectTypeCombo.getSelectedItem().equals("Views");
            boolean showColumnDatatypes = objectTypeCombo.getSelectedItem().equals("Functions (Tabular)");
            
            // The cast expects the model to hold ObjectPrivilege objects, as loadObjects produces.
            // The schema, object name and owner role read here are what the dialog receives.
            ObjectPrivilege selectedPrivilege = (ObjectPrivilege)objectTableModel.getObjectAt( selectedModelRow);
            String schema = selectedPrivilege.getSchemaName();
            String tableName = selectedPrivilege.getObjectName();
            DbRole selectedRole = selectedPrivilege.getOwner();
            
            ColumnPermissionDialog dlg = new ColumnPermissionDialog( this, mode, serverInfo, _conn, selectedRole, this._database, schema, tableName, objectLabelText, granteeType, showColumnPrivileges, showColumnDatatypes);
            dlg.setVisible( true);
        }   else
        showColumnPermissionsWarning();
    }
    
    /**
     * Picks the four-entry or six-entry array using the same version test that loadObject and
     * loadObjects apply to packages.
     */
    public String[] getObjectTypes( ConnectionProfile cp)
    {
        if( cp.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
            return basicObjectTypes;
        else 
            return allObjectTypes;
    }
    
    /**
     * Each branch repeats three steps: read the privilege rows, key them in a HashMap as schema +
     * "." + name, then wrap each listed object with the role stored under its own key. A null or
     * unrecognised type yields an empty list, never null.
     */
    public ArrayList loadObjects( ConnectionProfile cp, String type, boolean showNewNameDefaults)
    {
        ArrayList objects = new ArrayList();
        if( type != null) {
            // get the roles properties
            if( type.equals( "Tables")) {
                // Example: a role with _schemaName HR and roleName EMP is stored under "HR.EMP".
                // Table HR.EMP then gets that role, and a table HR.DEPT with no matching row gets
                // null. If two rows share a key, only the last one put is kept.
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    roleMap.put( role._schemaName+"."+role.roleName, role);
                }
                
                // Every listed table becomes a node whether or not a role matched; the privilege
                // rows only add data and never filter the list.
                Collection allTables = SchemaTableLister.listAllTables( serverInfo, _conn, _database, null, true, true).getTables();
                for( Iterator it=allTables.iterator(); it.hasNext();) {
                    TableInfo2 ti = (TableInfo2)it.next();
                    DbRole rpe = (DbRole)roleMap.get( ti._schema+"."+ti._name);
                    objects.add( new TablePrivilege( ti, rpe, objectLabelText, granteeType));
                }
            } else
            if( type.equals( "Views")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    roleMap.put( role._schemaName+"."+role.roleName, role);
                }
                
                Collection allTables = SchemaTableLister.listViews( serverInfo, _conn, _database, null, true, true).getTables();
                for( Iterator it=allTables.iterator(); it.hasNext();) {
                    ViewEntry ti = (ViewEntry)it.next();
                    DbRole rpe = (DbRole)roleMap.get( ti._schema+"."+ti._name);
                    objects.add( new PermissionsNode( ti, rpe, objectLabelText, granteeType));
                }
            }  else
            if( type.equals( "Indexes")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    roleMap.put( role._schemaName+"."+role.roleName, role);
                }
                
                ArrayList allIndexes = IndexLoader.listIndexes( serverInfo, _conn, _database, null);
                for( Iterator it=allIndexes.iterator(); it.hasNext();) {
                    IndexDefinition index = (IndexDefinition)it.next();
                    DbRole rpe = (DbRole)roleMap.get( index._schema+"."+index.name);
                    objects.add( new IndexPrivilegeNode( index, rpe, objectLabelText, granteeType));
                }
            } else
            if( type.equals( "Sequences")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    roleMap.put( role._schemaName+"."+role.roleName, role);
                }
                
                ArrayList allSequences = SequenceQueries.listSequences( serverInfo, _conn, _database, null);
                for( Iterator it=allSequences.iterator(); it.hasNext();) {
                    SequenceObject sequence = (SequenceObject)it.next();
                    DbRole rpe = (DbRole)roleMap.get( sequence._schema+"."+sequence._name);
                    objects.add( new SequencesNode( sequence, rpe, objectLabelText, granteeType));
                }
            }  else
            if( type.equals( "Functions")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    // For functions the key uses role.remarks instead of roleName and is matched
                    // against func.routineName below. A role whose remarks is null is stored under
                    // "SCHEMA.null" by string concatenation.
                    roleMap.put( role._schemaName+"."+role.remarks, role);
                }
                
                ArrayList funcs = RoutineFinder.listFunctions(serverInfo, _conn, _database, null);
                // Only the list returned by loadParameters is iterated, so nodes are built from it
                // and not from funcs directly.
                ArrayList allFuncs = RoutineParamLoader.loadParameters(serverInfo, _conn, funcs, _database);
                for( Iterator it=allFuncs.iterator(); it.hasNext();) {
                    FunctionDefinition func = (FunctionDefinition)it.next();
                    DbRole rpe = (DbRole)roleMap.get( func._schema+"."+func.routineName);
                    objects.add( new FunctionsNode( serverInfo, func, rpe, objectLabelText, granteeType));
                }
            } else
            if( type.equals( "Procedures")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    // Procedures are also keyed on remarks, and they are matched against
                    // proc.routineName after parameter loading, as functions are.
                    roleMap.put( role._schemaName+"."+role.remarks, role);
                }
                
                ArrayList procs = ProcedureQueries.listProcedures( serverInfo, _conn, _database, null);
                ArrayList allProcs = RoutineParamLoader.loadParameters( serverInfo, _conn, procs, _database);
                for( Iterator it=allProcs.iterator(); it.hasNext();) {
                    StoredProcedure proc = (StoredProcedure)it.next();
                    DbRole rpe = (DbRole)roleMap.get( proc._schema+"."+proc.routineName);
                    objects.add( new ProcedurePrivilegesNode( serverInfo, proc, rpe, objectLabelText, granteeType));
                }
            }  else
            if( type.equals( "Packages")) {
                ArrayList roles = PrivilegeReader.listPrivileges( serverInfo, _conn, _database, type, objectLabelText, granteeType);
                HashMap roleMap = new HashMap();
                for( int i=0;i<roles.size(); i++) {
                    DbRole role = (DbRole)roles.get( i);
                    roleMap.put( role._schemaName+"."+role.roleName, role);
                }
                
                ArrayList allPackages = PackageQueries.listPackages( serverInfo, _conn, _database, null);
                for( Iterator it=allPackages.iterator(); it.hasNext();) {
                    DbPackage index = (DbPackage)it.next();
                    DbRole rpe = (DbRole)roleMap.get( index._schema+"."+index.packageName);
                    // The version check runs for each package. When it holds, the node flag is
                    // false, otherwise true, the same split loadObject makes between its two
                    // static package nodes.
                    if( cp.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
                        objects.add( new PackageNodeModel( index, rpe, objectLabelText, granteeType, false));
                    else
                        objects.add( new PackageNodeModel( index, rpe, objectLabelText, granteeType, true));
                }
            }
        }
        
        return objects;
    }
}
