/*
 * Models the Execute privilege on one stored procedure as an ObjectPrivilege with a single flag.
 * When a DbRole is attached, flag reads and writes go to its executePriv field. Otherwise they use
 * the base class storage, and getOwner builds a new DbRole from that flag.
 */
package app.ui;

import javax.swing.Icon;

public class ProcedureNode extends ObjectPrivilege {
  private static final String[] ACTION_NAMES = new String[] { "Execute" };
  private StoredProcedure dbObject;
  private DbRole details;

  public ProcedureNode() {
    privilegeNames = ACTION_NAMES;
    privilegeFlags = new int[ACTION_NAMES.length];

    setObjectNameCaption(StoredProcedure.TYPE_NAME);
    setDefaultWidth(300);
  }

  /**
   * dbObject is dereferenced at once, so it must not be null. The no-argument constructor leaves
   * dbObject and details null.
   */
  public ProcedureNode(ConnectionProfile profile, StoredProcedure dbObject,
                       DbRole details, String objectType, int granteeType) {
    super(dbObject._schema, dbObject._name);

    privilegeNames = ACTION_NAMES;
    privilegeFlags = new int[ACTION_NAMES.length];

    setObjectNameCaption(StoredProcedure.TYPE_NAME);
    setObjectName(dbObject._name);
    this.granteeType = granteeType;
    this.objectType = objectType;
    this.dbObject = dbObject;
    this.details = details;
  }

  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
  }

  @Override
  public int getPrivilegeFlag(int index) {
    if (details == null) {
      return super.getPrivilegeFlag(index);
    }

    // With details attached, only index 0 maps to a flag. Any other index reads as 0 here and is
    // ignored by setPrivilegeFlag.
    int value = 0;
    switch (index) {
    case 0: value = details.executePriv; break;
    default: break;
    }
    return value;
  }
  @Override
  public void setPrivilegeFlag(int index, int flag) {
    if (details == null) {
      super.setPrivilegeFlag(index, flag);
    }
    else {
      switch (index) {
      case 0: details.executePriv = flag; break;
      default: break;
      }
    }
  }

  @Override
  public DbRole getOwner() {
    if (details != null) {
      details.setOwner(dbObject);
      return details;
    }

    // Without details a new DbRole is built on each call, so changes made to it do not reach this
    // node.
    DbRole owner = new DbRole(dbObject._name, dbObject._schema, "Procedures",
                              objectType, granteeType);
    owner.executePriv = super.getPrivilegeFlag(0);
    owner.setOwner(dbObject);
    return owner;
  }

  @Override
  public ObjectPrivilege copy() {
    ProcedureNode result = null;
    try {
      // The attached role and procedure are duplicated so the copy does not share them. If
      // anything throws, the trace is printed and result is returned as far as it got, which is
      // null if super.copy failed.
      result = (ProcedureNode) super.copy();

      if (details != null) {
        result.details = this.details.duplicate();
      }
      if (dbObject != null) {
        result.dbObject = this.dbObject.copy();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

}
