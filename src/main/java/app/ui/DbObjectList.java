/*
 * Supplies the grantee permission panel with per-object privilege entries for tables, views,
 * procedures and functions, picking the entry class by the inherited objectType label and the
 * server version reported by serverInfo. createPermissionEntry builds a fresh entry around a newly
 * made table, view, procedure or function descriptor, while createDefaultEntry hands back one of
 * the static template nodes after stamping the grantee type on it. Both methods split on the same
 * version thresholds, so an object type maps to matching entry classes in each. The column-level
 * dialog and the grantee-name lists come from SchemaFilterDialog and the inherited loadRoleNames.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * List the database objects such as tables, views, procedures, etc.
 *
 */
public class DbObjectList extends GranteePermissionPanel {
   /**
    * Object-type labels; the strings inside them are the ones createPermissionEntry and
    * createDefaultEntry compare objectType against.
    */
   private static final String[] BASIC_TYPES = new String[] { "Tables", "Views", "Procedures" };

   private static final String[] TYPES_WITH_FUNCTIONS = new String[] { "Tables", "Views", "Procedures",
      "Functions (Scalar)",
      "Functions (Tabular)" };

   private static final String[] ALL_TYPES = { "Tables", "Views", "Procedures", "Functions (Scalar)", "Functions (Tabular)" };

   /**
    * Template entries handed out by createDefaultEntry. Being static, each is one object shared by
    * every DbObjectList, and each createDefaultEntry call overwrites its grantee type.
    */
   private static final TablePrivilegeNode tableNodeLegacy = new TablePrivilegeNode();
   private static final TablePrivilegesNode tableNode = new TablePrivilegesNode();

   private static final PrivilegeTreeNode viewNodeLegacy = new PrivilegeTreeNode();
   private static final ViewFolderNode viewNodeOracle = new ViewFolderNode();
   private static final PermissionNode pvNode = new PermissionNode();

   private static final StoredProcedureNode3 procedureNodeLegacy = new StoredProcedureNode3();
   private static final ProcedurePrivilegesNode procedureNode = new ProcedurePrivilegesNode();

   private static final UdfTreeNode functionNodeLegacy = new UdfTreeNode();
   private static final FunctionPrivilegeNode functionNode = new FunctionPrivilegeNode();
   private static final FunctionsTreeNode extraNodeLegacy = new FunctionsTreeNode();
   private static final TabularFunctionNode extraNode = new TabularFunctionNode();

   /**
    * Constructor
    * @param profile         Connection profile
    * @param conn            Database connection or the connection for the editor panel
    * @param parentWindow    Parent dialog
    * @param database        Database name
    * @param dbObjectName    Database object name
    * @param owner           Object's owner
    * @param permissionType  Permission type
    */
   public DbObjectList(ConnectionProfile profile, Connection conn, CommonSchemaDialog parentWindow,
                       String database, String dbObjectName, String owner, String permissionType, int type) {
      // All arguments, including the undocumented type code, go straight to the superclass, which
      // holds the connection, profile and object fields these methods read.
      super(profile, conn, parentWindow, database, dbObjectName, owner, permissionType, type);
   }

   @Override
   public String[] getObjectNames() {
      // Only two grantee categories are offered: the inherited roles and users labels, in that
      // order.
      return new String[] { rolesTypeLabel, usersTypeLabel };
   }

   /**
    * Creates permission entry for a privilege (database object).
    *
    * @param database        Database name
    * @param objName         Database object name
    * @param privs           Available database permissions
    * @param type            Type code passed to the entry
    * @param owner           Object's owner
    * @param permissionType  Permission type
    *
    * @return Return the privilege.
    */
   @Override
   public ObjectPrivilege createPermissionEntry(String database, String objName, DbRole privs, int type, String owner, String permissionType) {
      ObjectPrivilege entry = null;

      // With no object type chosen there is nothing to describe, so null is returned before any
      // descriptor is built; an objectType that matches none of the branches below also ends with
      // null.
      if (objectType == null) {
         return null;
      }

      if (objectType.equals("Tables")) {
         // Each branch first wraps the name in a descriptor, then picks the entry class: servers
         // at or below version 8.0 B get the older node class, newer ones the current class.
         TableInfo2 table = new TableInfo2(_database, database, objName);

         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            entry = new TablePrivilegeNode(table, privs, owner, type);
         }
         else {
            entry = new TablePrivilegesNode(table, privs, owner, type);
         }
      }
      else if (objectType.equals("Views")) {
         ViewEntry dbObj = new ViewEntry(_database, database, objName);

         // Views have three tiers and the check order matters: any server at or below 7.0 C would
         // also pass the 8.0 B test, so the 7.0 C test must come first. For example a 7.0 server
         // takes the first branch, an 8.0 server the second, and anything newer the third.
         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
            entry = new ViewFolderNode(dbObj, privs, owner, type);
         }
         else if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            entry = new PrivilegeTreeNode(dbObj, privs, owner, type);
         }
         else {
            entry = new PermissionNode(dbObj, privs, owner, type);
         }
      }
      else if ((objectType.equals("Functions"))
               || (objectType.equals("Functions (Scalar)"))
               || (objectType.equals("Functions (Tabular)"))) {
         // Plain "Functions" and both the scalar and tabular labels share one branch and one
         // descriptor shape; the descriptor's five trailing fields are left as empty strings, as
         // for procedures below.
         FunctionDefinition func = new FunctionDefinition(_database, database, objName,
				"", "", "", "", "");

         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            entry = new UdfTreeNode(serverInfo, func, privs, owner, type);
         }
         else {
            entry = new FunctionPrivilegeNode(serverInfo, func, privs, owner, type);
         }
      }
      else if (objectType.equals("Procedures")) {
         StoredProcedure proc = new StoredProcedure(_database, database, objName,
				"", "", "", "", "");

         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            entry = new StoredProcedureNode3(serverInfo, proc, privs, owner, type);
         }
         else {
            entry = new ProcedurePrivilegesNode(serverInfo, proc, privs, owner, type);
         }
      }

      return entry;
   }

   /**
    * Gets the default entry of the specified type (definition).
    * @param type  Grantee type set on the entry.
    * @return Return the default entry of the specified type.
    */
   @Override
   public ObjectPrivilege createDefaultEntry(int type) {
      // Mirrors the version split of createPermissionEntry but returns shared static templates
      // instead of new objects. objectType must be non-null here, since equals is called on it
      // before any other check.
      ObjectPrivilege default_entry = null;

      if (objectType.equals("Tables")) {
         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            default_entry = tableNodeLegacy;
         }
         else {
            default_entry = tableNode;
         }
      }
      else if (objectType.equals("Views")) {
         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
            // setGranteeType is applied to the view node below, as for the other branches.
            default_entry = viewNodeOracle;
         }
         else if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            default_entry = viewNodeLegacy;
         }
         else {
            default_entry = pvNode;
         }
      }
      else if (objectType.equals("Procedures")) {
         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            default_entry = procedureNodeLegacy;
         }
         else {
            default_entry = procedureNode;
         }
      }
      else if ((objectType.equals("Functions"))
               || (objectType.equals("Functions (Scalar)"))
               || (objectType.equals("Functions (Tabular)"))) {
         if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            default_entry = functionNodeLegacy;
         }
         else {
            default_entry = functionNode;
         }
      }

      // An objectType matching no branch leaves default_entry null; this guard then skips
      // setGranteeType and null is returned.
      if (default_entry != null) {
         default_entry.setGranteeType(type);
      }

      return default_entry;
   }

   /**
    * Builds the column-level permission dialog as a SchemaFilterDialog, passing the inherited
    * parent window, grantee mode, server info, connection and database alongside the caller's
    * arguments, which are forwarded in their given order.
    */
   @Override
   protected ColumnPermissionDialogBase createPermissionDialog(DbRole privs, String permType, String dbObjectName, String owner,
         ArrayList columns, String objType, int granteeType, ArrayList allGrantees, HashMap superGrantees,
         ArrayList oracleAdtUsers, ArrayList informixIndependantUser, ArrayList[] informixPtable,
         String owner_name, boolean isInsert, boolean isUpdate) {
      SchemaFilterDialog dlg = new SchemaFilterDialog(parentWindow, granteeMode,
           serverInfo, _conn, privs, _database, dbObjectName,
           owner, columns, objType, granteeType, allGrantees,
           superGrantees, oracleAdtUsers, informixIndependantUser,
           informixPtable, owner_name, isInsert, isUpdate);

      return dlg;
   }

   /**
    * Grantee names for the given type come back from loadRoleNames unchanged.
    */
   @Override
   public ArrayList<String> getNamesForType(int type) {
      //Let the super class to handle this
      return loadRoleNames(type);
   }

}
