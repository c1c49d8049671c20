/*
 * Permission panel that builds typed privilege entries according to the current object type.
 * createPermissionEntry builds a fresh descriptor (table, view, index, sequence, function,
 * procedure or package) from the database, object name and qualifier, then wraps it with the grant
 * option and source info. createDefaultEntry instead returns one of the shared static prototypes,
 * after setting its grantee type. In both paths, package entries depend on the server version
 * check. Grantee names are loaded per type through loadUserNames, and permission editing opens a
 * TableFilterDialog.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class ObjectListNode extends GranteePermissionPanel
{
  // ---------- Members ---------

  private static final String BASIC_TYPES[] =
    {"Tables", "Views", "Indexes", "Packages"};
  private static final String ALL_TYPES[] =
    {"Tables", "Views", "Indexes", "Functions", "Procedures", "Packages"};

  // ---------- Static Members ----------

  private static final TablePrivilege tablesType = new TablePrivilege();
  private static final ViewPrivilege viewsType = new ViewPrivilege();
  private static final IndexPrivilegeNode indexesType = new IndexPrivilegeNode();
  private static final SequencePrivilegesNode sequencesType = new SequencePrivilegesNode();
  private static final FunctionNode3 functionsType = new FunctionNode3();
  private static final StoredProcedurePrivilege proceduresType = new StoredProcedurePrivilege();
  /**
   * packagesType (flag false) serves servers at or below version 7.0, and packagesLimitedType
   * (flag true) serves newer ones.
   */
  private static final PackageNodeModel packagesType = new PackageNodeModel(false);
  private static final PackageNodeModel packagesLimitedType = new PackageNodeModel(true);  

  // ---------- Constructor ----------

  public ObjectListNode(ConnectionProfile serverInfo, Connection conn, CommonSchemaDialog parentWindow,
    String database, String user, String object, String parentName, int granteeType)
  {
    super(serverInfo, conn, parentWindow, database, user, object, parentName, granteeType);
  }

  // ---------- Implementation of Abstract Methods ---------

  @Override
  public String[] getObjectNames()
  {
    // Builds a new two-element array on each call, with the users label first and the groups label
    // second.
    String groupObjectNames[] = {usersTypeLabel, groupsTypeLabel};
    return groupObjectNames;
  }

  @Override
  public ObjectPrivilege createPermissionEntry(String objectName, String objectQualifier, DbRole grantOption,
    int sourceInfo, String sourceType, String granteeQualifier)
  {
    ObjectPrivilege permEntry = null;

    // A null objectType yields null. An unrecognized type name also falls through every branch and
    // returns null.
    if (objectType == null)
    {
      return null;
    }

    if (objectType.equals("Tables"))
    {
      // Each descriptor is built from database, name and qualifier only; its other constructor
      // arguments get empty strings, nulls, false or zero.
      TableInfo2 tableInfo = new TableInfo2(_database, objectName, objectQualifier);
      permEntry = new TablePrivilege(tableInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Views"))
    {
      ViewEntry viewInfo = new ViewEntry(_database, objectName, objectQualifier);
      permEntry = new ViewPrivilege(viewInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Indexes"))
    {
      IndexDefinition indexInfo = new IndexDefinition(_database, objectName, objectQualifier, false, 0, 0);
      permEntry = new IndexPrivilegeNode(indexInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Sequences"))
    {
      SequenceObject sequenceInfo = new SequenceObject(_database, objectName, objectQualifier, null, null, null, null,
        false, null, false);
      permEntry = new SequencePrivilegesNode(sequenceInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Functions"))
    {
      FunctionDefinition functionInfo = new FunctionDefinition(_database, objectName, objectQualifier, "", "", "", "", "");
      // Functions and procedures also receive the connection profile, unlike the other entry
      // kinds.
      permEntry = new FunctionNode3(serverInfo, functionInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Procedures"))
    {
      StoredProcedure procedureInfo = new StoredProcedure(_database, objectName, objectQualifier, "", "", "", "", "");
      permEntry = new StoredProcedurePrivilege(serverInfo, procedureInfo, grantOption, sourceType, sourceInfo);
    }
    else if (objectType.equals("Packages"))
    {
      // For packages the limited flag is chosen by isVersion(VERSION_LESS_OR_EQUAL, VERSION_7_0): false when
      // it matches, true otherwise.
      DbPackage packageInfo = new DbPackage(_database, objectName, objectQualifier, sourceType);

      if (serverInfo.isVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
      {
        permEntry = new PackageNodeModel(packageInfo, grantOption, sourceType, sourceInfo, false);
      }
      else
      {
        permEntry = new PackageNodeModel(packageInfo, grantOption, sourceType, sourceInfo, true);
      }
    }

    return permEntry;
  }

  @Override
  public ObjectPrivilege createDefaultEntry(int grantType)
  {
    ObjectPrivilege defaultEntry = null;

    // Example: objectType "Views" with grantType 2 returns the shared viewsType after
    // setGranteeType(2). An unknown type returns null, and no grantee type is set.
    if (objectType.equals("Tables"))
    {
      defaultEntry = tablesType;
    }
    else if (objectType.equals("Views"))
    {
      defaultEntry = viewsType;
    }
    else if (objectType.equals("Indexes"))
    {
      defaultEntry = indexesType;
    }
    else if (objectType.equals("Sequences"))
    {
      defaultEntry = sequencesType;
    }
    else if (objectType.equals("Functions"))
    {
      defaultEntry = functionsType;
    }
    else if (objectType.equals("Procedures"))
    {
      defaultEntry = proceduresType;
    }
    else if (objectType.equals("Packages"))
    {
      if (serverInfo.isVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
      {
        defaultEntry = packagesType;
      }
      else
      {
        defaultEntry = packagesLimitedType;
      }
    }

    if (defaultEntry != null)
    {
      defaultEntry.setGranteeType(grantType);
    }

    return defaultEntry;
  }

  @Override
  protected ColumnPermissionDialogBase createPermissionDialog(DbRole serverInfo, String database, String user,
    String object, ArrayList objects, String objectType, int granteeType, ArrayList grantees, HashMap fgColMap,
    ArrayList rawColumns, ArrayList permissions, ArrayList[] objectTypes, String permGroup,
    boolean enableColGrants, boolean enableReferences)
  {
    ColumnPermissionDialogBase dialog = null;

    // The serverInfo parameter, a DbRole, hides the field of the same name. The field
    // this.serverInfo, a ConnectionProfile, goes third and the parameter goes fifth.
    dialog = new TableFilterDialog(parentWindow, granteeMode, this.serverInfo, _conn, serverInfo, _database, user,
      object, objects, objectType, granteeType, grantees, 
      fgColMap, rawColumns, permissions, objectTypes, permGroup, enableColGrants, enableReferences);

    return dialog;
  }

  @Override
  public ArrayList<String> getNamesForType(int type)
  {
    // Grantee names for the given type come straight from the inherited loadUserNames.
    return loadUserNames(type);
  }

}
