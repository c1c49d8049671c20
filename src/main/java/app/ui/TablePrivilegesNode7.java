/*
 * A privilege row for a table that names six privileges in a fixed order. When built with a
 * DbRole, flag reads and writes go straight to that role's fields; without one, they use the
 * inherited flag array sized to the six names. getOwner hands back a DbRole bound to the table,
 * building a new one from the inherited flags when none was supplied. copy duplicates both the
 * role and the table.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode7 extends ObjectPrivilege {
  /**
   * This index order matches the switch cases below: 0 is Select, 1 Insert, 2 Update, 3 Delete, 4
   * References and 5 Alter.
   */
  private static String[] privilegeNames8 = {"Select", "Insert", "Update", "Delete", "References", "Alter"};
  private TableInfo2 table;
  private DbRole state;

  public TablePrivilegesNode7() {
    super();
    privilegeNames = privilegeNames8;
    privilegeFlags = new int[privilegeNames8.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
  }

  public TablePrivilegesNode7(TableInfo2 table, DbRole state, String objectType, int granteeType) {
    super(table._schema, table._name);
    privilegeNames = privilegeNames8;
    privilegeFlags = new int[privilegeNames8.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
    this.granteeType = granteeType;
    this.objectType = objectType;
    this.table = table;
    this.state = state;
  }

  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("TREE_CONN_TABLES");
  }

  @Override
  public int getPrivilegeFlag(int i) {
    if (state == null) {
      return super.getPrivilegeFlag(i);
    }
    else {
      // Any index outside 0 to 5 reads as 0, for example getPrivilegeFlag(6) returns 0.
      switch (i) {
        case 0:
          return state.selectPriv;
        case 1:
          return state.insertPriv;
        case 2:
          return state.updatePriv;
        case 3:
          return state.deletePriv;
        case 4:
          return state.referencesPriv;
        case 5:
          return state.alterPriv;
        default:
          return 0;
      }
    }
  }

  @Override
  public void setPrivilegeFlag(int i, int iPriv) {
    if (state == null) {
      super.setPrivilegeFlag(i, iPriv);
    }
    else {
      // An index outside 0 to 5 leaves the role unchanged.
      switch (i) {
        case 0:
          state.selectPriv = iPriv;
          break;
        case 1:
          state.insertPriv = iPriv;
          break;
        case 2:
          state.updatePriv = iPriv;
          break;
        case 3:
          state.deletePriv = iPriv;
          break;
        case 4:
          state.referencesPriv = iPriv;
          break;
        case 5:
          state.alterPriv = iPriv;
          break;
      }
    }
  }

  @Override
  public DbRole getOwner() {
    if (state != null) {
      // The supplied role is bound to the current table again on every call, so it follows a table
      // replaced by copy.
      state.setOwner(table);
      return state;
    }
    else {
      // This branch reads the table's name and schema, so it needs the four-argument constructor;
      // the no-argument one leaves table null.
      DbRole ssm = new DbRole(table._name, table._schema, "Tables", objectType, granteeType);
      ssm.selectPriv = super.getPrivilegeFlag(0);
      ssm.insertPriv = super.getPrivilegeFlag(1);
      ssm.updatePriv = super.getPrivilegeFlag(2);
      ssm.deletePriv = super.getPrivilegeFlag(3);
      ssm.referencesPriv = super.getPrivilegeFlag(4);
      ssm.alterPriv = super.getPrivilegeFlag(5);
      ssm.setOwner(table);
      return ssm;
    }
  }

  @Override
  public ObjectPrivilege copy() {
    TablePrivilegesNode7 retval = null;
    try {
      // If any step of the copy throws, the stack trace is printed and the method returns null, or
      // a copy whose role or table may still be shared with the original.
      retval = (TablePrivilegesNode7) super.copy();
      if (state != null)
        retval.state = state.duplicate();
      if (table != null)
        retval.table = table.copy();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retval;
  }
}
