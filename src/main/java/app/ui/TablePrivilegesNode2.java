/*
 * Privilege row for one table. The privilege columns shown depend on the server version (8 versus
 * any other value) and the grantee type (0 also gets Index and References). Flag reads and writes
 * go either to the inherited flag array or, when a DbRole is supplied, to that role's named
 * fields. A position-to-field switch does the routing and must agree with the chosen name array.
 * getOwner converts the row into a DbRole, and copy duplicates the row along with its role and
 * table.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode2 extends ObjectPrivilege
{
  /**
   * Position in these arrays is the privilege index used by getPrivilegeFlag, setPrivilegeFlag and
   * getOwner, so reordering any array breaks that mapping.
   */
  private static final String[] fullPrivilegeNames = { "Select", "Insert", "Update", "Delete", "Alter", "Index", "References" };
  private static final String[] basicPrivilegeNames = { "Select", "Insert", "Update", "Delete", "Alter" };
  private static final String[] fullPrivilegeNamesExt = { "Select", "Insert", "Update", "Delete", "Alter", "Index", "References", "On Commit Refresh", "Query ReWrite" };
  private static final String[] basicPrivilegeNamesExt = { "Select", "Insert", "Update", "Delete", "Alter", "On Commit Refresh", "Query ReWrite" };
  private int _version;
  private TableInfo2 table;
  private DbRole privileges;

  /**
   * This form sets neither table nor role, so every flag lives in the inherited privilegeFlags
   * array.
   */
  public TablePrivilegesNode2(int granteeType, int version)
  {
    this._version = version;
    this.granteeType = granteeType;
    // Column sets: version 8 with grantee 0 gets 7 names; version 8 with any other grantee gets 5;
    // other versions get 9 with grantee 0 and 7 otherwise. The flag array is sized to match.
    if (version == 8)
    {
      if (granteeType == 0)
      {
        this.privilegeNames = fullPrivilegeNames;
        this.privilegeFlags = new int[fullPrivilegeNames.length];
      }
      else
      {
        this.privilegeNames = basicPrivilegeNames;
        this.privilegeFlags = new int[basicPrivilegeNames.length];
      }
    }
    else if (granteeType == 0)
    {
      this.privilegeNames = fullPrivilegeNamesExt;
      this.privilegeFlags = new int[fullPrivilegeNamesExt.length];
    }
    else
    {
      this.privilegeNames = basicPrivilegeNamesExt;
      this.privilegeFlags = new int[basicPrivilegeNamesExt.length];
    }
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
    setDefaultWidth(90);
    setMaxWidth(60);
  }

  /**
   * A non-null role makes flag reads and writes go to that role instead of the inherited
   * flags.
   */
  public TablePrivilegesNode2(TableInfo2 table, DbRole role, String objectType, int granteeType, int version)
  {
    super(table._schema, table._name);
    this._version = version;
    this.granteeType = granteeType;
    // Same column selection as the first constructor; the role is stored in privileges afterwards.
    if (version == 8)
    {
      if (granteeType == 0)
      {
        this.privilegeNames = fullPrivilegeNames;
        this.privilegeFlags = new int[fullPrivilegeNames.length];
      }
      else
      {
        this.privilegeNames = basicPrivilegeNames;
        this.privilegeFlags = new int[basicPrivilegeNames.length];
      }
    }
    else if (granteeType == 0)
    {
      this.privilegeNames = fullPrivilegeNamesExt;
      this.privilegeFlags = new int[fullPrivilegeNamesExt.length];
    }
    else
    {
      this.privilegeNames = basicPrivilegeNamesExt;
      this.privilegeFlags = new int[basicPrivilegeNamesExt.length];
    }
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
    this.objectType = objectType;
    this.table = table;
    this.privileges = role;
  }

  @Override
  public Icon getIcon()
  {
    return EditorResources.getIcon("TREE_CONN_TABLES");
  }

  @Override
  public int getPrivilegeFlag(int privilege)
  {
    if (this.privileges == null)
      return super.getPrivilegeFlag(privilege);
    // Maps index to role field. For example, with grantee 1 on version 9, index 5 returns
    // onCommitRefreshPriv, matching basicPrivilegeNamesExt[5]; with grantee 0 on the same version,
    // index 7 returns it instead.
    switch (privilege)
    {
    case 0:
      return this.privileges.selectPriv;
    case 1:
      return this.privileges.insertPriv;
    case 2:
      return this.privileges.updatePriv;
    case 3:
      return this.privileges.deletePriv;
    case 4:
      return this.privileges.alterPriv;
    case 5:
      if (this.granteeType == 0)
        return this.privileges.indexPriv;
      if ((this.granteeType != 1) || (this._version == 8))
        break;
      return this.privileges.onCommitRefreshPriv;
    case 6:
      if (this.granteeType == 0)
        return this.privileges.referencesPriv;
      if ((this.granteeType != 1) || (this._version == 8))
        break;
      return this.privileges.queryRewritePriv;
    // Case 7 has no break and runs into case 8. Case 8 tests the same condition, so when that
    // condition fails, control reaches return 0.
    case 7:
      if ((this.granteeType == 0) && (this._version != 8))
        return this.privileges.onCommitRefreshPriv;
    case 8:
      if ((this.granteeType == 0) && (this._version != 8))
        return this.privileges.queryRewritePriv;
    }

    // Any index or combination the switch does not match returns 0. Examples are index 5 for
    // grantee 1 on version 8, or index 5 for grantee types other than 0 and 1.
    return 0;
  }

  @Override
  public void setPrivilegeFlag(int privilege, int flag)
  {
    if (this.privileges == null)
    {
      super.setPrivilegeFlag(privilege, flag);
    }
    else
    {
      // Writes follow the same index-to-field mapping as reads; an index that matches no field is
      // ignored.
      switch (privilege)
      {
      case 0:
        this.privileges.selectPriv = flag;
        break;
      case 1:
        this.privileges.insertPriv = flag;
        break;
      case 2:
        this.privileges.updatePriv = flag;
        break;
      case 3:
        this.privileges.deletePriv = flag;
        break;
      case 4:
        this.privileges.alterPriv = flag;
        break;
      case 5:
        if (this.granteeType == 0)
          this.privileges.indexPriv = flag;
        else if ((this.granteeType == 1) && (this._version != 8))
          this.privileges.onCommitRefreshPriv = flag;
        break;
      case 6:
        if (this.granteeType == 0)
          this.privileges.referencesPriv = flag;
        else if ((this.granteeType == 1) && (this._version != 8))
          this.privileges.queryRewritePriv = flag;
        break;
      case 7:
        if ((this.granteeType == 0) && (this._version != 8))
          this.privileges.onCommitRefreshPriv = flag;
        break;
      case 8:
        if ((this.granteeType == 0) && (this._version != 8))
          this.privileges.queryRewritePriv = flag;
        break;
      }
    }
  }

  @Override
  public DbRole getOwner()
  {
    // A held role is tagged with the table and returned as the same object, not a copy.
    if (this.privileges != null)
    {
      this.privileges.setOwner(this.table);
      return this.privileges;
    }
    // Without a role, a fresh DbRole in the "Tables" category is filled from the inherited flags,
    // using each flag's position in the active name array.
    DbRole role = new DbRole(this.table._name, this.table._schema, "Tables", this.objectType, this.granteeType);
    if (this._version == 8)
    {
      role.selectPriv = super.getPrivilegeFlag(0);
      role.insertPriv = super.getPrivilegeFlag(1);
      role.updatePriv = super.getPrivilegeFlag(2);
      role.deletePriv = super.getPrivilegeFlag(3);
      role.alterPriv = super.getPrivilegeFlag(4);
      if (this.granteeType == 0)
      {
        role.indexPriv = super.getPrivilegeFlag(5);
        role.referencesPriv = super.getPrivilegeFlag(6);
      }
    }
    else
    {
      role.selectPriv = super.getPrivilegeFlag(0);
      role.insertPriv = super.getPrivilegeFlag(1);
      role.updatePriv = super.getPrivilegeFlag(2);
      role.deletePriv = super.getPrivilegeFlag(3);
      role.alterPriv = super.getPrivilegeFlag(4);
      if (this.granteeType == 0)
      {
        role.indexPriv = super.getPrivilegeFlag(5);
        role.referencesPriv = super.getPrivilegeFlag(6);
        role.onCommitRefreshPriv = super.getPrivilegeFlag(7);
        role.queryRewritePriv = super.getPrivilegeFlag(8);
      }
      else
      {
        // On versions other than 8, grantees other than 0 have On Commit Refresh and Query ReWrite
        // at positions 5 and 6, so their values are read from there.
        role.onCommitRefreshPriv = super.getPrivilegeFlag(5);
        role.queryRewritePriv = super.getPrivilegeFlag(6);
      }
    }
    role.setOwner(this.table);
    return role;
  }

  @Override
  public ObjectPrivilege copy()
  {
    TablePrivilegesNode2 result = null;
    try
    {
      result = (TablePrivilegesNode2)super.copy();
      // The role and the table are duplicated only when present, so the copy does not share them
      // with this row.
      if (this.privileges != null)
        result.privileges = this.privileges.duplicate();
      if (this.table != null)
        result.table = this.table.copy();
    }
    catch (Exception e)
    {
    	// The exception is printed and whatever result holds is returned, which is null if
    	// super.copy itself threw.
    	e.printStackTrace();
    }
    return result;
  }

}
