/*
 * Privilege row for one table, with six columns from Select to Alter. When a DbRole is supplied,
 * its fields hold the flags and all reads and writes go to it; otherwise the inherited flag array
 * holds them. getOwner hands that state out as a DbRole.
 */
package app.ui;

import javax.swing.Icon;

public class TableNodeWithStats extends ObjectPrivilege
{
  /**
   * The array index is the column number used by the switch statements below.
   */
  private static String[] PRIVILEGES = { "Select", "Insert", "Update", "Delete", "References", "Alter" };
  private TableInfo2 table;
  private DbRole statistics;

  public TableNodeWithStats()
  {
    this.privilegeNames = PRIVILEGES;
    this.privilegeFlags = new int[PRIVILEGES.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
  }

  public TableNodeWithStats(TableInfo2 table, DbRole statistics, String schemaObject, int granteeType)
  {
    super(table._schema, table._name);
    this.privilegeNames = PRIVILEGES;
    this.privilegeFlags = new int[PRIVILEGES.length];
    setObjectNameCaption(TableInfo2.TYPE_LABEL);
    this.granteeType = granteeType;
    this.objectType = schemaObject;
    this.table = table;
    this.statistics = statistics;
  }

  @Override
  public Icon getIcon()
  {
    return EditorResources.getIcon("TREE_CONN_TABLES");
  }

  @Override
  public int getPrivilegeFlag(int column)
  {
    // Without a role, flags live in the inherited array sized to these six names.
    if (this.statistics == null) {
      return super.getPrivilegeFlag(column);
    }
    switch (column)
    {
    case 0:
      return this.statistics.selectPriv;
    case 1:
      return this.statistics.insertPriv;
    case 2:
      return this.statistics.updatePriv;
    case 3:
      return this.statistics.deletePriv;
    case 4:
      return this.statistics.referencesPriv;
    case 5:
      return this.statistics.alterPriv;
    }
    // Columns outside 0 to 5 read as 0, and setting them with a role does nothing.
    return 0;
  }

  @Override
  public void setPrivilegeFlag(int column, int flag)
  {
    if (this.statistics == null) {
      super.setPrivilegeFlag(column, flag);
    } else {
      switch (column)
      {
      case 0:
        this.statistics.selectPriv = flag;
        break;
      case 1:
        this.statistics.insertPriv = flag;
        break;
      case 2:
        this.statistics.updatePriv = flag;
        break;
      case 3:
        this.statistics.deletePriv = flag;
        break;
      case 4:
        this.statistics.referencesPriv = flag;
        break;
      case 5:
        this.statistics.alterPriv = flag;
      }
    }
  }

  @Override
  public DbRole getOwner()
  {
    // The stored role itself is returned, with the table set as its owner on each call, so callers
    // edit this node's flags.
    if (this.statistics != null) {
      this.statistics.setOwner(this.table);
      return this.statistics;
    }
    // Without a role, a new DbRole is built from the table and the current inherited flags; later
    // changes to this node do not reach it.
    DbRole o = new DbRole(this.table._name, this.table._schema, "Tables", this.objectType, this.granteeType);

    o.selectPriv = super.getPrivilegeFlag(0);
    o.insertPriv = super.getPrivilegeFlag(1);
    o.updatePriv = super.getPrivilegeFlag(2);
    o.deletePriv = super.getPrivilegeFlag(3);
    o.referencesPriv = super.getPrivilegeFlag(4);
    o.alterPriv = super.getPrivilegeFlag(5);

    o.setOwner(this.table);
    return o;
  }

  @Override
  public ObjectPrivilege copy()
  {
    TableNodeWithStats t = null;
    try {
      // After the inherited copy, role and table are replaced with the results of duplicate and
      // copy; on failure the trace is printed and null or a partly filled copy is returned.
      t = (TableNodeWithStats)super.copy();
      if (this.statistics != null)
        t.statistics = this.statistics.duplicate();
      if (this.table != null)
        t.table = this.table.copy();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }
}
