/*
 * Privilege model for a view with four rows: select, insert, update and delete. When a DbRole is
 * supplied, the flags are read from and written to it; otherwise they live in the inherited flag
 * array. getOwner turns the current state into a DbRole tied to the view, and copy makes an
 * independent duplicate.
 */
package app.ui;

import javax.swing.Icon;

public class ViewPermissionsModel extends ObjectPrivilege
{
  private static String[] operationNames = { "Select", "Insert", "Update", "Delete" };
  private boolean         readOnly;
  private ViewEntry  view;
  private DbRole          permissions;

  public ViewPermissionsModel()
  {
    this.privilegeNames = operationNames;
    this.privilegeFlags = new int[operationNames.length];

    this.setObjectNameCaption(ViewEntry.VIEW_LABEL);

    // Only the no-argument constructor fixes the width at 175.
    setDefaultWidth(175);

    setMaxWidth(175);
  }

  public ViewPermissionsModel(ViewEntry view, DbRole permissions, String objectType, int granteeType)
  {
    super(view._schema, view._name);

    this.privilegeNames = operationNames;
    this.privilegeFlags = new int[operationNames.length];

    this.setObjectNameCaption(ViewEntry.VIEW_LABEL);

    this.granteeType = granteeType;
    this.objectType = objectType;
    this.view = view;
    this.permissions = permissions;
  }

  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("TREE_CONN_VIEWS");
  }

  @Override
  public int getPrivilegeFlag(int row) {
    if (this.permissions == null) return super.getPrivilegeFlag(row);
    // Rows 0 to 3 map to select, insert, update and delete; any other row reads as 0 and is
    // ignored on write.
    switch (row)
    {
    case 0:
      return this.permissions.selectPriv;
    case 1:
      return this.permissions.insertPriv;
    case 2:
      return this.permissions.updatePriv;
    case 3:
      return this.permissions.deletePriv;
    }

    return 0;
  }

  @Override
  public void setPrivilegeFlag(int row, int value)
  {
    if (this.permissions == null)
      super.setPrivilegeFlag(row, value);
    else
      switch (row) {
      case 0:
        this.permissions.selectPriv = value;
        break;
      case 1:
        this.permissions.insertPriv = value;
        break;
      case 2:
        this.permissions.updatePriv = value;
        break;
      case 3:
        this.permissions.deletePriv = value;
      }
  }

  @Override
  public int getPrivilegeMode(int row)
  {
    // The mode is 2 while not read-only and 3 after setActive(true), since setActive stores its
    // argument as the read-only flag.
    if (!this.readOnly)
      return 2;
    return 3;
  }

  @Override
  public void setActive(boolean state)
  {
    this.readOnly = state;
  }

  @Override
  public DbRole getOwner()
  {
    if (this.permissions != null) {
      this.permissions.setOwner(this.view);
      return this.permissions;
    }

    // With no role held, each call builds a new one under the Views category from the inherited
    // flags, so changes made to it are not kept by this model.
    DbRole permissions = new DbRole(this.view._name, this.view._schema, "Views", this.objectType, this.granteeType);
    permissions.selectPriv = super.getPrivilegeFlag(0);
    permissions.insertPriv = super.getPrivilegeFlag(1);
    permissions.updatePriv = super.getPrivilegeFlag(2);
    permissions.deletePriv = super.getPrivilegeFlag(3);

    permissions.setOwner(this.view);

    return permissions;
  }

  @Override
  public ObjectPrivilege copy()
  {
    ViewPermissionsModel result = null;
    try
    {
      result = (ViewPermissionsModel)super.copy();

      if (this.permissions != null) {
        // The role and view are duplicated so that editing the copy leaves this model alone; on
        // any failure the error is printed and the result may be null or only partly copied.
        result.permissions = this.permissions.duplicate();
      }
      if (this.view != null) {
        result.view = ((ViewEntry)this.view.copy());
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    return result;
  }
}
