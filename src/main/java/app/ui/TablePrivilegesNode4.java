/*
 * Privilege entry for one table across seven grants, Select through Index, with positions 0 to 6
 * matching privilegeNames5. When built with a DbRole, the flags read and write straight through to
 * its fields; otherwise they live in the inherited flag array. getOwner turns either form into a
 * DbRole tied to the table. copy duplicates the role and table, so the copy can be edited
 * separately.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode4
    extends ObjectPrivilege {
  private TableInfo2 table;
  private DbRole privileges;
  /**
   * The order here sets the index used by the flag switches below.
   */
  private static final String[] privilegeNames5 = new String[] {
      "Select", "Insert", "Update", "Delete", "References", "Alter", "Index"};

  public TablePrivilegesNode4(TableInfo2 taale, DbRole dbRole, String type, int granteeType) {
    super(taale._schema, taale._name);
    // Gives the inherited flag array one slot per name.
    privilegeNames = privilegeNames5;
    privilegeFlags = new int[privilegeNames5.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
    this.granteeType = granteeType;
    this.objectType = type;
    this.table = taale;
    this.privileges = dbRole;
  }

  public TablePrivilegesNode4() {
    // Leaves table and role unset; getOwner needs a table, or reading its name throws.
    privilegeNames = privilegeNames5;
    privilegeFlags = new int[privilegeNames5.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
  }

  @Override
public Icon getIcon() {
    return EditorResources.getIcon("TREE_CONN_TABLES");
  }

  @Override
public int getPrivilegeFlag(int index) {
    if (this.privileges == null) {
      return super.getPrivilegeFlag(index);
    }
    // Indexes 0 to 6 read the matching DbRole field; any other index reads as 0.
    switch (index) {
      case 0:
        return privileges.selectPriv;
      case 1:
        return privileges.insertPriv;
      case 2:
        return privileges.updatePriv;
      case 3:
        return privileges.deletePriv;
      case 4:
        return privileges.referencesPriv;
      case 5:
        return privileges.alterPriv;
      case 6:
        return privileges.indexPriv;
      default:
        return 0;
    }
  }

  @Override
public void setPrivilegeFlag(int index, int flag) {
    if (this.privileges == null) {
      super.setPrivilegeFlag(index, flag);
      return;
    }
    // Out-of-range indexes are ignored when a role is present.
    switch (index) {
      case 0:
        privileges.selectPriv = flag;
        break;
      case 1:
        privileges.insertPriv = flag;
        break;
      case 2:
        privileges.updatePriv = flag;
        break;
      case 3:
        privileges.deletePriv = flag;
        break;
      case 4:
        privileges.referencesPriv = flag;
        break;
      case 5:
        privileges.alterPriv = flag;
        break;
      case 6:
        privileges.indexPriv = flag;
        break;
    }
  }

  @Override
public DbRole getOwner() {
    if (privileges != null) {
      // Returns the same DbRole, so later flag changes made through this node still reach it.
      privileges.setOwner(table);
      return privileges;
    }
    // Without a role, a new DbRole is filled from the inherited flags, e.g. a flag set at index 2
    // becomes updatePriv.
    DbRole tableGrant = new DbRole(table._name, table._schema, "Tables", objectType, granteeType);
    tableGrant.selectPriv = super.getPrivilegeFlag(0);
    tableGrant.insertPriv = super.getPrivilegeFlag(1);
    tableGrant.updatePriv = super.getPrivilegeFlag(2);
    tableGrant.deletePriv = super.getPrivilegeFlag(3);
    tableGrant.referencesPriv = super.getPrivilegeFlag(4);
    tableGrant.alterPriv = super.getPrivilegeFlag(5);
    tableGrant.indexPriv = super.getPrivilegeFlag(6);
    tableGrant.setOwner(table);
    return tableGrant;
  }

  @Override
public ObjectPrivilege copy() {
    TablePrivilegesNode4 node = null;
    try {
      // If the superclass copy fails, node stays null; an error after it returns the node as far
      // as it was copied.
      node = (TablePrivilegesNode4) super.copy();
      if (privileges != null) {
        node.privileges = privileges.duplicate();
      }
      if (table != null) {
        node.table = table.copy();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return node;
  }

}
