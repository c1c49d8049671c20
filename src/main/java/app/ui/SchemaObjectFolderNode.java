/*
 * Grantee permission panel for schema objects whose kind, held in objectType, is matched against
 * TYPE_NAMES to pick the privilege node class. createPermissionEntry builds a fresh node around an
 * empty object of that kind for a given role, while createDefaultEntry hands back one of the
 * shared static nodes after setting its active and grantee-type state. Permission editing opens a
 * TableEditDialog fed by the panel's connection fields, and grantee names come from loadUserNames.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class SchemaObjectFolderNode extends GranteePermissionPanel
  {
    /**
     * objectType is compared with these strings by exact equals, so a different spelling or case
     * matches no kind and yields null.
     */
    private static final String[] TYPE_NAMES = new String[] {
        "Tables",
        "Views",
        "Materialized Views",
        "Sequences",
        "Procedures",
        "Functions",
        "Packages" };
    
    /**
     * These nodes are static and shared by all panels, so state set by one createDefaultEntry call
     * is seen by every holder of the same node.
     */
    private static final TablePrivilegesNode2 tablesNodeA = new TablePrivilegesNode2(0, 8);
    
    private static final TablePrivilegesNode2 tablesNodeB = new TablePrivilegesNode2(1, 8);
    
    private static final TablePrivilegesNode2 tablesNodeC = new TablePrivilegesNode2(0, 9);
    
    private static final TablePrivilegesNode2 tablesNodeD = new TablePrivilegesNode2(1, 9);
    
    private static final ViewPrivileges viewsNodeA = new ViewPrivileges(0, 8);
    
    private static final ViewPrivileges viewsNodeB = new ViewPrivileges(0, 9);
    
    private static final ViewPrivileges viewsNodeC = new ViewPrivileges(1, 9);
    
    private static final MaterializedViewPrivilegeNode materializedViewsNode = new MaterializedViewPrivilegeNode();
    
    private static final SequencePrivilegesNode sequencesNode = new SequencePrivilegesNode();
    
    private static final ProcedureNode proceduresNode = new ProcedureNode();
    
    private static final FunctionNode3 functionsNode = new FunctionNode3();
    
    private static final PackageTreeNode packagesNode = new PackageTreeNode();
    
    public SchemaObjectFolderNode(ConnectionProfile conn, Connection dbConn, CommonSchemaDialog parent, String dbType, String schema, String caption, String captionEx, int grantMode)
      {
        super(conn, dbConn, parent, dbType, schema, caption, captionEx, grantMode);
      }
    
    @Override
    public String[] getObjectNames()
      {
        // The object name list holds just two entries, the user type label and the role type
        // label.
        return new String[] { usersTypeLabel, rolesTypeLabel };
      }
    
    @Override
    public ObjectPrivilege createPermissionEntry(String dbType, String schema, DbRole priv, int type, String captionEx, String caption)
      {
        if (objectType == null)
          return null;
        
        if (objectType.equals(TYPE_NAMES[0]))
          {
            // Each branch wraps a new, mostly empty object of the matching kind in the given
            // schema; tables and views also pass _version.
            TableInfo2 table = new TableInfo2(_database, dbType, schema);
            return new TablePrivilegesNode2(table, priv, captionEx, type, _version);
          }
        else if (objectType.equals(TYPE_NAMES[1]))
          {
            ViewEntry view = new ViewEntry(_database, dbType, schema);
            return new ViewPrivileges(view, priv, captionEx, type, _version);
          }
        else if (objectType.equals(TYPE_NAMES[2]))
          {
            MaterializedView view = new MaterializedView(_database, dbType, schema);
            return new MaterializedViewPrivilegeNode(view, priv, captionEx, type);
          }
        else if (objectType.equals(TYPE_NAMES[3]))
          {
            SequenceObject sequence = new SequenceObject(_database, dbType, schema, null, null, null, null, false, null, false);
            return new SequencePrivilegesNode(sequence, priv, captionEx, type);
          }
        else if (objectType.equals(TYPE_NAMES[5]))
          {
            // Functions and procedures get empty strings for their remaining descriptor fields;
            // checking index 5 before index 4 does not matter because the names differ.
            FunctionDefinition function = new FunctionDefinition(_database, dbType, schema, "", "", "", "", "");
            return new FunctionNode3(serverInfo, function, priv, captionEx, type);
          }
        else if (objectType.equals(TYPE_NAMES[4]))
          {
            StoredProcedure procedure = new StoredProcedure(_database, dbType, schema, "", "", "", "", "");
            return new ProcedureNode(serverInfo, procedure, priv, captionEx, type);
          }
        else if (objectType.equals(TYPE_NAMES[6]))
          {
            DbPackage pkg = new DbPackage(_database, dbType, schema, captionEx);
            return new PackageTreeNode(pkg, priv, captionEx, type);
          }
        else
          return null;
      }
    
    @Override
    public ObjectPrivilege createDefaultEntry(int type)
      {
        // Active means the grantee type is 0; for example, type 1 returns a node after
        // setActive(false).
        boolean active = (type == 0);
        ObjectPrivilege node = null;
        
        // objectType must be set before this call, because it is compared here without a null
        // check.
        if (objectType.equals(TYPE_NAMES[0]))
          if (serverInfo.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
            if (type == 0)
              {
                tablesNodeA.setActive(active);
                node = tablesNodeA; 
              } 
            else
              {
                tablesNodeB.setActive(active);
                node = tablesNodeB;
              } 
          else if (type == 0)
            {
              tablesNodeC.setActive(active);
              node = tablesNodeC;
            }
          else
            {
              tablesNodeD.setActive(active);
              node = tablesNodeD;
            }
        else if (objectType.equals(TYPE_NAMES[1]))
          if (serverInfo.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
            {
              viewsNodeA.setActive(active);
              node = viewsNodeA;
            }
          else if (type == 0)
            {
              viewsNodeB.setActive(active);
              node = viewsNodeB;
            }
          else
            {
              viewsNodeC.setActive(active);
              node = viewsNodeC;
            }
        else if (objectType.equals(TYPE_NAMES[2]))
          {
            materializedViewsNode.setActive(active);
            node = materializedViewsNode;
          }
        else if (objectType.equals(TYPE_NAMES[3]))
          {
            sequencesNode.setActive(active);
            node = sequencesNode;
          }
        else if (objectType.equals(TYPE_NAMES[4]))
          {
            proceduresNode.setActive(active);
            node = proceduresNode;
          }
        else if (objectType.equals(TYPE_NAMES[5]))
          {
            functionsNode.setActive(active);
            node = functionsNode;
          }
        else if (objectType.equals(TYPE_NAMES[6]))
          {
            packagesNode.setActive(active);
            node = packagesNode;
          }
        
        // Only a matched kind gets the grantee type; an unknown kind returns null.
        if (null != node)
          node.setGranteeType(type);
        
        return node;
      }
    
    @Override
    protected ColumnPermissionDialogBase createPermissionDialog(DbRole entry, String res1, String title, String captionEx, ArrayList users, String caption, int type, ArrayList columns, HashMap resources, ArrayList priv1, ArrayList priv2, ArrayList[] priv3, String buttonCaption, boolean opt1, boolean opt2)
      {
        // The dialog gets the panel's window, grantee mode, server info, connection and database
        // alongside the caller's arguments.
        return 
            new TableEditDialog(parentWindow, granteeMode, serverInfo, _conn, entry, _database, title, captionEx, users, 
                                caption, type, columns, resources, priv1, priv2, priv3, buttonCaption, opt1, opt2);
      }
    
    @Override
    public ArrayList<String> getNamesForType(int dbType)
      {
        // Names for a type come straight from loadUserNames; nothing is cached here.
        return loadUserNames(dbType);
      }
  }
