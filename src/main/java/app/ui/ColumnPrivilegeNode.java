/*
 * Holds Select, Update and References privilege levels for one column, at indexes 0, 1 and 2. A
 * node built from a ColumnMetadata reads and writes the levels straight through that object. A
 * node built from only a name keeps them in the superclass levels array. getDescriptor hands back
 * that metadata or builds one from the stored levels, and copy gives the new node its own metadata
 * and column copies.
 */
package app.ui;

/**
 * The ColumnPrivilegeNode class maintains a set of privileges on a
 * specific column.
 */
public class ColumnPrivilegeNode extends PrivilegeItem {

  private static String[] PRIVILEGE_NAMES = { "Select", "Update", "References" };

  private String schema;
  private TableColumn2 column;
  private ColumnMetadata privilege;

  public ColumnPrivilegeNode(String columnName, boolean state) {
    super(columnName, state);
    privileges = PRIVILEGE_NAMES;
    // Sized to the three privilege names, so indexes 0 to 2 are valid in the name-only mode.
    levels = new int[PRIVILEGE_NAMES.length];
    _columnName = columnName;
  }

  public ColumnPrivilegeNode(TableColumn2 column, ColumnMetadata privilege, String owner, boolean state) {
    super(column._name, state);
    privileges = PRIVILEGE_NAMES;
    levels = new int[PRIVILEGE_NAMES.length];
    this.schema = owner;
    this.column = column;
    this.privilege = privilege;
  }

  @Override
  public ColumnMetadata getDescriptor() {
    // Returns the held metadata itself, so changes to it are seen by this node. Otherwise a fresh
    // descriptor is built from the superclass levels and the column name.
    if (privilege != null) return privilege;
    ColumnMetadata desc = new ColumnMetadata("", "", column != null ? column._name : _columnName, schema);
    desc.selectPrivilege = super.getPrivilegeLevel(0);
    desc.updatePrivilege = super.getPrivilegeLevel(1);
    desc.referencesPrivilege = super.getPrivilegeLevel(2);
    return desc;
  }

  @Override
  public int getPrivilegeLevel(int privilege) {
    if (this.privilege == null) return super.getPrivilegeLevel(privilege);
    // In the metadata-backed mode, an index other than 0, 1 or 2 reads as 0, and setPrivilegeLevel
    // ignores it.
    switch (privilege) {
      case 0:
        return this.privilege.selectPrivilege;
      case 1:
        return this.privilege.updatePrivilege;
      case 2:
        return this.privilege.referencesPrivilege;
    }
    return 0;
  }

  @Override
  public void setPrivilegeLevel(int privilege, int level) {
    if (this.privilege == null) {
      super.setPrivilegeLevel(privilege, level);
    } else {
      switch (privilege) {
        case 0:
          this.privilege.selectPrivilege = level;
          break;
        case 1:
          this.privilege.updatePrivilege = level;
          break;
        case 2:
          this.privilege.referencesPrivilege = level;
          break;
      }
    }
  }

  @Override
  public PrivilegeItem copy() {
    ColumnPrivilegeNode node = null;
    try {
      // If the superclass copy throws, the trace is printed and null is returned. If a later copy
      // throws, the partly copied node is returned.
      node = (ColumnPrivilegeNode) super.copy();
      if (this.privilege != null) {
        node.privilege = this.privilege.copy();
      }
      if (this.column != null) {
        node.column = this.column.copyColumn();
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
    return node;
  }

}
