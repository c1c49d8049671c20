/*
 * Privilege dialog for three object kinds: tables, views and procedures. For a chosen kind it
 * reads the privileges listed for the dialog's grantee label and type, indexes them by
 * schema-qualified name, and pairs each database object with its matching privilege, or none, as a
 * row node. Refreshing with a row selected opens a column-level permission dialog for that object.
 * The shared static nodes returned by loadObject stand for a whole kind, not for any single
 * object.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JDialog;

public class ObjectBrowserDialog4 extends ObjectPermissionDialog {
   /**
    * Returned by getObjectTypes; each string must match the literals compared in loadObject and
    * loadObjects, which use case-sensitive equals.
    */
   private static final String[] TYPE_NAMES = new String[]{"Tables", "Views", "Procedures"};
   /**
    * Built once with no-argument constructors and shared by every instance of this dialog.
    */
   private static final TablePrivilegesNode7 tablesType = new TablePrivilegesNode7();
   private static final TablePrivilegesNode6 viewsType = new TablePrivilegesNode6();
   private static final StoredProcedureNode2 proceduresType = new StoredProcedureNode2();

   public ObjectBrowserDialog4(JDialog owner, int mode, ConnectionProfile profile, Connection connection, String database, String name, int type) {
      super(owner, mode, profile, connection, database, name, type);
   }

   @Override
   public ObjectPrivilege loadObject(ConnectionProfile profile, String objectType) {
      // Any other kind yields null, so callers must handle a missing descriptor.
      if (objectType.equals("Tables")) {
         return tablesType;
      } else if (objectType.equals("Views")) {
         return viewsType;
      } else if (objectType.equals("Procedures")) {
         return proceduresType;
      } else {
         return null;
      }
   }

   @Override
   protected void refreshObjects() {
      // A negative index means no row is selected, which leads to the warning branch instead of a
      // dialog.
      int selectedRow = this.objectTable.getSelectedRow();
      if (selectedRow >= 0) {
         // Converts the selected visible row into the model row index before the row object is
         // fetched.
         int actualRow = this.objectScrollPane.getActualRowAt(selectedRow);
         boolean isView = false;
         boolean isTabularFunction = false;
         if (this.objectTypeCombo.getSelectedItem().equals("Views")) {
            isView = true;
         }

         if (this.objectTypeCombo.getSelectedItem().equals("Functions (Tabular)")) {
            isTabularFunction = true;
         }

         // The row object must be an ObjectPrivilege; its schema, name and owner identify the
         // object for the column dialog.
         ObjectPrivilege privilege = (ObjectPrivilege)this.objectTableModel.getObjectAt(actualRow);
         String schemaName = privilege.getSchemaName();
         String objectName = privilege.getObjectName();
         DbRole owner = privilege.getOwner();
         ColumnPermissionDialog dialog = new ColumnPermissionDialog(this, this.mode, this.serverInfo, this._conn, owner, this._database, schemaName, objectName, this.objectLabelText, this.granteeType, isView, isTabularFunction);
         dialog.setVisible(true);
      } else {
         this.showColumnPermissionsWarning();
      }

   }

   @Override
   public String[] getObjectTypes(ConnectionProfile profile) {
      return TYPE_NAMES;
   }

   @Override
   public ArrayList loadObjects(ConnectionProfile profile, String objectType, boolean refresh) {
      // A null or unrecognised kind returns this list empty rather than null.
      ArrayList result = new ArrayList();
      if (objectType != null) {
         if (objectType.equals("Tables")) {
            ArrayList privileges = PrivilegeReader.listPrivileges(this.serverInfo, this._conn, this._database, objectType, this.objectLabelText, this.granteeType);
            HashMap privilegesByName = new HashMap();

            String key;
            // Keys have the form schema.roleName; when two privileges share a key, the later one
            // replaces the earlier in the map.
            for(int i = 0; i < privileges.size(); ++i) {
               DbRole privilege = (DbRole)privileges.get(i);
               key = privilege._schemaName + "." + privilege.roleName;
               privilegesByName.put(key, privilege);
            }

            // Every table is listed even without a privilege: the lookup then yields null and the
            // node gets a null privilege. For example, table ORDERS in schema SALES is matched by
            // the key SALES.ORDERS.
            for (TableInfo2 table : (Collection<TableInfo2>)SchemaTableLister.listAllTables(this.serverInfo, this._conn, this._database, (String)null, true, true).getTables()) {
               key = table._schema + "." + table._name;
               DbRole privilege = (DbRole)privilegesByName.get(key);
               result.add(new TablePrivilegesNode7(table, privilege, this.objectLabelText, this.granteeType));
            }
         } else if (objectType.equals("Views")) {
            ArrayList privileges = PrivilegeReader.listPrivileges(this.serverInfo, this._conn, this._database, objectType, this.objectLabelText, this.granteeType);
            HashMap privilegesByName = new HashMap();

            String key;
            for(int i = 0; i < privileges.size(); ++i) {
               DbRole privilege = (DbRole)privileges.get(i);
               key = privilege._schemaName + "." + privilege.roleName;
               privilegesByName.put(key, privilege);
            }

            // Views are paired exactly as tables are, but come from the view lister and are
            // wrapped in view nodes.
            for (TableInfo2 view : (Collection<TableInfo2>)SchemaTableLister.listViews(this.serverInfo, this._conn, this._database, (String)null, true, true).getTables()) {
               key = view._schema + "." + view._name;
               DbRole privilege = (DbRole)privilegesByName.get(key);
               result.add(new TablePrivilegesNode6(view, privilege, this.objectLabelText, this.granteeType));
            }
         } else if (objectType.equals("Procedures")) {
            ArrayList privileges = PrivilegeReader.listPrivileges(this.serverInfo, this._conn, this._database, objectType, this.objectLabelText, this.granteeType);
            HashMap privilegesByName = new HashMap();

            String key;
            for(int i = 0; i < privileges.size(); ++i) {
               DbRole privilege = (DbRole)privileges.get(i);
               key = privilege._schemaName + "." + privilege.roleName;
               privilegesByName.put(key, privilege);
            }

            // Procedures are listed first and then passed through the parameter loader; the
            // objects it returns are the ones paired with privileges.
            ArrayList procedures = ProcedureQueries.listProcedures(this.serverInfo, this._conn, this._database, (String)null);

            for (StoredProcedure procedure : (ArrayList<StoredProcedure>)RoutineParamLoader.loadParameters(this.serverInfo, this._conn, procedures, this._database)) {
               key = procedure._schema + "." + procedure._name;
               DbRole privilege = (DbRole)privilegesByName.get(key);
               result.add(new StoredProcedureNode2(this.serverInfo, procedure, privilege, this.objectLabelText, this.granteeType));
            }
         }
      }

      return result;
   }
}
