/*
 * Represents one stored procedure in a permission tree with a single Execute privilege. When a
 * DbRole is attached, that privilege is read from and written to the role's executePriv; otherwise
 * the inherited flag array holds it. getOwner turns either form into a DbRole linked to the
 * procedure. copy gives the new node its own duplicate of the role and copy of the procedure.
 */
package app.ui;

import javax.swing.Icon;

/**
 * A stored procedure value for the permission tree.
 */
public class StoredProcedureNode7 extends ObjectPrivilege
{
  protected String[] actionNames =
    new String[]
    {
      "Execute",
    };

  private StoredProcedure procedure;

  private DbRole procedureData;

  public StoredProcedureNode7()
  {
    privilegeNames = actionNames;
    // There is one flag per action name, so the array has length 1 and index 0 means Execute.
    privilegeFlags = new int[actionNames.length];
    setObjectNameCaption(StoredProcedure.TYPE_NAME);
    setDefaultWidth(300);
  }

  public StoredProcedureNode7(ConnectionProfile conn, StoredProcedure proc,
      DbRole pd, String objectType, int gt)
  {
    super(proc._schema, proc._name);
    privilegeNames = actionNames;
    privilegeFlags = new int[actionNames.length];
    setObjectNameCaption(StoredProcedure.TYPE_NAME);
    // The displayed name adds the procedure's argument list, built using the connection profile,
    // to the procedure name.
    setObjectName(proc._name + proc.getArgumentList(conn));
    granteeType = gt;
    this.objectType = objectType; 
    this.procedure = proc;
    procedureData = pd;
  }

  @Override
  public Icon getIcon()
  {
    return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES"); 
  }

  @Override
  public int getPrivilegeFlag(int index)
  {
    // With a role attached, only index 0 maps to a value, and any other index reads as 0.
    if (procedureData == null)
      return super.getPrivilegeFlag(index);
    switch (index)
    {
      case 0:
        return procedureData.executePriv;

      default:
        return 0;
    }
  }

  @Override
  public void setPrivilegeFlag(int index, int value)
  {
    // With a role attached, writes to indexes other than 0 are dropped.
    if (procedureData == null)
      super.setPrivilegeFlag(index, value);
    else
      switch (index)
      {
        case 0:
          procedureData.executePriv = value;
          break;
      }
  }

  /**
   * Returns the privileges set for this stored procedure as a
   * DbRole object.
   */
  @Override
  public DbRole getOwner()
  {
    if (procedureData != null)
    {
      // The attached role itself is returned, and its owner is set to the procedure on each call.
      procedureData.setOwner(procedure);
      return procedureData;
    }
    // Without a role, each call builds a new "Procedures" DbRole that takes its Execute value from
    // the inherited flag at index 0.
    DbRole pd = new DbRole(procedure._name, procedure._schema, "Procedures", 
                           objectType, granteeType); 
    pd.executePriv = super.getPrivilegeFlag(0);
    pd.setOwner(procedure);
    return pd;
  }

  /**
   * Creates a copy of this object.
   */
  @Override
  public ObjectPrivilege copy()
  {
    StoredProcedureNode7 node = null;
    try
    {
      node = (StoredProcedureNode7) super.copy();
      if (procedureData != null)
        node.procedureData = procedureData.duplicate();
      if (procedure != null)
        node.procedure = procedure.copy();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    return node;
  }
}
