/*
 * Grant row for a single view, holding the five privileges Select, Insert, Update, Delete and
 * References at indexes 0 to 4. When built with a DbRole, each flag is read from and written to
 * that role's matching field; otherwise the inherited flag array is used. getOwner turns either
 * form into a DbRole tied to the view.
 */
package app.ui;

import javax.swing.Icon;

public class PrivilegeTreeNode extends ObjectPrivilege {
  private static String[] PRIVILEGE_NAMES = {"Select", "Insert", "Update", // DT_IGNORE
      "Delete", "References"}; // DT_IGNORE

  private ViewEntry owner;
  private DbRole details;

  /**
   * With no view and no role, flags live in the inherited array, and both the default and the
   * maximum width are 150.
   */
  public PrivilegeTreeNode() {
    privilegeNames = PRIVILEGE_NAMES;
    privilegeFlags = new int[PRIVILEGE_NAMES.length];
    setObjectNameCaption(ViewEntry.VIEW_LABEL);
    setDefaultWidth(150);
    setMaxWidth(150);
  }

  public PrivilegeTreeNode(ViewEntry owner, DbRole details,
      String objectType, int granteeType) {
    // owner must be non-null, because its schema and name are read here.
    super(owner._schema, owner._name);
    privilegeNames = PRIVILEGE_NAMES;
    privilegeFlags = new int[PRIVILEGE_NAMES.length];
    setObjectNameCaption(ViewEntry.VIEW_LABEL);

    this.granteeType = granteeType;
    this.objectType = objectType;
    this.owner = owner;
    this.details = details;
  }

  public Icon getIcon() {
    return EditorResources.getIcon("TREE_CONN_VIEWS"); // DT_IGNORE
  }

  public int getPrivilegeFlag(int index) {
    if (details == null) {
      return super.getPrivilegeFlag(index);
    }

    // The index follows the order of PRIVILEGE_NAMES; for example, 2 returns details.updatePriv.
    // An index outside 0 to 4 yields 0.
    switch (index) {
    case 0:
      return details.selectPriv;
    case 1:
      return details.insertPriv;
    case 2:
      return details.updatePriv;
    case 3:
      return details.deletePriv;
    case 4:
      return details.referencesPriv;
    }

    return 0;
  }

  public void setPrivilegeFlag(int index, int flag) {
    if (details == null) {
      super.setPrivilegeFlag(index, flag);
    } else {
      // An index outside 0 to 4 changes nothing.
      switch (index) {
      case 0:
        details.selectPriv = flag;
        break;
      case 1:
        details.insertPriv = flag;
        break;
      case 2:
        details.updatePriv = flag;
        break;
      case 3:
        details.deletePriv = flag;
        break;
      case 4:
        details.referencesPriv = flag;
        break;
      }
    }
  }

  public DbRole getOwner() {
    // With a role attached, that same object is returned after its owner is set, not a new one.
    if (details != null) {
      details.setOwner(owner);
      return details;
    }

    // Otherwise a new DbRole of kind Views is filled from inherited flags 0 to 4.
    DbRole privileges = new DbRole(owner._name, owner._schema,
        "Views", objectType, granteeType);

    privileges.selectPriv = super.getPrivilegeFlag(0);
    privileges.insertPriv = super.getPrivilegeFlag(1);
    privileges.updatePriv = super.getPrivilegeFlag(2);
    privileges.deletePriv = super.getPrivilegeFlag(3);
    privileges.referencesPriv = super.getPrivilegeFlag(4);
    privileges.setOwner(owner);

    return privileges;
  }

  public ObjectPrivilege copy() {
    PrivilegeTreeNode copy = null;

    try {
      copy = (PrivilegeTreeNode) super.copy();

      if (details != null) {
        copy.details = details.duplicate();
      }

      if (owner != null) {
        copy.owner = (ViewEntry) owner.copy();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return copy;
  }
}
